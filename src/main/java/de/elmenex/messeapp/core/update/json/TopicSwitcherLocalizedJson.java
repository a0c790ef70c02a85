/*
 * Holds the optional texts of one language: title, subtitle, info text and a file reference, read
 * from the JSON keys "title", "subtitle", "infotext" and "file". None of the four values is
 * required, so any missing key leaves its field null, and an empty JSON object is accepted.
 * Equality, hashing and copy cover all four fields, using null-safe comparison.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keys other than the four listed are skipped during parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TopicSwitcherLocalizedJson {
    @Nullable
    private final String title;

    @Nullable
    private final String subtitle;

    @Nullable
    private final String infotext;

    @Nullable
    private final String file;

    @JsonCreator
    public TopicSwitcherLocalizedJson(
            @JsonProperty("title") @Nullable String title,
            @JsonProperty("subtitle") @Nullable String subtitle,
            @JsonProperty("infotext") @Nullable String infotext,
            @JsonProperty("file") @Nullable String file
    ) {
        // All four values are stored without checks, so callers must handle null for each getter.
        this.title = title;
        this.subtitle = subtitle;
        this.infotext = infotext;
        this.file = file;
    }

    @Nullable
    public final String getFile() {
        return this.file;
    }

    @Nullable
    public final String getInfotext() {
        return this.infotext;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final TopicSwitcherLocalizedJson copy(@JsonProperty("title") @Nullable String title, @JsonProperty("subtitle") @Nullable String subTitle, @JsonProperty("infotext") @Nullable String infotext, @JsonProperty("file") @Nullable String file) {
        return new TopicSwitcherLocalizedJson(title, subTitle, infotext, file);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof TopicSwitcherLocalizedJson) {
                TopicSwitcherLocalizedJson other = (TopicSwitcherLocalizedJson)o;
                // Fields are compared null-safely in the order title, subtitle, infotext, file, so
                // null equals only null and never an empty string.
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subtitle, other.subtitle) && Intrinsics.areEqual(this.infotext, other.infotext) && Intrinsics.areEqual(this.file, other.file)) {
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
        // Folds the four hashes as ((title * 31 + subtitle) * 31 + infotext) * 31 + file, counting
        // null as 0.
        return (((this.title != null ? this.title.hashCode() : 0) * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0)) * 31 + (this.infotext != null ? this.infotext.hashCode() : 0)) * 31 + (this.file != null ? this.file.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints all four fields, showing null for absent ones.
        return "TopicSwitcherLocalizedJson(title=" + this.title + ", subTitle=" + this.subtitle + ", infotext=" + this.infotext + ", file=" + this.file + ")";
    }
}
