/*
 * Describes one topic entry: its type and id, an optional start and end date, page, app icon, key
 * visual, store link, colour, an accessible flag and a map of localized texts. Jackson builds
 * instances through the annotated constructor, which requires type and id and leaves every other
 * field null when its JSON key is absent. The two dates are parsed from strings in the pattern
 * yyyy-MM-dd. The localized map holds one TopicSwitcherTopicLocalizedJson per key, and its keys
 * are whatever strings the JSON used. Equality, hashing and copy cover all eleven fields.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfigType;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The JSON keys are all lower case ("topicstart", "appicon", "cicolor" and so on). A camel-case
 * key such as "topicStart" counts as unknown and is silently skipped, leaving that field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TopicSwitcherTopicsJson {
    @NotNull
    private final TopicConfigType type;

    @NotNull
    private final String id;

    /**
     * Both dates are optional and independent; nothing checks that topicStart comes before
     * topicEnd.
     */
    @Nullable
    private final Date topicStart;

    @Nullable
    private final Date topicEnd;

    @Nullable
    private final String page;

    @Nullable
    private final String appIcon;

    @Nullable
    private final String keyVisual;

    @Nullable
    private final String playStoreLink;

    @Nullable
    private final String ciColor;

    /**
     * A boxed Boolean gives three states: null when the key is absent, which differs from an
     * explicit false.
     */
    @Nullable
    private final Boolean accessible;

    /**
     * A null map (key absent) and an empty map (key present as {}) are different states, and
     * equals treats them as unequal.
     */
    @Nullable
    private final Map<String, TopicSwitcherTopicLocalizedJson> localized;

    /**
     * Each date string must match yyyy-MM-dd; a string in any other layout makes the parse fail. A
     * matching string becomes midnight of that day in the mapper's time zone, which is UTC by
     * default.
     */
    @JsonCreator
    public TopicSwitcherTopicsJson(
            @JsonProperty("type") @NotNull TopicConfigType type,
            @JsonProperty("id") @NotNull String id,
            @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) @JsonProperty("topicstart") @Nullable Date topicStart,
            @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) @JsonProperty("topicend") @Nullable Date topicEnd,
            @JsonProperty("page") @Nullable String page,
            @JsonProperty("appicon") @Nullable String appIcon,
            @JsonProperty("keyvisual") @Nullable String keyVisual,
            @JsonProperty("playstorelink") @Nullable String playStoreLink,
            @JsonProperty("cicolor") @Nullable String ciColor,
            @JsonProperty("accessible") @Nullable Boolean accessible,
            @JsonProperty("localized") @Nullable Map<String, TopicSwitcherTopicLocalizedJson> localized
    ) {
        // Only type and id are checked, in that order, so the error names type if both are
        // missing.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        this.type = type;
        this.id = id;
        this.topicStart = topicStart;
        this.topicEnd = topicEnd;
        this.page = page;
        this.appIcon = appIcon;
        this.keyVisual = keyVisual;
        this.playStoreLink = playStoreLink;
        this.ciColor = ciColor;
        this.accessible = accessible;
        this.localized = localized;
    }

    @Nullable
    public final Boolean getAccessible() {
        return this.accessible;
    }

    @Nullable
    public final String getAppIcon() {
        return this.appIcon;
    }

    @Nullable
    public final String getCiColor() {
        return this.ciColor;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getKeyVisual() {
        return this.keyVisual;
    }

    @Nullable
    public final Map<String, TopicSwitcherTopicLocalizedJson> getLocalized() {
        return this.localized;
    }

    @Nullable
    public final String getPlayStoreLink() {
        return this.playStoreLink;
    }

    @Nullable
    public final Date getTopicEnd() {
        return this.topicEnd;
    }

    @Nullable
    public final Date getTopicStart() {
        return this.topicStart;
    }

    @NotNull
    public final TopicConfigType getType() {
        return this.type;
    }

    @NotNull
    public final TopicSwitcherTopicsJson copy(@JsonProperty("type") @NotNull TopicConfigType type, @JsonProperty("id") @NotNull String id, @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) @JsonProperty("topicstart") @Nullable Date topicStart, @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING) @JsonProperty("topicend") @Nullable Date topicEnd, @JsonProperty("page") @Nullable String page, @JsonProperty("appicon") @Nullable String appIcon, @JsonProperty("keyvisual") @Nullable String keyVisual, @JsonProperty("playstorelink") @Nullable String playStoreLink, @JsonProperty("cicolor") @Nullable String ciColor, @JsonProperty("accessible") @Nullable Boolean accessible, @JsonProperty("localized") @Nullable Map<String, TopicSwitcherTopicLocalizedJson> localized) {
        // Repeats the constructor's checks. The Date and Map arguments are stored as given, so the
        // copy shares those objects with the caller.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        return new TopicSwitcherTopicsJson(type, id, topicStart, topicEnd, page, appIcon, keyVisual, playStoreLink, ciColor, accessible, localized);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof TopicSwitcherTopicsJson) {
                TopicSwitcherTopicsJson other = (TopicSwitcherTopicsJson)o;
                // Compares all eleven fields null-safely. Dates match on their millisecond value,
                // and the localized maps match when they hold equal entries whatever their
                // iteration order.
                if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.topicStart, other.topicStart) && Intrinsics.areEqual(this.topicEnd, other.topicEnd) && Intrinsics.areEqual(this.page, other.page) && Intrinsics.areEqual(this.appIcon, other.appIcon) && Intrinsics.areEqual(this.keyVisual, other.keyVisual) && Intrinsics.areEqual(this.playStoreLink, other.playStoreLink) && Intrinsics.areEqual(this.ciColor, other.ciColor) && Intrinsics.areEqual(this.accessible, other.accessible) && Intrinsics.areEqual(this.localized, other.localized)) {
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
        // Folds the eleven hashes with a multiplier of 31 in declaration order, counting null as
        // 0. With every optional field null, the result is (type * 31 + id) * 31^9, wrapped to
        // int.
        return ((((((((((this.type != null ? this.type.hashCode() : 0) * 31 + (this.id != null ? this.id.hashCode() : 0)) * 31 + (this.topicStart != null ? this.topicStart.hashCode() : 0)) * 31 + (this.topicEnd != null ? this.topicEnd.hashCode() : 0)) * 31 + (this.page != null ? this.page.hashCode() : 0)) * 31 + (this.appIcon != null ? this.appIcon.hashCode() : 0)) * 31 + (this.keyVisual != null ? this.keyVisual.hashCode() : 0)) * 31 + (this.playStoreLink != null ? this.playStoreLink.hashCode() : 0)) * 31 + (this.ciColor != null ? this.ciColor.hashCode() : 0)) * 31 + (this.accessible != null ? this.accessible.hashCode() : 0)) * 31 + (this.localized != null ? this.localized.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Dates print through Date.toString, which formats them in the JVM's default time zone, so
        // the day shown can differ from the day that was parsed.
        return "TopicSwitcherTopicsJson(type=" + this.type + ", id=" + this.id + ", topicStart=" + this.topicStart + ", topicEnd=" + this.topicEnd + ", page=" + this.page + ", appicon=" + this.appIcon + ", keyvisual=" + this.keyVisual + ", playStoreLink=" + this.playStoreLink + ", ciColor=" + this.ciColor + ", accessible=" + this.accessible + ", localized=" + this.localized + ")";
    }
}
