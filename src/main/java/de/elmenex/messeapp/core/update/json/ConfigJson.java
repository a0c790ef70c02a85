/*
 * Carries two optional default ids read from the JSON keys "defaultEntry" and "defaultExit", and
 * unknown keys are skipped. Either value may be null, and equals, hashCode and toString treat both
 * fields as the object's value.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ConfigJson {
  @Nullable
  private final String defaultEntry;
  @Nullable
  private final String defaultExit;

  /**
   * Jackson passes null for any key absent from the JSON, so callers of both getters must handle
   * null.
   */
  @JsonCreator
  public ConfigJson(@JsonProperty("defaultEntry") @Nullable String defaultEntry, @JsonProperty("defaultExit") @Nullable String defaultExit) {
    this.defaultEntry = defaultEntry;
    this.defaultExit = defaultExit;
  }

  @Nullable
  public final String getDefaultEntry() {
    return this.defaultEntry;
  }

  @Nullable
  public final String getDefaultExit() {
    return this.defaultExit;
  }

  @NotNull
  public final ConfigJson copy(@JsonProperty("defaultEntry") @Nullable String defaultEntry, @JsonProperty("defaultExit") @Nullable String defaultExit) {
    return new ConfigJson(defaultEntry, defaultExit);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    // The identity check comes first, and instanceof also rejects null. Both strings are then
    // compared null-safely, so two configs with both values null are equal.
    if (this != o) {
      if (o instanceof ConfigJson) {
        ConfigJson other = (ConfigJson)o;
        if (Intrinsics.areEqual(this.defaultEntry, other.defaultEntry) && Intrinsics.areEqual(this.defaultExit, other.defaultExit)) {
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
    String value = this.defaultEntry;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.defaultExit;
    return result + (value != null ? value.hashCode() : 0);
  }

  @Override
  @NotNull
  public String toString() {
    return "ConfigJson(defaultEntry=" + this.defaultEntry + ", defaultExit=" + this.defaultExit + ")";
  }
}
