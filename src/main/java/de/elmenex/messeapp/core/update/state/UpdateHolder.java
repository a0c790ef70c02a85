package de.elmenex.messeapp.core.update.state;

import de.elmenex.messeapp.core.update.flow.UpdateResult;

/**
 * Wraps one UpdateResult, fixed at construction; it may be null.
 */
public class UpdateHolder {
    private UpdateResult updateInfo;

    public UpdateHolder(UpdateResult updateInfo) {
        this.updateInfo = updateInfo;
    }

    public UpdateResult getUpdateInfo() {
        return updateInfo;
    }
}
