/*
 * Declares a checked exception with no message or fields of its own.
 */
package de.elmenex.messeapp.core.update.errors;

public class UpdateException extends Exception {
}
