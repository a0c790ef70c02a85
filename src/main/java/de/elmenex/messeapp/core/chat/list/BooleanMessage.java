/*
 * A chat text message that can also carry a yes/no answer. The answer can be changed after
 * construction and is null until one is given. The id, text and timestamp are fixed in the
 * TextMessage base.
 */
package de.elmenex.messeapp.core.chat.list;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BooleanMessage extends TextMessage {
    @Nullable
    private Boolean answer;

    @Nullable
    public final Boolean getAnswer() {
        return this.answer;
    }

    /**
     * A stored false counts as an answer just like true; only null means unanswered.
     */
    public final boolean hasAnswer() {
        return this.answer != null;
    }

    public final void setAnswer(@Nullable Boolean answer) {
        this.answer = answer;
    }

    public BooleanMessage(@NotNull String id, @NotNull String text, @NotNull Date timestamp, @Nullable Boolean answer) {
        super(id, text, timestamp, null);
        this.answer = answer;
    }

    // Default-argument constructor: bit 8 of the mask leaves the answer null.
    public BooleanMessage(String id, String text, Date timestamp, Boolean answer, int mask, DefaultConstructorMarker marker) {
        this(id, text, timestamp, (mask & 8) != 0 ? null : answer);
    }
}
