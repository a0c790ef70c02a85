/*
 * Jackson reads two MatchPersonJson lists from a JSON response.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Either list may be null when absent, so callers must check before iterating.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public data class PublicMatchPersonsResponse @JsonCreator constructor(
    @JsonProperty("publicPersonProfiles")
    public val publicPersonProfiles: List<MatchPersonJson>?,
    @JsonProperty("extraItems")
    public val extraItems: List<MatchPersonJson>?,
)
