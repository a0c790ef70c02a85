/*
 * Describes one file entry inside a NavigationFileGroupJson. It holds three required strings (id,
 * filename, url) and two long numbers (version, size), each read by Jackson from a key of the same
 * name. Equality and hashing cover all five values, so entries that differ only in version or size
 * are distinct.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class NavigationFileJson {
    @NotNull
    private final String filename;
    @NotNull
    private final String id;
    /**
     * With Jackson's default settings, a missing or null "size" or "version" key gives 0 here,
     * since a primitive long cannot hold null.
     */
    private final long size;
    @NotNull
    private final String url;
    private final long version;

    /**
     * Only the three strings are checked. The two longs cannot be null, so a missing number
     * silently becomes 0 rather than failing.
     */
    @JsonCreator
    public NavigationFileJson(@JsonProperty("id") @NotNull String id, @JsonProperty("filename") @NotNull String filename, @JsonProperty("url") @NotNull String url, @JsonProperty("version") long version, @JsonProperty("size") long size) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.filename = filename;
        this.url = url;
        this.version = version;
        this.size = size;
    }

    @NotNull
    public final String getFilename() {
        return this.filename;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final long getSize() {
        return this.size;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final long getVersion() {
        return this.version;
    }

    @NotNull
    public final NavigationFileJson copy(@JsonProperty("id") @NotNull String id, @JsonProperty("filename") @NotNull String filename, @JsonProperty("url") @NotNull String url, @JsonProperty("version") long version, @JsonProperty("size") long size) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(url, "url");
        return new NavigationFileJson(id, filename, url, version, size);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationFileJson)) {
            return false;
        }
        NavigationFileJson navigationFileJson = (NavigationFileJson) obj;
        // Strings are compared null-safely and the longs with ==, so the order of checks only
        // affects how early a mismatch stops the comparison.
        return Intrinsics.areEqual(this.id, navigationFileJson.id) && Intrinsics.areEqual(this.filename, navigationFileJson.filename) && Intrinsics.areEqual(this.url, navigationFileJson.url) && this.version == navigationFileJson.version && this.size == navigationFileJson.size;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String filename = this.filename;
        result = (result + (filename != null ? filename.hashCode() : 0)) * 31;
        String url = this.url;
        if (url != null) {
            i = url.hashCode();
        }
        long version = this.version;
        long size = this.size;
        // Each long is folded to an int as (int)(v ^ (v >>> 32)), the same as Long.hashCode, then
        // mixed in with the 31-based scheme. Example: size 4294967296 (2^32) folds to 2^32 ^ 1
        // truncated to int, which is 1, so it hashes like size 1.
        return ((((result + i) * 31) + ((int) (version ^ (version >>> 32)))) * 31) + ((int) (size ^ (size >>> 32)));
    }

    @Override
    @NotNull
    public String toString() {
        return "NavigationFileJson(id=" + this.id + ", filename=" + this.filename + ", url=" + this.url + ", version=" + this.version + ", size=" + this.size + ")";
    }
}
