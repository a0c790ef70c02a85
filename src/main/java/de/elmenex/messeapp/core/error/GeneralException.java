/*
 * Checked exception built without arguments, so it has no message.
 */
package de.elmenex.messeapp.core.error;

public class GeneralException extends Exception {}
