/*
 * Pairs a clientId with message text for a chat message, built by Jackson through the annotated
 * constructor.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public data class SendChatMessageJson @JsonCreator constructor(
    @JsonProperty("clientId")
    public val clientId: String,
    @JsonProperty("message")
    public val message: String,
)
