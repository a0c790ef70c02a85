package de.elmenex.module.android.listengine.recycler;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the options of one list row. The list asks for them when it binds the row, to set up
 * the row's option view, and again when the user opens the option menu; only then isDone() is
 * true.
 */
public class EntryListBuilder {

    /**
     * Package visible so the list can read the options back in the order they were added.
     */
    final List<Entry> entries = new ArrayList<>();
    private final boolean done;

    /**
     * done tells the two passes apart: false while binding the row, true for the open menu.
     */
    EntryListBuilder(boolean done) {
        this.done = done;
    }

    /**
     * Adds an option; its id comes back to ListEngine.bindItem when the user picks it.
     */
    public void addEntry(int id, @StringRes int text, @DrawableRes int icon) {
        // There is no check for duplicates; each call adds one more option.
        entries.add(new Entry(id, text, icon));
    }

    /**
     * True while the options are collected for the open option menu, false while the row is bound.
     */
    public boolean isDone() {
        return done;
    }

    static final class Entry {
        final int id;
        @StringRes
        final int text;
        @DrawableRes
        final int icon;

        Entry(int id, int text, int icon) {
            this.id = id;
            this.text = text;
            this.icon = icon;
        }
    }
}
