/*
 * Checked exception that carries only a message.
 */
package de.elmenex.messeapp.core.error;

public class AppException extends Exception {
	
	public AppException(String message) {
		super(message);
	}
}
