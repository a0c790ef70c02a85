/*
 * Possible outcomes of an update run, collected in an UpdateResult.
 */
package de.elmenex.messeapp.core.update.flow;

public enum UpdateStatus {
    SUCCESS,
    CANCELED,
    ERROR,
    FILE_ERROR,
    OFFLINE,
    EMERGENCY_SUPPLY;
}
