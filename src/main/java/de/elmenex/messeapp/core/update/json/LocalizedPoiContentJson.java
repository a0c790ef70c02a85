/*
 * Holds two optional lines of text for one language of a point of interest, read from the JSON
 * keys "sub1" and "sub2". Neither value is checked, so a missing key leaves that field null, and
 * an empty JSON object yields an instance with both fields null.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extra keys in the JSON object are skipped rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class LocalizedPoiContentJson {
    @Nullable
    private final String sub1;

    @Nullable
    private final String sub2;

    @JsonCreator
    public LocalizedPoiContentJson(@JsonProperty("sub1") @Nullable String sub1, @JsonProperty("sub2") @Nullable String sub2) {
        // No null checks run here, unlike the block types, because both lines are optional.
        this.sub1 = sub1;
        this.sub2 = sub2;
    }

    @Nullable
    public final String getSub1() {
        return this.sub1;
    }

    @Nullable
    public final String getSub2() {
        return this.sub2;
    }

    @NotNull
    public final LocalizedPoiContentJson copy(@JsonProperty("sub1") @Nullable String sub1, @JsonProperty("sub2") @Nullable String sub2) {
        return new LocalizedPoiContentJson(sub1, sub2);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof LocalizedPoiContentJson) {
                LocalizedPoiContentJson other = (LocalizedPoiContentJson)o;
                // Null-safe on both fields, so two instances with both lines null are equal, while
                // null and an empty string are not.
                if (Intrinsics.areEqual(this.sub1, other.sub1) && Intrinsics.areEqual(this.sub2, other.sub2)) {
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
        // For example, sub1 null and sub2 "x" give 0 * 31 + 120 = 120, because "x".hashCode() is
        // 120.
        return (this.sub1 != null ? this.sub1.hashCode() : 0) * 31 + (this.sub2 != null ? this.sub2.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "LocalizedPoiContentJson(sub1=" + this.sub1 + ", sub2=" + this.sub2 + ")";
    }
}
