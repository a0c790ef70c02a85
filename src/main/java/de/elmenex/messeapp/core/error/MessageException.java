/*
 * Checked exception that requires a non-null message.
 */
package de.elmenex.messeapp.core.error;

import org.jetbrains.annotations.NotNull;

public final class MessageException extends Exception {
    public MessageException(@NotNull String message) {
        super(message);
    }
}
