/*
 * Wraps one ChatMessageJson under the key message, read by Jackson through the annotated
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
public data class ProcessChatMessageActionParamJson @JsonCreator constructor(
    @JsonProperty("message")
    public val message: ChatMessageJson,
)
