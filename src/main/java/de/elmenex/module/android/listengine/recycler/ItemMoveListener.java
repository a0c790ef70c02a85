package de.elmenex.module.android.listengine.recycler;

import java.io.Serializable;

/**
 * Told about every scroll step of a list. Serializable, because it travels in the list fragment's
 * arguments.
 */
public interface ItemMoveListener extends Serializable {

    /**
     * @param scrollState the RecyclerView scroll state at this step
     * @param dy          the vertical distance scrolled; positive when the content moves up
     */
    void onItemMove(int scrollState, int dy);
}
