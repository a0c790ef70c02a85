package de.elmenex.messeapp.core.tools;

import java.text.DateFormat;

/**
 * How much of a date or a time is shown: a java.text.DateFormat style, or nothing.
 */
public enum DateStyle {
    NONE(-1),
    SHORT(DateFormat.SHORT),
    MEDIUM(DateFormat.MEDIUM),
    LONG(DateFormat.LONG),
    FULL(DateFormat.FULL);

    public final int style;

    DateStyle(int style) {
        this.style = style;
    }
}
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
