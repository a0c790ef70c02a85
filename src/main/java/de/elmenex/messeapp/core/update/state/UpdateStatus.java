/*
 * Mutable holder for an update's message, active flag and integer status.
 */
package de.elmenex.messeapp.core.update.state;

public class UpdateStatus{
    public String message;
    public boolean active;
    public int status;
}
