/*
 * Wraps a match person response as one optional profile plus an optional list of extra person
 * entries, ignoring unknown JSON fields.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchPersonResponse @JsonCreator constructor(
    @JsonProperty("profile") val profile: MatchPersonJson?,
    @JsonProperty("extraItems") val extraItems: List<MatchPersonJson>?,
)
