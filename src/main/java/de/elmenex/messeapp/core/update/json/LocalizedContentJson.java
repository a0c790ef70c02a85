/*
 * Holds one language's text for a block: the name, opening and info strings that Jackson reads
 * through the annotated constructor. All three keys are required and unknown keys are ignored,
 * while equals, hashCode, toString and copy give value semantics over the three strings.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class LocalizedContentJson
{
  @NotNull
  private final String name;

  @NotNull
  private final String opening;

  @NotNull
  private final String info;


  @NotNull
  public final String getInfo()
  {
    return info;
  }

  @NotNull
  public final String getName()
  {
    return name;
  }

  @NotNull
  public final String getOpening()
  {
    return opening;
  }

  @JsonCreator
  public LocalizedContentJson(@JsonProperty("name") @NotNull String name, @JsonProperty("opening") @NotNull String opening, @JsonProperty("info") @NotNull String info)
  {
    super();
    // Each check throws on null, so a JSON object missing any of "name", "opening" or "info" fails
    // to deserialize; empty strings pass.
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(opening, "opening");
    Intrinsics.checkNotNullParameter(info, "info");
    this.name = name;
    this.opening = opening;
    this.info = info;
  }

  @NotNull
  public final LocalizedContentJson copy(@JsonProperty("name") @NotNull String name, @JsonProperty("opening") @NotNull String opening, @JsonProperty("info") @NotNull String info)
  {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(opening, "opening");
    Intrinsics.checkNotNullParameter(info, "info");
    return new LocalizedContentJson(name, opening, info);
  }

  @Override
  public boolean equals(@Nullable Object other)
  {
    if(this != other)
    {
      if(other instanceof LocalizedContentJson)
      {
        LocalizedContentJson otherLocalizedContentJson = (LocalizedContentJson) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if(Intrinsics.areEqual(name, otherLocalizedContentJson.name))
        {
          if(Intrinsics.areEqual(opening, otherLocalizedContentJson.opening))
          {
            if(Intrinsics.areEqual(info, otherLocalizedContentJson.info))
            {
              return true;
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Folds the fields in the same order equals compares them, with 31 as multiplier, so equal
    // objects produce equal hashes.
    return ((((name != null ? name.hashCode() : 0) * 31) + (opening != null ? opening.hashCode() : 0)) * 31) + (info != null ? info.hashCode() : 0);
  }

  @NotNull
  @Override
  public String toString()
  {
    return "LocalizedContentJson(name=" + name + ", opening=" + opening + ", info=" + info + ")";
  }
}
