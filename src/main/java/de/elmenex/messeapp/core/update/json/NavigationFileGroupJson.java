/*
 * Pairs a base URL string with a list of NavigationFileJson entries. Jackson reads both as
 * required values from the keys "baseUrl" and "files", and NavigationContentJson keeps a list of
 * these groups.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class NavigationFileGroupJson {
    @NotNull
    private final String baseUrl;
    @NotNull
    private final ArrayList<NavigationFileJson> files;

    /**
     * Unlike most keys in these classes, this one is camel-case "baseUrl". Jackson matches keys
     * case-sensitively by default, so "baseurl" in the JSON would leave the argument null and the
     * check would throw.
     */
    @JsonCreator
    public NavigationFileGroupJson(@JsonProperty("baseUrl") @NotNull String baseurl, @JsonProperty("files") @NotNull ArrayList<NavigationFileJson> files) {
        Intrinsics.checkNotNullParameter(baseurl, "baseurl");
        Intrinsics.checkNotNullParameter(files, "files");
        this.baseUrl = baseurl;
        this.files = files;
    }

    @NotNull
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @NotNull
    public final ArrayList<NavigationFileJson> getFiles() {
        // Returns the stored list itself, so changes to it alter this group's equals and hashCode.
        return this.files;
    }

    @NotNull
    public final NavigationFileGroupJson copy(@JsonProperty("baseUrl") @NotNull String baseurl, @JsonProperty("files") @NotNull ArrayList<NavigationFileJson> files) {
        Intrinsics.checkNotNullParameter(baseurl, "baseurl");
        Intrinsics.checkNotNullParameter(files, "files");
        return new NavigationFileGroupJson(baseurl, files);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationFileGroupJson)) {
            return false;
        }
        NavigationFileGroupJson navigationFileGroupJson = (NavigationFileGroupJson) obj;
        return Intrinsics.areEqual(this.baseUrl, navigationFileGroupJson.baseUrl) && Intrinsics.areEqual(this.files, navigationFileGroupJson.files);
    }

    @Override
    public int hashCode() {
        String baseUrl = this.baseUrl;
        int i = 0;
        // The hash is baseUrl's hash times 31 plus the hash of the files list. For baseUrl "a"
        // (97) and an empty list (1), it is 97*31+1 = 3008.
        int result = (baseUrl != null ? baseUrl.hashCode() : 0) * 31;
        ArrayList<NavigationFileJson> files = this.files;
        if (files != null) {
            i = files.hashCode();
        }
        return result + i;
    }

    @Override
    @NotNull
    public String toString() {
        // The label reads "baseurl", while the field and getter use baseUrl.
        return "NavigationFileGroupJson(baseurl=" + this.baseUrl + ", files=" + this.files + ")";
    }
}
