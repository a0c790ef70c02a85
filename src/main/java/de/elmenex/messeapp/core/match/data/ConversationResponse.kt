/*
 * Parses one page of a conversation with paging info; the JSON keys hasNextpage and itemsPerpage
 * use a lowercase p and map to camel-case properties.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConversationResponse @JsonCreator constructor(
        @JsonProperty("messages") val messages: List<ChatMessageJson>?,
        @JsonProperty("page") val page: Int?,
        @JsonProperty("hasNextpage") val hasNextPage: Boolean,
        @JsonProperty("itemsPerpage") val itemsPerPage: Int?
)
