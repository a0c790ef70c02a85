/*
 * Request body that Jackson writes as a messages array of SendChatMessageJson entries.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonProperty

public data class SendChatMessagesRequest(
    @JsonProperty("messages")
    @JvmField
    public val messages: List<SendChatMessageJson>,
)
