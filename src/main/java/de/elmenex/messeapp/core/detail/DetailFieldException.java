/*
 * Checked exception thrown when a key or field has no getter.
 */
package de.elmenex.messeapp.core.detail;

public class DetailFieldException extends Exception {
    public DetailFieldException(String message) {
        super(message);
    }
}
