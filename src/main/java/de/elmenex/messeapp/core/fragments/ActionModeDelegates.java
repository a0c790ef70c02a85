package de.elmenex.messeapp.core.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

/**
 * Default behaviour of the ActionModeCallback methods: adds nothing to the menus and handles no
 * item, so the fragment's own handling applies.
 */
public final class ActionModeDelegates {

    private ActionModeDelegates() {
    }

    public static void onCreateOptionsMenu(ActionModeCallback callback, Menu menu, MenuInflater inflater) {
    }

    public static void onPrepareOptionsMenu(ActionModeCallback callback, Menu menu) {
    }

    public static void onPrepareMenuItems(ActionModeCallback callback, Menu menu) {
    }

    public static boolean onOptionsItemSelected(ActionModeCallback callback, MenuItem item) {
        return false;
    }

    public static void onDestroyOptionsMenu(ActionModeCallback callback) {
    }

    public static boolean onCreateActionMode(ActionModeCallback callback, ActionMode mode, Menu menu, MenuInflater inflater) {
        return false;
    }

    public static boolean onPrepareActionMode(ActionModeCallback callback, ActionMode mode, Menu menu) {
        return false;
    }

    public static boolean onActionItemClicked(ActionModeCallback callback, ActionMode mode, MenuItem item) {
        return false;
    }

    public static void onDestroyActionMode(ActionModeCallback callback, ActionMode mode) {
    }
}
