/*
 * Connection states carried by MatchConnectionResult, where they are compared by identity.
 */
package de.elmenex.messeapp.core.match.data;

public enum MatchConnectionStatus {
    REQUESTED,
    OPENREQUEST,
    CONNECTED,
    HOLLYWOOD,
    IGNORED,
    UNRELATED,
    UNDEFINED
}
