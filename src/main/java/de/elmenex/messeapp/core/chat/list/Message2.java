/*
 * Abstract base of the chat list entries, holding a timestamp that is set once and only read
 * afterwards. Subclasses reach the private constructor through the public two-argument one.
 */
package de.elmenex.messeapp.core.chat.list;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class Message2 {
    @NotNull
    private final Date timestamp;

    private Message2(Date timestamp) {
        this.timestamp = timestamp;
    }

    @NotNull
    public final Date getTimestamp() {
        return this.timestamp;
    }

    // Used by the subclasses; the marker is always null.
    public Message2(Date timestamp, DefaultConstructorMarker $constructor_marker) {
        this(timestamp);
    }
}
