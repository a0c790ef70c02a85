/*
 * Describes one item of topic-switcher content read from JSON: a type and a kind, topic, image and
 * icon strings, and a map of localized entries. Every field is optional, so Jackson accepts any
 * subset of these keys and ignores unknown ones. The getters expose the stored values directly,
 * and equals, hashCode, toString and copy give value semantics over all six fields.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemKind;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemType;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class TopicSwitcherContentJson
{
  @Nullable
  private final TopicSwitcherViewItemType type;

  @Nullable
  private final TopicSwitcherViewItemKind kind;

  @Nullable
  private final String topic;

  @Nullable
  private final String image;

  @Nullable
  private final String icon;

  /**
   * The map is held and returned by reference, so callers of getLocalized share it with this
   * object.
   */
  @Nullable
  private final Map<String, TopicSwitcherLocalizedJson> localized;


  @Nullable
  public final String getIcon()
  {
    return icon;
  }

  @Nullable
  public final String getImage()
  {
    return image;
  }

  @Nullable
  public final TopicSwitcherViewItemKind getKind()
  {
    return kind;
  }

  /**
   * Callers must handle null here, because a missing "localized" key leaves this field null rather
   * than an empty map.
   */
  @Nullable
  public final Map<String, TopicSwitcherLocalizedJson> getLocalized()
  {
    return localized;
  }

  @Nullable
  public final String getTopic()
  {
    return topic;
  }

  @Nullable
  public final TopicSwitcherViewItemType getType()
  {
    return type;
  }

  @JsonCreator
  public TopicSwitcherContentJson(@JsonProperty("type") @Nullable TopicSwitcherViewItemType type, @JsonProperty("kind") @Nullable TopicSwitcherViewItemKind kind, @JsonProperty("topic") @Nullable String topic, @JsonProperty("image") @Nullable String image, @JsonProperty("icon") @Nullable String icon, @JsonProperty("localized") @Nullable Map<String, TopicSwitcherLocalizedJson> localized)
  {
    // No null checks are made here, unlike the constructors of the sibling JSON classes, so every
    // field can be null after deserialization.
    super();
    this.type = type;
    this.kind = kind;
    this.topic = topic;
    this.image = image;
    this.icon = icon;
    this.localized = localized;
  }

  @NotNull
  public final TopicSwitcherContentJson copy(@JsonProperty("type") @Nullable TopicSwitcherViewItemType type, @JsonProperty("kind") @Nullable TopicSwitcherViewItemKind kind, @JsonProperty("topic") @Nullable String topic, @JsonProperty("image") @Nullable String image, @JsonProperty("icon") @Nullable String icon, @JsonProperty("localized") @Nullable Map<String, TopicSwitcherLocalizedJson> localized)
  {
    // Performs no checks either and returns a new instance built only from the arguments.
    return new TopicSwitcherContentJson(type, kind, topic, image, icon, localized);
  }

  @Override
  public boolean equals(@Nullable Object other)
  {
    if(this != other)
    {
      if(other instanceof TopicSwitcherContentJson)
      {
        TopicSwitcherContentJson otherTopicSwitcherContentJson = (TopicSwitcherContentJson) other;
        if(Intrinsics.areEqual(type, otherTopicSwitcherContentJson.type))
        {
          if(Intrinsics.areEqual(kind, otherTopicSwitcherContentJson.kind))
          {
            if(Intrinsics.areEqual(topic, otherTopicSwitcherContentJson.topic))
            {
              if(Intrinsics.areEqual(image, otherTopicSwitcherContentJson.image))
              {
                if(Intrinsics.areEqual(icon, otherTopicSwitcherContentJson.icon))
                {
                  // Map equality compares key-value pairs regardless of iteration order and uses
                  // TopicSwitcherLocalizedJson's equals for the values.
                  if(Intrinsics.areEqual(localized, otherTopicSwitcherContentJson.localized))
                  {
                    return true;
                  }
                }
              }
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
    // Six fields are folded with the 31 multiplier and nulls give 0, so an item with only topic
    // set hashes to topic.hashCode() * 31 * 31 * 31.
    return ((((((((((type != null ? type.hashCode() : 0) * 31) + (kind != null ? kind.hashCode() : 0)) * 31) + (topic != null ? topic.hashCode() : 0)) * 31) + (image != null ? image.hashCode() : 0)) * 31) + (icon != null ? icon.hashCode() : 0)) * 31) + (localized != null ? localized.hashCode() : 0);
  }

  @NotNull
  @Override
  public String toString()
  {
    return "TopicSwitcherContentJson(type=" + type + ", kind=" + kind + ", topic=" + topic + ", image=" + image + ", icon=" + icon + ", localized=" + localized + ")";
  }
}
