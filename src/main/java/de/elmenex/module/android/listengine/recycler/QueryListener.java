package de.elmenex.module.android.listengine.recycler;

/**
 * Told about each new search text of a list, before the list loads its items for it.
 */
public interface QueryListener {

    /**
     * Gets the text as typed, so an emptied search arrives as empty or null, not normalised.
     */
    void onQueryChanged(String query);
}
