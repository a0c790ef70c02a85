/*
 * Pairs a key with a url for one data privacy document; Jackson fills both through the constructor
 * and skips unknown fields.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchDataPrivacyDoc @JsonCreator constructor(
    @JsonProperty("key") val key: String,
    @JsonProperty("url") val url: String,
)
