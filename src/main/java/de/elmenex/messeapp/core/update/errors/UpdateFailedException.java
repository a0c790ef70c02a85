/*
 * A checked exception whose only state is the detail message passed to Exception.
 */
package de.elmenex.messeapp.core.update.errors;

public class UpdateFailedException extends Exception {
    public UpdateFailedException(String detailMessage) {
        super(detailMessage);
    }
}
