/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.store.error;

public class SchemaException extends RuntimeException {

    public SchemaException(String msg) {
        super(msg);
    }
}
