package de.elmenex.module.android.listengine.recycler;

/**
 * Insets of the divider drawn below a list row. A row type without Insets gets no divider.
 */
public class Insets {

    /** Distance in pixels from the row's left edge to where the divider starts. */
    public int left;

    /**
     * The new instance has left 0, so the divider starts at the row's left edge.
     */
    public static Insets create() {
        return new Insets();
    }
}
