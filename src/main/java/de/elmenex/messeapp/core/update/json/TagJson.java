/*
 * Wraps a single tag name read from JSON key "t". Equality and hash are those of the name string,
 * so tags with equal names are interchangeable in sets and maps.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagJson {
  @NotNull
  private final String tagName;

  /**
   * There is no ignoreUnknown setting, so under Jackson's defaults an object with any key other
   * than "t" fails to deserialize.
   */
  @JsonCreator
  public TagJson(@JsonProperty("t") @NotNull String tagName) {
    this.tagName = tagName;
  }

  @NotNull
  public final String getTagName() {
    return this.tagName;
  }

  @NotNull
  public final TagJson copy(@JsonProperty("t") @NotNull String tagName) {
    return new TagJson(tagName);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this != o) {
      if (o instanceof TagJson) {
        TagJson other = (TagJson)o;
        if (Intrinsics.areEqual(this.tagName, other.tagName)) {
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
    String tagName = this.tagName;
    // Equals the String hash, for example 97 for "a", and 0 for null.
    return tagName != null ? tagName.hashCode() : 0;
  }

  @Override
  @NotNull
  public String toString() {
    return "TagJson(tagName=" + this.tagName + ")";
  }
}
