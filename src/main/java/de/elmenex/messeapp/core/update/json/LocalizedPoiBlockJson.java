/*
 * Holds the per-language text of one point of interest, read from a JSON object with a required
 * "default" entry and an optional "de" entry, each parsed into a LocalizedPoiContentJson. The
 * annotated constructor rejects a null default, so every instance has default text while the "de"
 * text may be missing. Equality, hashing and copy work over both entries.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keys other than "default" and "de" are skipped during parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class LocalizedPoiBlockJson {
    @NotNull
    private final LocalizedPoiContentJson defaultLang;

    @Nullable
    private final LocalizedPoiContentJson deLang;

    @JsonCreator
    public LocalizedPoiBlockJson(
            @JsonProperty("default") @NotNull LocalizedPoiContentJson defaultLang,
            @JsonProperty("de") @Nullable LocalizedPoiContentJson deLang
    ) {
        // With Jackson's default settings, an object without a "default" key passes null here and
        // the parse fails on this check; an absent "de" is simply stored as null.
        Intrinsics.checkNotNullParameter(defaultLang, "defaultLang");
        this.defaultLang = defaultLang;
        this.deLang = deLang;
    }

    @Nullable
    public final LocalizedPoiContentJson getDeLang() {
        return this.deLang;
    }

    @NotNull
    public final LocalizedPoiContentJson getDefaultLang() {
        return this.defaultLang;
    }

    @NotNull
    public final LocalizedPoiBlockJson copy(@JsonProperty("default") @NotNull LocalizedPoiContentJson defaultLang, @JsonProperty("de") @Nullable LocalizedPoiContentJson deLang) {
        // Builds a fresh instance with the same null check, leaving this one unchanged.
        Intrinsics.checkNotNullParameter(defaultLang, "defaultLang");
        return new LocalizedPoiBlockJson(defaultLang, deLang);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof LocalizedPoiBlockJson) {
                LocalizedPoiBlockJson other = (LocalizedPoiBlockJson)o;
                // Uses null-safe comparison, so two blocks that both have no "de" text are equal
                // when their default texts are equal.
                if (Intrinsics.areEqual(this.defaultLang, other.defaultLang) && Intrinsics.areEqual(this.deLang, other.deLang)) {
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
        // Hash is default * 31 + de, where a missing de contributes 0.
        return (this.defaultLang != null ? this.defaultLang.hashCode() : 0) * 31 + (this.deLang != null ? this.deLang.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "LocalizedPoiBlockJson(defaultLang=" + this.defaultLang + ", de=" + this.deLang + ")";
    }
}
