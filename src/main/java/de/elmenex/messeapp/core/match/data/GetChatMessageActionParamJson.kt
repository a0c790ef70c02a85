/*
 * Parses the parameter of an action that carries only a senderId; any other JSON fields are
 * ignored.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GetChatMessageActionParamJson @JsonCreator constructor(
        @JsonProperty("senderId") val senderId: String
)
