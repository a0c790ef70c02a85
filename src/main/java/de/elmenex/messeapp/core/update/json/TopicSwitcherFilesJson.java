/*
 * Describes one file entry by id, filename and a numeric version, read from the JSON keys "id",
 * "filename" and "version". The constructor requires id and filename. Because version is a
 * primitive long, Jackson's default settings turn an absent version into 0 rather than failing.
 * Equality and hashing include all three fields, so the same file at a different version is a
 * different value.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unknown keys in a file entry are skipped rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TopicSwitcherFilesJson {

    @NotNull
    private final String id;

    @NotNull
    private final String filename;

    private final long version;

    @JsonCreator
    public TopicSwitcherFilesJson(
            @JsonProperty("id") @NotNull String id,
            @JsonProperty("filename") @NotNull String filename,
            @JsonProperty("version") long version
    ) {
        // Only the two strings can be null and are checked; version needs no check as a primitive.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.id = id;
        this.filename = filename;
        this.version = version;
    }

    @NotNull
    public final String getFilename() {
        return this.filename;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final long getVersion() {
        return this.version;
    }

    @NotNull
    public final TopicSwitcherFilesJson copy(@JsonProperty("id") @NotNull String id, @JsonProperty("filename") @NotNull String filename, @JsonProperty("version") long version) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(filename, "filename");
        return new TopicSwitcherFilesJson(id, filename, version);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof TopicSwitcherFilesJson) {
                TopicSwitcherFilesJson other = (TopicSwitcherFilesJson)o;
                // Strings are compared null-safely, and version is compared with == on the raw
                // long.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.filename, other.filename) && this.version == other.version) {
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
        // The version term XORs the upper and lower 32-bit halves, as Long.hashCode does. For
        // example, version 5 contributes 5, and version 4294967296 (upper half 1, lower half 0)
        // contributes 1.
        return ((this.id != null ? this.id.hashCode() : 0) * 31 + (this.filename != null ? this.filename.hashCode() : 0)) * 31 + (int) (this.version ^ this.version >>> 32);
    }

    @Override
    @NotNull
    public String toString() {
        return "TopicSwitcherFilesJson(id=" + this.id + ", filename=" + this.filename + ", version=" + this.version + ")";
    }
}
