/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package de.elmenex.messeapp.core.update.errors;

public class UpdateStateException extends RuntimeException {
    public UpdateStateException(String message) {
        super(message);
    }
}
