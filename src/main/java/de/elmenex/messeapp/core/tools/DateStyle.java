package de.elmenex.messeapp.core.tools;

import java.text.DateFormat;

/**
 * How much of a date or a time is shown: a java.text.DateFormat style, or nothing.
 */
public enum DateStyle {
    /**
     * NONE stands for no DateFormat style; formatWithStyles checks for NONE before it reads style.
     */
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
