/*
 * Layout types of topic switcher items with their JSON names. TopicSwitcherViewItem.setType stores
 * the constant name, such as BIG_CARD, not the JSON value, such as "bigCard".
 */
package de.elmenex.messeapp.core.realm.topicswitcher;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum TopicSwitcherViewItemType
{
    /**
     * Fallback for unknown topic types
     */
    @JsonEnumDefaultValue
    @JsonProperty("unknown")
    UNKNOWN,

    @JsonProperty("bigCard")
    BIG_CARD,

    @JsonProperty("bigList")
    BIG_LIST,

    @JsonProperty("smallList")
    SMALL_LIST,

    @JsonProperty("versionLabel")
    VERSION_LABEL,

    @JsonProperty("topicSwitcherHeader")
    TOPIC_SWITCHER_HEADER

}
