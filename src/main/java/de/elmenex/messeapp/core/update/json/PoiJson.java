/*
 * Describes one POI entry with a required icon string and optional localized data, read from the
 * keys "icon" and "localized". The ignoreUnknown setting skips any other keys, and a missing or
 * null icon makes the constructor throw. equals, hashCode and toString use both fields.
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
public final class PoiJson {

    @NotNull
    private final String icon;
    /**
     * Null when the JSON has no "localized" key; equals and hashCode then compare and hash it as
     * null.
     */
    @Nullable
    private final LocalizedPoiBlockJson localized;

    @JsonCreator
    public PoiJson(@JsonProperty(value="icon") @NotNull String icon, @JsonProperty(value="localized") @Nullable LocalizedPoiBlockJson localized) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.icon = icon;
        this.localized = localized;
    }

    @NotNull
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final LocalizedPoiBlockJson getLocalized() {
        return this.localized;
    }

    @NotNull
    public final PoiJson copy(@JsonProperty(value="icon") @NotNull String icon, @JsonProperty(value="localized") @Nullable LocalizedPoiBlockJson localized) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        return new PoiJson(icon, localized);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof PoiJson) {
                PoiJson other = (PoiJson)o;
                if (Intrinsics.areEqual(this.icon, other.icon) && Intrinsics.areEqual(this.localized, other.localized)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes 31 * icon.hashCode() plus the localized block's hashCode, or plus 0 when that block
     * is absent. A POI without localized data therefore hashes to 31 times its icon's hash.
     */
    public int hashCode() {
        String str = this.icon;
        int hash = (str != null ? str.hashCode() : 0) * 31;
        LocalizedPoiBlockJson localizedValue = this.localized;
        return hash + (localizedValue != null ? localizedValue.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "PoiJson(icon=" + this.icon + ", localized=" + this.localized + ")";
    }
}
