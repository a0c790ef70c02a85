/*
 * Carries one address in one language as five strings, read from the JSON keys "name", "street",
 * "zip", "city" and "country". The annotated constructor rejects a null for every one of them, so
 * a parsed instance either has all five strings or the parse fails. Values are stored exactly as
 * given, with no trimming and no format check on zip or country. Equality, hashing and copy cover
 * all five fields.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Any other keys in the JSON address object are skipped instead of causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class LocalizedLocationContentJson {

    @NotNull
    private final String name;

    @NotNull
    private final String street;

    @NotNull
    private final String zip;

    @NotNull
    private final String city;

    @NotNull
    private final String country;

    @JsonCreator
    public LocalizedLocationContentJson(
            @JsonProperty("name") @NotNull String name,
            @JsonProperty("street") @NotNull String street,
            @JsonProperty("zip") @NotNull String zip,
            @JsonProperty("city") @NotNull String city,
            @JsonProperty("country") @NotNull String country
    ) {
        // The checks run in parameter order, so when several keys are missing, the thrown error
        // names the first of name, street, zip, city and country that is null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(zip, "zip");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        this.name = name;
        this.street = street;
        this.zip = zip;
        this.city = city;
        this.country = country;
    }

    @NotNull
    public final String getCity() {
        return this.city;
    }

    @NotNull
    public final String getCountry() {
        return this.country;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getStreet() {
        return this.street;
    }

    @NotNull
    public final String getZip() {
        return this.zip;
    }

    @NotNull
    public final LocalizedLocationContentJson copy(
            @JsonProperty("name") @NotNull String name,
            @JsonProperty("street") @NotNull String street,
            @JsonProperty("zip") @NotNull String zip,
            @JsonProperty("city") @NotNull String city,
            @JsonProperty("country") @NotNull String country) {
        // Repeats the constructor's null checks before building the new instance, so a copy cannot
        // hold a null field either.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(zip, "zip");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        return new LocalizedLocationContentJson(name, street, zip, city, country);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof LocalizedLocationContentJson) {
                LocalizedLocationContentJson other = (LocalizedLocationContentJson)o;
                // All five strings must match under String.equals, so a difference only in letter
                // case or spacing, for example in city, makes two addresses unequal.
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.street, other.street) && Intrinsics.areEqual(this.zip, other.zip) && Intrinsics.areEqual(this.city, other.city) && Intrinsics.areEqual(this.country, other.country)) {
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
        // Folds the five hashes left to right as ((((name * 31 + street) * 31 + zip) * 31 + city)
        // * 31 + country). Any int overflow wraps around, and the result stays consistent with
        // equals because both use the same five fields.
        return ((((this.name != null ? this.name.hashCode() : 0) * 31 + (this.street != null ? this.street.hashCode() : 0)) * 31 + (this.zip != null ? this.zip.hashCode() : 0)) * 31 + (this.city != null ? this.city.hashCode() : 0)) * 31 + (this.country != null ? this.country.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints all five fields in full, so logging an instance writes out the complete address.
        return "LocalizedLocationContentJson(name=" + this.name + ", street=" + this.street + ", zip=" + this.zip + ", city=" + this.city + ", country=" + this.country + ")";
    }
}
