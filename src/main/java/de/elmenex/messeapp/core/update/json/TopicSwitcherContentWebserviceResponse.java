/*
 * Wraps one webservice reply for the topic switcher as three required lists: files, content items
 * and topics. Jackson builds it from the "files", "content" and "topics" keys, callers read each
 * list through its getter, and the class adds value semantics over the three lists.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class TopicSwitcherContentWebserviceResponse
{
  /**
   * Each list is stored and returned by reference, so a caller that modifies a list it got from a
   * getter changes this response, including its hash.
   */
  @NotNull
  private final ArrayList<TopicSwitcherFilesJson> files;

  @NotNull
  private final ArrayList<TopicSwitcherContentJson> content;

  @NotNull
  private final ArrayList<TopicSwitcherTopicsJson> topics;


  @NotNull
  public final ArrayList<TopicSwitcherContentJson> getContent()
  {
    return content;
  }

  @NotNull
  public final ArrayList<TopicSwitcherFilesJson> getFiles()
  {
    return files;
  }

  @NotNull
  public final ArrayList<TopicSwitcherTopicsJson> getTopics()
  {
    return topics;
  }

  @JsonCreator
  public TopicSwitcherContentWebserviceResponse(@JsonProperty("files") @NotNull ArrayList<TopicSwitcherFilesJson> files, @JsonProperty("content") @NotNull ArrayList<TopicSwitcherContentJson> content, @JsonProperty("topics") @NotNull ArrayList<TopicSwitcherTopicsJson> topics)
  {
    super();
    // All three keys must be present and non-null, or the check throws and the read fails; empty
    // arrays are accepted.
    Intrinsics.checkNotNullParameter(files, "files");
    Intrinsics.checkNotNullParameter(content, "content");
    Intrinsics.checkNotNullParameter(topics, "topics");
    this.files = files;
    this.content = content;
    this.topics = topics;
  }

  @NotNull
  public final TopicSwitcherContentWebserviceResponse copy(@JsonProperty("files") @NotNull ArrayList<TopicSwitcherFilesJson> files, @JsonProperty("content") @NotNull ArrayList<TopicSwitcherContentJson> content, @JsonProperty("topics") @NotNull ArrayList<TopicSwitcherTopicsJson> topics)
  {
    Intrinsics.checkNotNullParameter(files, "files");
    Intrinsics.checkNotNullParameter(content, "content");
    Intrinsics.checkNotNullParameter(topics, "topics");
    return new TopicSwitcherContentWebserviceResponse(files, content, topics);
  }

  @Override
  public boolean equals(@Nullable Object other)
  {
    if(this != other)
    {
      if(other instanceof TopicSwitcherContentWebserviceResponse)
      {
        TopicSwitcherContentWebserviceResponse otherTopicSwitcherContentWebserviceResponse = (TopicSwitcherContentWebserviceResponse) other;
        // Lists compare element by element in order, so the same items in a different order make
        // two responses unequal.
        if(Intrinsics.areEqual(files, otherTopicSwitcherContentWebserviceResponse.files))
        {
          if(Intrinsics.areEqual(content, otherTopicSwitcherContentWebserviceResponse.content))
          {
            if(Intrinsics.areEqual(topics, otherTopicSwitcherContentWebserviceResponse.topics))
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
    // ArrayList.hashCode of an empty list is 1, so three empty lists give ((1 * 31) + 1) * 31 + 1
    // = 993.
    return (((files != null ? files.hashCode() : 0) * 31) + (content != null ? content.hashCode() : 0)) * 31 + (topics != null ? topics.hashCode() : 0);
  }

  @NotNull
  @Override
  public String toString()
  {
    // Printing the response prints every element of all three lists through their own toString.
    return "TopicSwitcherContentWebserviceResponse(files=" + files + ", content=" + content + ", topics=" + topics + ")";
  }
}
