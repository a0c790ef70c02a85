/*
 * Reads the beConnectionToken returned by a logout call into the property token and ignores any
 * other JSON fields.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchLogoutResponse @JsonCreator constructor(
    @JsonProperty("beConnectionToken") val token: String,
)
