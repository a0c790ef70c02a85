/*
 * Checked exception that pairs a message with an integer error code, read back through
 * getErrorCode.
 */
package de.elmenex.messeapp.core.error;

import org.jetbrains.annotations.NotNull;

/**
 * an exception with an additional error code
 */
public final class ErrorCodeException extends Exception {
    private final int errorCode;

    public ErrorCodeException(int errorCode, @NotNull String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
