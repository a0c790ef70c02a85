/*
 * A chat text message with only an id, text and timestamp. Unlike BooleanMessage, it has no answer
 * field.
 */
package de.elmenex.messeapp.core.chat.list;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class PlainMessage extends TextMessage {
    public PlainMessage(@NotNull String id, @NotNull String text, @NotNull Date timestamp) {
        super(id, text, timestamp, null);
    }
}
