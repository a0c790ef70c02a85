package de.elmenex.messeapp.core.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

/**
 * Options menu and action mode callbacks of a page; the hosting fragment forwards its menu calls
 * here. ActionModeDelegates holds the default behaviour.
 */
public interface ActionModeCallback {

    void onCreateOptionsMenu2(Menu menu, MenuInflater inflater);

    void onPrepareOptionsMenu(Menu menu);

    void onCreateMenuItems(Menu menu);

    /**
     * Returns true when the item was handled; the default returns false.
     */
    boolean onOptionsItemSelected2(MenuItem item);

    void onDestroyOptionsMenu();

    /**
     * Returning false means no action mode is started, which is the default.
     */
    boolean onCreateActionMode2(ActionMode mode, Menu menu, MenuInflater inflater);

    boolean onPrepareActionMode(ActionMode mode, Menu menu);

    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    void onDestroyActionMode(ActionMode mode);
}
