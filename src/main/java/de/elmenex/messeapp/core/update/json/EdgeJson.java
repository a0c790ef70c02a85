/*
 * Describes one edge read from JSON as a type string, a target id string and a numeric weight. All
 * three are passed into the Jackson creator constructor, and unknown keys are ignored. Equality
 * and hashing cover all three fields, so edges compare as values.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class EdgeJson {
  @NotNull
  private final String type;
  @NotNull
  private final String target;
  private final double weight;

  /**
   * weight is a primitive double, so an absent "weight" key yields 0.0 under Jackson's default
   * settings rather than null.
   */
  @JsonCreator
  public EdgeJson(@JsonProperty("type") @NotNull String type, @JsonProperty("target") @NotNull String target, @JsonProperty("weight") double weight) {
    this.type = type;
    this.target = target;
    this.weight = weight;
  }

  @NotNull
  public final String getTarget() {
    return this.target;
  }

  @NotNull
  public final String getType() {
    return this.type;
  }

  public final double getWeight() {
    return this.weight;
  }

  @NotNull
  public final EdgeJson copy(@JsonProperty("type") @NotNull String type, @JsonProperty("target") @NotNull String target, @JsonProperty("weight") double weight) {
    return new EdgeJson(type, target, weight);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this != o) {
      if (o instanceof EdgeJson) {
        EdgeJson other = (EdgeJson)o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // agrees with the bit-based hash below.
        if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.target, other.target) && Double.compare(this.weight, other.weight) == 0) {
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
    String value = this.type;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.target;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    // Example: weight 1.0 has bits 0x3FF0000000000000. XOR with its upper half leaves the low word
    // 0x3FF00000, so 1072693248 is added.
    long weightBits = Double.doubleToLongBits(this.weight);
    return result + (int)(weightBits ^ weightBits >>> 32);
  }

  @Override
  @NotNull
  public String toString() {
    return "EdgeJson(type=" + this.type + ", target=" + this.target + ", weight=" + this.weight + ")";
  }
}
