package de.elmenex.messeapp.core.update.state;

import de.elmenex.messeapp.core.update.flow.UpdateStatus;

/**
 * Outcome of an update: the error that ended it, if any, and its status.
 */
public class UpdateResult {
    public Throwable error;
    public UpdateStatus update;
}
