/*
 * Links a person reference to a function reference, read by Jackson from the keys "r" and "fr" of
 * entries in a news item's person list. Both references are required, so an entry missing either
 * key fails to deserialize. Value equality and hashing use the pair.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersonJson {

    @NotNull
    private final String idRef;
    @NotNull
    private final String functionIdRef;

    @JsonCreator
    public PersonJson(@JsonProperty("r") @NotNull String idRef,
                      @JsonProperty("fr") @NotNull String functionIdRef) {
        Intrinsics.checkNotNullParameter(idRef, "idRef");
        Intrinsics.checkNotNullParameter(functionIdRef, "functionIdRef");
        this.idRef = idRef;
        this.functionIdRef = functionIdRef;
    }

    @NotNull
    public final String getFunctionIdRef() {
        return this.functionIdRef;
    }

    @NotNull
    public final String getIdRef() {
        return this.idRef;
    }

    @NotNull
    public final PersonJson copy(@JsonProperty("r") @NotNull String idRef,
                                 @JsonProperty("fr") @NotNull String functionIdRef) {
        Intrinsics.checkNotNullParameter(idRef, "idRef");
        Intrinsics.checkNotNullParameter(functionIdRef, "functionIdRef");
        return new PersonJson(idRef, functionIdRef);
    }

    /**
     * Two entries are equal only when both references match; the same pair listed twice in a news
     * item stays as two equal elements.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof PersonJson) {
                PersonJson other = (PersonJson)o;
                if (Intrinsics.areEqual(this.idRef, other.idRef) && Intrinsics.areEqual(this.functionIdRef, other.functionIdRef)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes 31 * idRef.hashCode() + functionIdRef.hashCode(). For idRef "a" and functionIdRef
     * "b" that is 31 * 97 + 98 = 3105, while swapping them gives 31 * 98 + 97 = 3135, so the order
     * within the pair matters.
     */
    public int hashCode() {
        String str = this.idRef;
        int hash = (str != null ? str.hashCode() : 0) * 31;
        str = this.functionIdRef;
        return hash + (str != null ? str.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "PersonJson(idRef=" + this.idRef + ", functionIdRef=" + this.functionIdRef + ")";
    }
}
