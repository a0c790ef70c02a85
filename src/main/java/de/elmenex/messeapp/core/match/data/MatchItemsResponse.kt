/*
 * Describes one page of match results: grouped items, page number and size, a count of unviewed
 * connections and extra MatchPersonJson entries. Every field except hasNextPage is nullable, so
 * callers must handle absent values, while hasNextPage is a plain non-null Boolean.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchItemsResponse @JsonCreator constructor(
    @JsonProperty("items") val items: List<RequestGroupJson>?,
    @JsonProperty("page") val page: Int?,
    @JsonProperty("itemsPerPage") val itemsPerPage: Int?,
    @JsonProperty("totalUnviewedConnections") val totalUnviewedConnections: Long?,
    @JsonProperty("hasNextPage") val hasNextPage: Boolean,
    @JsonProperty("extraItems") val extraItems: List<MatchPersonJson>?,
)
