/*
 * Immutable value recording one connection outcome: the action that was sent, the id of the target
 * and the connection status paired with it. Only the target id has a getter. The action and status
 * are reachable only through equals, hashCode and toString, which together let instances be
 * compared, kept in hash-based collections and logged.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchConnectionResult {
    @NotNull
    private final BackendCommunicator.ConnectionAction action;
    @NotNull
    private final MatchConnectionStatus connectionStatus;
    @NotNull
    private final String targetId;

    public MatchConnectionResult(@NotNull BackendCommunicator.ConnectionAction action, @NotNull String targetId, @NotNull MatchConnectionStatus connectionStatus) {
        this.action = action;
        this.targetId = targetId;
        this.connectionStatus = connectionStatus;
    }

    @NotNull
    public final String getTargetId() {
        return this.targetId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof MatchConnectionResult) {
                MatchConnectionResult matchConnectionResult = (MatchConnectionResult) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so all
                // three fields must match; the enum status therefore compares by identity.
                if (Intrinsics.areEqual(this.action, matchConnectionResult.action) && Intrinsics.areEqual(this.targetId, matchConnectionResult.targetId) && Intrinsics.areEqual(this.connectionStatus, matchConnectionResult.connectionStatus)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        BackendCommunicator.ConnectionAction connectionAction = this.action;
        // The null checks mirror equals: a null field adds 0 before the next multiplication by 31,
        // so hashCode stays consistent with equals even though the non-null annotations are not
        // enforced here.
        int hashCode = (connectionAction != null ? connectionAction.hashCode() : 0) * 31;
        String str = this.targetId;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        MatchConnectionStatus matchConnectionStatus = this.connectionStatus;
        return hashCode2 + (matchConnectionStatus != null ? matchConnectionStatus.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "MatchConnectionResult(action=" + this.action + ", targetId=" + this.targetId + ", connectionStatus=" + this.connectionStatus + ")";
    }
}
