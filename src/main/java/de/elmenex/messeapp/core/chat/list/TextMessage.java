/*
 * Abstract base for chat entries that add an id and text to the timestamp from Message2. All three
 * values are set once at construction and exposed read-only. Subclasses call the public
 * four-argument constructor and pass null as the marker.
 */
package de.elmenex.messeapp.core.chat.list;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class TextMessage extends Message2 {
    @NotNull
    private final String id;
    @NotNull
    private final String text;

    private TextMessage(String id, String text, Date timestamp) {
        super(timestamp, null);
        this.id = id;
        this.text = text;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    public TextMessage(String id, String text, Date timestamp, DefaultConstructorMarker $constructor_marker) {
        this(id, text, timestamp);
    }
}
