package de.elmenex.messeapp.core.tools;

import java.text.DateFormat;

/**
 * Display style of a date or time part; NONE leaves the part out.
 */
public enum DateStyle {
    FULL(DateFormat.FULL),
    LONG(DateFormat.LONG),
    MEDIUM(DateFormat.MEDIUM),
    SHORT(DateFormat.SHORT),
    NONE(-1);

    public final int style;

    DateStyle(int style) {
        this.style = style;
    }
}
