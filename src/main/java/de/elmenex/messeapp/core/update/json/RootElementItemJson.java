/*
 * Describes one root element entry read from JSON: a title, a target id, an icon, a selected-state
 * icon and an icon mode, all optional strings. Jackson fills it through the annotated constructor
 * and skips unknown keys, and RootElementGroupJson holds a list of these. Equality and hashing
 * cover all five fields in declaration order, so items act as values within that list's equals and
 * hashCode.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public final class RootElementItemJson {
    @Nullable
    private final String title;
    /**
     * This field is filled from the JSON key "target", although the constructor and copy name the
     * parameter targetId.
     */
    @Nullable
    private final String target;
    @Nullable
    private final String icon;
    @Nullable
    private final String iconSelected;
    @Nullable
    private final String iconMode;

    /**
     * Any of the five keys may be missing, which leaves that field null; no value is checked or
     * defaulted here.
     */
    @JsonCreator
    public RootElementItemJson(@JsonProperty("title") @Nullable String title,
                               @JsonProperty("target") @Nullable String targetId,
                               @JsonProperty("icon") @Nullable String icon,
                               @JsonProperty("iconSelected") @Nullable String iconSelected,
                               @JsonProperty("iconMode") @Nullable String iconMode) {
        this.title = title;
        this.target = targetId;
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.iconMode = iconMode;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getIconMode() {
        return this.iconMode;
    }

    @Nullable
    public final String getIconSelected() {
        return this.iconSelected;
    }

    @Nullable
    public final String getTarget() {
        return this.target;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    /**
     * Every field must be passed again, because nothing defaults to the current instance. Copying
     * with one change means passing the other four getters' values.
     */
    @NotNull
    public final RootElementItemJson copy(@JsonProperty("title") @Nullable String title,
                                          @JsonProperty("target") @Nullable String targetId,
                                          @JsonProperty("icon") @Nullable String icon,
                                          @JsonProperty("iconSelected") @Nullable String iconSelected,
                                          @JsonProperty("iconMode") @Nullable String iconMode) {
        return new RootElementItemJson(title, targetId, icon, iconSelected, iconMode);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof RootElementItemJson) {
                RootElementItemJson other = (RootElementItemJson) o;
                // Fields are compared in declaration order, and null matches only null.
                if (Intrinsics.areEqual(this.title, other.title) &&
                        Intrinsics.areEqual(this.target, other.target) &&
                        Intrinsics.areEqual(this.icon, other.icon) &&
                        Intrinsics.areEqual(this.iconSelected, other.iconSelected) &&
                        Intrinsics.areEqual(this.iconMode, other.iconMode)) {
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
        // Example: title "a" (97) with every other field null is multiplied by 31 four times,
        // giving 97 * 923521 = 89581537.
        String value = this.title;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.target;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.icon;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.iconSelected;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.iconMode;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // The label differs from the JSON key, so log output shows targetId= for the value read
        // from "target".
        return "RootElementItemJson(title=" + this.title +
                ", targetId=" + this.target +
                ", icon=" + this.icon +
                ", iconSelected=" + this.iconSelected +
                ", iconMode=" + this.iconMode + ")";
    }
}
