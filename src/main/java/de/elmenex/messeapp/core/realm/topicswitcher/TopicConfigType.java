/*
 * Topic types, read from JSON as "inapp" and "store".
 */
package de.elmenex.messeapp.core.realm.topicswitcher;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum TopicConfigType
{
    @JsonProperty("inapp")
    INAPP,

    @JsonProperty("store")
    STORE
}
