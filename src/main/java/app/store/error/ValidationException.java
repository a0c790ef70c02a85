/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.store.error;

public class ValidationException extends RuntimeException {

    public ValidationException(String msg) {
        super(msg);
    }
}
