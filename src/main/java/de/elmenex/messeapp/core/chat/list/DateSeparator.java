/*
 * A chat list entry that holds only a timestamp, with no id or text.
 */
package de.elmenex.messeapp.core.chat.list;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class DateSeparator extends Message2 {
    public DateSeparator(@NotNull Date timestamp) {
        super(timestamp, null);
    }
}
