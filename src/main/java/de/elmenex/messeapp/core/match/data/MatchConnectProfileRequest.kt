/*
 * Request body that Jackson writes as JSON with a single userToken field.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonProperty

data class MatchConnectProfileRequest(
    @JsonProperty("userToken") val userToken: String,
)
