package de.elmenex.messeapp.core.update.state;

import de.elmenex.messeapp.core.update.flow.UpdateInfo;

/**
 * Wraps one UpdateInfo, fixed at construction; it may be null.
 */
public class UpdateHolder {
    private UpdateInfo updateInfo;

    public UpdateHolder(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }
}
