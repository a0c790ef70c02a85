/*
 * Groups two language variants of the same content read from JSON: the required "default" object
 * and an optional "de" object, both parsed as LocalizedContentJson. Unknown keys are ignored, and
 * equals, hashCode and copy treat the pair as an immutable value.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class LocalizedBlockJson
{
  @NotNull
  private final LocalizedContentJson defaultLang;

  @Nullable
  private final LocalizedContentJson de;

  @Nullable
  public final LocalizedContentJson getDe()
  {
    return de;
  }

  @NotNull
  public final LocalizedContentJson getDefaultLang()
  {
    return defaultLang;
  }

  @JsonCreator
  public LocalizedBlockJson(@JsonProperty("default") @NotNull LocalizedContentJson defaultLang, @JsonProperty("de") @Nullable LocalizedContentJson de)
  {
    super();
    // A missing or null "default" key makes this check throw and deserialization fail, while a
    // missing "de" just leaves de null.
    Intrinsics.checkNotNullParameter(defaultLang, "defaultLang");
    this.defaultLang = defaultLang;
    this.de = de;
  }

  @NotNull
  public final LocalizedBlockJson copy(@JsonProperty("default") @NotNull LocalizedContentJson defaultLang, @JsonProperty("de") @Nullable LocalizedContentJson de)
  {
    Intrinsics.checkNotNullParameter(defaultLang, "defaultLang");
    return new LocalizedBlockJson(defaultLang, de);
  }

  @Override
  public boolean equals(@Nullable Object other)
  {
    if(this != other)
    {
      if(other instanceof LocalizedBlockJson)
      {
        LocalizedBlockJson otherLocalizedBlockJson = (LocalizedBlockJson) other;
        if(Intrinsics.areEqual(defaultLang, otherLocalizedBlockJson.defaultLang))
        {
          // Intrinsics.areEqual is null-safe, so two blocks that both lack "de" still compare
          // equal when their defaults match.
          if(Intrinsics.areEqual(de, otherLocalizedBlockJson.de))
          {
            return true;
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
    // With de null the second term is 0, so the hash is just defaultLang.hashCode() * 31.
    return ((defaultLang != null ? defaultLang.hashCode() : 0) * 31) + (de != null ? de.hashCode() : 0);
  }

  @NotNull
  @Override
  public String toString()
  {
    return "LocalizedBlockJson(defaultLang=" + defaultLang + ", de=" + de + ")";
  }
}
