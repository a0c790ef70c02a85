/*
 * Static counterparts of each ActionModeCallback method, each taking the callback as its first
 * argument without reading it. An implementation can forward a call here to get the default
 * answer, so the default sits in one place instead of in every implementing page.
 */
package de.elmenex.messeapp.core.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

/**
 * Default behaviour of ActionModeCallback: no menu of its own, no action mode, nothing handled.
 */
public final class ActionModeDelegates {

    /**
     * Private constructor, so no instance can be made from outside; only the static methods are
     * called.
     */
    private ActionModeDelegates() {
    }

    public static void onCreateOptionsMenu(ActionModeCallback callback, Menu menu, MenuInflater inflater) {
    }

    public static void onPrepareOptionsMenu(ActionModeCallback callback, Menu menu) {
    }

    public static void onPrepareMenuItems(ActionModeCallback callback, Menu menu) {
    }

    /**
     * Returning false reports the item as not handled, so the caller can pass it on.
     */
    public static boolean onOptionsItemSelected(ActionModeCallback callback, MenuItem item) {
        return false;
    }

    public static void onDestroyOptionsMenu(ActionModeCallback callback) {
    }

    /**
     * Returning false answers that this callback creates no action mode of its own.
     */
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
