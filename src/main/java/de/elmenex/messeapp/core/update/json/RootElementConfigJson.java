/*
 * Holds configuration for a root element: an optional custom value, an optional start time, and
 * optional lists of items and groups. Every field is nullable, so any subset of the four keys
 * deserializes, including an empty JSON object, and unknown keys are skipped. The constructor
 * performs no checks, and copy, equals, hashCode and toString work on the four fields as stored.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(
    ignoreUnknown = true
)
public final class RootElementConfigJson {

    @Nullable
    private final String customValue;
    /**
     * Parsed from a space-separated date-time string in the pattern on the constructor parameter,
     * unlike the 'T'-separated pattern used for news dates, so text containing a 'T' does not
     * match. The pattern holds no zone, so the time zone configured on the mapper decides the
     * instant.
     */
    @Nullable
    private final Date fromUtcDateTime;
    @Nullable
    private final ArrayList<RootElementItemJson> items;
    @Nullable
    private final ArrayList<RootElementGroupJson> groups;

    @JsonCreator
    public RootElementConfigJson(@JsonProperty(value="customValue") @Nullable String customValue,
                                 @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", shape=JsonFormat.Shape.STRING)
                                 @JsonProperty(value="fromUtcDateTime") @Nullable Date fromUtcDateTime,
                                 @JsonProperty(value="items") @Nullable ArrayList<RootElementItemJson> items,
                                 @JsonProperty(value="groups") @Nullable ArrayList<RootElementGroupJson> groups) {
        // No null checks are needed here because all four parameters are nullable; the lists are
        // kept by reference.
        this.customValue = customValue;
        this.fromUtcDateTime = fromUtcDateTime;
        this.items = items;
        this.groups = groups;
    }

    @Nullable
    public final String getCustomValue() {
        return this.customValue;
    }

    @Nullable
    public final Date getFromUtcDateTime() {
        return this.fromUtcDateTime;
    }

    @Nullable
    public final ArrayList<RootElementGroupJson> getGroups() {
        return this.groups;
    }

    @Nullable
    public final ArrayList<RootElementItemJson> getItems() {
        return this.items;
    }

    /**
     * Needs no null checks, because every field is nullable.
     */
    @NotNull
    public final RootElementConfigJson copy(@JsonProperty(value="customValue") @Nullable String customValue, @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", shape=JsonFormat.Shape.STRING) @JsonProperty(value="fromUtcDateTime") @Nullable Date fromUtcDateTime, @JsonProperty(value="items") @Nullable ArrayList<RootElementItemJson> items, @JsonProperty(value="groups") @Nullable ArrayList<RootElementGroupJson> groups) {
        return new RootElementConfigJson(customValue, fromUtcDateTime, items, groups);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof RootElementConfigJson) {
                RootElementConfigJson other = (RootElementConfigJson)o;
                if (Intrinsics.areEqual(this.customValue, other.customValue) && Intrinsics.areEqual(this.fromUtcDateTime, other.fromUtcDateTime) && Intrinsics.areEqual(this.items, other.items) && Intrinsics.areEqual(this.groups, other.groups)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds customValue, fromUtcDateTime, items and groups as h = 31 * h + fieldHash, with null
     * counting as 0. An object with all four fields null therefore hashes to 0.
     */
    public int hashCode() {
        String str = this.customValue;
        int hash1 = (str != null ? str.hashCode() : 0) * 31;
        Date dateValue = this.fromUtcDateTime;
        int hash2 = (hash1 + (dateValue != null ? dateValue.hashCode() : 0)) * 31;
        ArrayList list = this.items;
        int hash3 = (hash2 + (list != null ? list.hashCode() : 0)) * 31;
        list = this.groups;
        return hash3 + (list != null ? list.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "RootElementConfigJson(customValue=" + this.customValue + ", fromUtcDateTime=" + this.fromUtcDateTime + ", items=" + this.items + ", groups=" + this.groups + ")";
    }
}
