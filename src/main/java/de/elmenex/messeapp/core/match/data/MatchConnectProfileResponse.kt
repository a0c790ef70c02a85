/*
 * Jackson builds this reply through the annotated constructor and ignores unknown fields; the JSON
 * key beConnectionToken is read into the property named token.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchConnectProfileResponse @JsonCreator constructor(
    @JsonProperty("profile") val profile: MatchPersonJson,
    @JsonProperty("beConnectionToken") val token: String,
)
