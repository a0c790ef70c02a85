/*
 * Jackson reads two counters, unviewedRequested and unviewedConnected, from a JSON response
 * through the annotated constructor.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both counts are Long values; unknown fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public data class MatchUnviewedConnectionsResponse @JsonCreator constructor(
    @JsonProperty("unviewedRequested")
    public val unviewedRequested: Long,
    @JsonProperty("unviewedConnected")
    public val unviewedConnected: Long,
)
