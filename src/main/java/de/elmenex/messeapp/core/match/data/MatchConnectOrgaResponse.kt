/*
 * Holds the reply to an organisation connect call as read by Jackson, which skips unknown fields;
 * message is the only nullable field.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchConnectOrgaResponse(
    @JsonProperty("sotUser") val sotUser: String,
    @JsonProperty("orga") val orga: String,
    @JsonProperty("status") val status: String,
    @JsonProperty("message") val message: String?,
)
