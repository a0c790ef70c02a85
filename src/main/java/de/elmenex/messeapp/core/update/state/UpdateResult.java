package de.elmenex.messeapp.core.update.state;

import de.elmenex.messeapp.core.update.flow.UpdateProcess;

/**
 * Outcome of an update: the error that ended it, if any, and the process it belongs to.
 */
public class UpdateResult {
    public Throwable error;
    public UpdateProcess update;
}
