/*
 * Holds an image reference read from JSON keys "u" (url) and "v" (a long version). No getter
 * exposes version; it takes part only in equals, hashCode and toString, so the same url with
 * different versions compares unequal.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageJson {
  @NotNull
  private final String url;
  private final long version;

  /**
   * There is no ignoreUnknown setting, so extra keys fail deserialization under Jackson's
   * defaults, and a missing "v" becomes 0.
   */
  @JsonCreator
  public ImageJson(@JsonProperty("u") @NotNull String url, @JsonProperty("v") long version) {
    this.url = url;
    this.version = version;
  }

  @NotNull
  public final String getUrl() {
    return this.url;
  }

  @NotNull
  public final ImageJson copy(@JsonProperty("u") @NotNull String url, @JsonProperty("v") long version) {
    return new ImageJson(url, version);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this != o) {
      if (o instanceof ImageJson) {
        ImageJson other = (ImageJson)o;
        if (Intrinsics.areEqual(this.url, other.url) && this.version == other.version) {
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
    String url = this.url;
    int result = (url != null ? url.hashCode() : 0) * 31;
    // Example: version 5 folds to 5 ^ 0 = 5, which is added to the url hash times 31.
    long version = this.version;
    return result + (int)(version ^ version >>> 32);
  }

  @Override
  @NotNull
  public String toString() {
    return "ImageJson(url=" + this.url + ", version=" + this.version + ")";
  }
}
