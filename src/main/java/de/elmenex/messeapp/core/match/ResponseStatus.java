package de.elmenex.messeapp.core.match;

/**
 * Result status of a match backend call.
 */
public enum ResponseStatus {
    /**
     * Success
     */
    OK,

    /**
     * Failed
     */
    FAILED,

    /**
     * Not allowed
     */
    FORBIDDEN
}
