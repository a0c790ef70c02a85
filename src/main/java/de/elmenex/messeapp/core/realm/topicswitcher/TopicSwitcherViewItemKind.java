/*
 * Item kinds with their lowercase JSON names. Jackson maps an unrecognised value to UNKNOWN when
 * the reader enables default enum values; setKind stores the constant name.
 */
package de.elmenex.messeapp.core.realm.topicswitcher;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Kinds of topic switcher view items.
 * */
public enum TopicSwitcherViewItemKind
{
    @JsonProperty("future")
    FUTURE,

    @JsonProperty("past")
    PAST,

    @JsonProperty("topic")
    TOPIC,

    @JsonProperty("info")
    INFO,

    @JsonProperty("today")
    TODAY,

    /**
     * Fallback for unknown items
     */
    @JsonEnumDefaultValue
    @JsonProperty("unknown")
    UNKNOWN;

}
