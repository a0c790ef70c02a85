/*
 * Holds the optional texts of one language of a topic: title, subtitle and a file reference, read
 * from the JSON keys "title", "subtitle" and "file". Nothing is required, so absent keys give null
 * fields. It has the same fields as TopicSwitcherLocalizedJson apart from infotext, but equals
 * checks the exact type, so an instance of one class never equals an instance of the other.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An "infotext" key or any other extra key is skipped here rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TopicSwitcherTopicLocalizedJson {
    @Nullable
    private final String title;

    @Nullable
    private final String subtitle;

    @Nullable
    private final String file;

    @JsonCreator
    public TopicSwitcherTopicLocalizedJson(
            @JsonProperty("title") @Nullable String title,
            @JsonProperty("subtitle") @Nullable String subtitle,
            @JsonProperty("file") @Nullable String file
    ) {
        // No checks run; any of the three values may be null.
        this.title = title;
        this.subtitle = subtitle;
        this.file = file;
    }

    @Nullable
    public final String getFile() {
        return this.file;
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
    public final TopicSwitcherTopicLocalizedJson copy(@JsonProperty("title") @Nullable String title, @JsonProperty("subtitle") @Nullable String subTitle, @JsonProperty("file") @Nullable String file) {
        // The argument named subTitle is stored as the subtitle field.
        return new TopicSwitcherTopicLocalizedJson(title, subTitle, file);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof TopicSwitcherTopicLocalizedJson) {
                TopicSwitcherTopicLocalizedJson other = (TopicSwitcherTopicLocalizedJson)o;
                // Null-safe comparison across the three fields; null matches only null.
                if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subtitle, other.subtitle) && Intrinsics.areEqual(this.file, other.file)) {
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
        // For example, title "a" with subtitle and file both null gives (97 * 31 + 0) * 31 + 0 =
        // 93217, because "a".hashCode() is 97.
        return ((this.title != null ? this.title.hashCode() : 0) * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0)) * 31 + (this.file != null ? this.file.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "TopicSwitcherTopicLocalizedJson(title=" + this.title + ", subtitle=" + this.subtitle + ", file=" + this.file + ")";
    }
}
