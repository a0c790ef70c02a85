/*
 * Request body that Jackson writes as a JSON array of profile strings under viewedProfiles.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonProperty

data class MatchConnectionsViewedRequest(
    @JsonProperty("viewedProfiles") val viewedProfiles: List<String>,
)
