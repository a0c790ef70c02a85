/*
 * Holds one category reference read from JSON. Key "r" carries the referenced id and key "d" an
 * optional flag. Jackson builds the object through the annotated constructor. Equality and hashing
 * use both fields, so a missing flag (null) differs from false.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryRefJson {
    @NotNull
    private final String idRef;
    @Nullable
    private final Boolean direct;

    /**
     * There is no ignoreUnknown setting here, so under Jackson's default configuration any key
     * besides "r" and "d" makes deserialization fail.
     */
    @JsonCreator
    public CategoryRefJson(@JsonProperty("r") @NotNull String idRef, @JsonProperty("d") @Nullable Boolean direct) {
        this.idRef = idRef;
        this.direct = direct;
    }

    @Nullable
    public final Boolean getDirect() {
        return this.direct;
    }

    @NotNull
    public final String getIdRef() {
        return this.idRef;
    }

    @NotNull
    public final CategoryRefJson copy(@JsonProperty("r") @NotNull String idRef, @JsonProperty("d") @Nullable Boolean direct) {
        return new CategoryRefJson(idRef, direct);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof CategoryRefJson) {
                CategoryRefJson other = (CategoryRefJson) o;
                if (Intrinsics.areEqual(this.idRef, other.idRef) && Intrinsics.areEqual(this.direct, other.direct)) {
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
        // Example: idRef "a" (hash 97) with direct true (Boolean hash 1231) gives 97 * 31 + 1231 =
        // 4238. A null field adds 0.
        String idRef = this.idRef;
        int result = (idRef != null ? idRef.hashCode() : 0) * 31;
        Boolean direct = this.direct;
        return result + (direct != null ? direct.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CategoryRefJson(idRef=" + this.idRef + ", direct=" + this.direct + ")";
    }
}
