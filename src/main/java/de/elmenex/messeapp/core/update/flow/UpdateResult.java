/*
 * Wraps the set of UpdateStatus values that one update run ended with, and answers whether the run
 * counts as successful.
 */
package de.elmenex.messeapp.core.update.flow;

import java.util.EnumSet;

import org.jetbrains.annotations.NotNull;

public final class UpdateResult {
    @NotNull
    private final EnumSet<UpdateStatus> statuses;

    public UpdateResult(@NotNull EnumSet<UpdateStatus> statusSet){
        this.statuses = statusSet;
    }

    public final boolean isSuccess() {
        return this.statuses.contains(UpdateStatus.SUCCESS);
    }

    /**
     * This is also true when EMERGENCY_SUPPLY is present without SUCCESS. For example, the set
     * {ERROR, EMERGENCY_SUPPLY} passes here but fails isSuccess.
     */
    public final boolean isSuccessOrEmergency() {
        return this.statuses.contains(UpdateStatus.SUCCESS) || this.statuses.contains(UpdateStatus.EMERGENCY_SUPPLY);
    }
}
