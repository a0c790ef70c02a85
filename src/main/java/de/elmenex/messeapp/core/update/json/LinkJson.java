/*
 * Holds one link read from JSON as an immutable value: Jackson builds it through the annotated
 * constructor, mapping the keys "ty", "u" and "t" to type, target and title. Only type may be
 * absent, and the other methods give value semantics over all three fields.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * There is no ignoreUnknown setting here, so whether extra JSON keys make the read fail depends on
 * how the ObjectMapper is configured.
 */
public final class LinkJson
{
  @Nullable
  private final String type;

  @NotNull
  private final String target;

  @NotNull
  private final String title;


  @Nullable
  public final String getType()
  {
    return type;
  }

  @NotNull
  public final String getTarget()
  {
    return target;
  }

  @NotNull
  public final String getTitle()
  {
    return title;
  }

  @JsonCreator
  public LinkJson(@JsonProperty("ty") @Nullable String type, @JsonProperty("u") @NotNull String target, @JsonProperty("t") @NotNull String title)
  {
    super();
    // A missing or null "u" or "t" makes these checks throw, so deserialization fails; "ty" may be
    // null.
    Intrinsics.checkNotNullParameter(target, "target");
    Intrinsics.checkNotNullParameter(title, "title");
    this.type = type;
    this.target = target;
    this.title = title;
  }

  @NotNull
  public final LinkJson copy(@JsonProperty("ty") @Nullable String type, @JsonProperty("u") @NotNull String target, @JsonProperty("t") @NotNull String title)
  {
    Intrinsics.checkNotNullParameter(target, "target");
    Intrinsics.checkNotNullParameter(title, "title");
    return new LinkJson(type, target, title);
  }

  @Override
  public boolean equals(@Nullable Object other)
  {
    if(this != other)
    {
      if(other instanceof LinkJson)
      {
        LinkJson otherLinkJson = (LinkJson) other;
        if(Intrinsics.areEqual(type, otherLinkJson.type))
        {
          if(Intrinsics.areEqual(target, otherLinkJson.target))
          {
            if(Intrinsics.areEqual(title, otherLinkJson.title))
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
    // Nulls count as 0 in the 31-multiplier fold, so with type null the result is
    // target.hashCode() * 31 + title.hashCode(); int overflow wraps silently.
    return ((((type != null ? type.hashCode() : 0) * 31) + (target != null ? target.hashCode() : 0)) * 31) + (title != null ? title.hashCode() : 0);
  }

  @NotNull
  @Override
  public String toString()
  {
    return "LinkJson(type=" + type + ", target=" + target + ", title=" + title + ")";
  }
}
