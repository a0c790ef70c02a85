/*
 * Holds one location's address text as read from a JSON object with a required "default" entry and
 * an optional "de" entry, each parsed into a LocalizedLocationContentJson. Jackson builds
 * instances through the annotated constructor, which rejects a null "default" value, so every
 * instance carries a default address while the "de" address may be absent. Equality, hashing and
 * copy all work over these two entries.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keys other than "default" and "de" in the JSON object are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class LocalizedLocationBlockJson {

    @NotNull
    private final LocalizedLocationContentJson defaultLang;

    @Nullable
    private final LocalizedLocationContentJson deLang;

    @JsonCreator
    public LocalizedLocationBlockJson(
            @JsonProperty("default") @NotNull LocalizedLocationContentJson defaultLang,
            @JsonProperty("de") @Nullable LocalizedLocationContentJson deLang
    ) {
        // With Jackson's default settings, an absent "default" key reaches this point as null, so
        // this check throws and the whole parse fails; "de" is not checked and stays null when
        // missing.
        Intrinsics.checkNotNullParameter(defaultLang, "defaultLang");
        this.defaultLang = defaultLang;
        this.deLang = deLang;
    }

    @Nullable
    public final LocalizedLocationContentJson getDeLang() {
        return this.deLang;
    }

    @NotNull
    public final LocalizedLocationContentJson getDefaultLang() {
        return this.defaultLang;
    }

    @NotNull
    public final LocalizedLocationBlockJson copy(@JsonProperty("default") @NotNull LocalizedLocationContentJson defaultLang, @JsonProperty("de") @Nullable LocalizedLocationContentJson deLang) {
        // Builds a new instance rather than changing this one, so the same null check on
        // defaultLang applies here.
        Intrinsics.checkNotNullParameter(defaultLang, "defaultLang");
        return new LocalizedLocationBlockJson(defaultLang, deLang);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof LocalizedLocationBlockJson) {
                LocalizedLocationBlockJson other = (LocalizedLocationBlockJson)o;
                // Intrinsics.areEqual is null-safe, so two blocks that both lack a "de" entry are
                // equal whenever their default entries are equal.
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
        // Combines the two hashes as default * 31 + de, with an absent de counting as 0, matching
        // the two fields that equals compares.
        return (this.defaultLang != null ? this.defaultLang.hashCode() : 0) * 31 + (this.deLang != null ? this.deLang.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "LocalizedLocationBlockJson(defaultLang=" + this.defaultLang + ", de=" + this.deLang + ")";
    }
}
