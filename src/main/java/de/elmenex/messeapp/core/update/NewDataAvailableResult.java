/*
 * Immutable value that pairs a number of bytes to load with a checksum string; equality, hash code
 * and text form all derive from both fields, so two results match only when both agree.
 */
package de.elmenex.messeapp.core.update;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewDataAvailableResult {
    private final long bytesToLoad;

    @NotNull
    private final String checksum;

    public final long getBytesToLoad() {
        return this.bytesToLoad;
    }

    @NotNull
    public final String getChecksum() {
        return this.checksum;
    }

    public NewDataAvailableResult(long bytesToLoad, @NotNull String checksum) {
        super();
        // A null checksum throws here at construction, so getChecksum never returns null for an
        // object built through this constructor.
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        this.bytesToLoad = bytesToLoad;
        this.checksum = checksum;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof NewDataAvailableResult) {
                NewDataAvailableResult result = (NewDataAvailableResult) other;
                if (this.bytesToLoad == result.bytesToLoad && Intrinsics.areEqual(this.checksum, result.checksum)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long bytes = this.bytesToLoad;
        String sum = this.checksum;
        // The 64-bit count is folded into an int by XOR of its high and low halves, then combined
        // with the checksum hash; for example, bytesToLoad 5 with a checksum hash of h gives 5 *
        // 31 + h.
        return ((int) (bytes ^ bytes >>> 32)) * 31 + (sum != null ? sum.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "NewDataAvailableResult(bytesToLoad=" + this.bytesToLoad + ", checksum=" + this.checksum + ")";
    }
}
