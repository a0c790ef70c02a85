/*
 * Parses a list of chat messages together with top-level sender and receiver ids, which
 * toChatMessage can take to override each message's own ids.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatMessagesJson @JsonCreator constructor(
        @JsonProperty("senderId") val senderId: String,
        @JsonProperty("receiverId") val receiverId: String,
        @JsonProperty("messages") val messages: List<ChatMessageJson>
)
