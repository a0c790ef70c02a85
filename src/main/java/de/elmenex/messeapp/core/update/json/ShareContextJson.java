/*
 * Holds share content read from JSON: a required id plus an optional title, short text and text,
 * with unknown keys ignored. Jackson builds the object through the annotated constructor. equals,
 * hashCode and toString treat all four fields as the value, so two contexts with the same id but
 * different text are unequal.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ShareContextJson {
  /**
   * The constructor does not check this field. Under Jackson defaults, a JSON object without "id"
   * yields null here, and hashCode falls back to 0 for it.
   */
  @NotNull
  private final String id;
  @Nullable
  private final String title;
  @Nullable
  private final String shorttext;
  @Nullable
  private final String text;

  /**
   * The annotation strings, not the parameter names, decide which JSON keys are read, including
   * the all-lowercase "shorttext".
   */
  @JsonCreator
  public ShareContextJson(@JsonProperty("id") @NotNull String id, @JsonProperty("title") @Nullable String title, @JsonProperty("shorttext") @Nullable String shorttext,
                          @JsonProperty("text") @Nullable String text) {
    this.id = id;
    this.title = title;
    this.shorttext = shorttext;
    this.text = text;
  }

  @NotNull
  public final String getId() {
    return this.id;
  }

  @Nullable
  public final String getShorttext() {
    return this.shorttext;
  }

  @Nullable
  public final String getText() {
    return this.text;
  }

  @Nullable
  public final String getTitle() {
    return this.title;
  }

  @NotNull
  public final ShareContextJson copy(@JsonProperty("id") @NotNull String id, @JsonProperty("title") @Nullable String title, @JsonProperty("shorttext") @Nullable String shorttext,
                                     @JsonProperty("text") @Nullable String text) {
    return new ShareContextJson(id, title, shorttext, text);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this != o) {
      if (o instanceof ShareContextJson) {
        ShareContextJson other = (ShareContextJson)o;
        if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.shorttext, other.shorttext) && Intrinsics.areEqual(this.text, other.text)) {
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
    // Example: id "a" (97) with title, shorttext and text null gives 97 * 31^3 = 2889727.
    String value = this.id;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.title;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.shorttext;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.text;
    return result + (value != null ? value.hashCode() : 0);
  }

  @Override
  @NotNull
  public String toString() {
    return "ShareContextJson(id=" + this.id + ", title=" + this.title + ", shorttext=" + this.shorttext + ", text=" + this.text + ")";
  }
}
