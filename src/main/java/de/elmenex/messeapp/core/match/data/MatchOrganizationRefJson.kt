/*
 * Jackson-bound pair of string identifiers, a sotUserId and an orgaId; both must be present, and
 * unknown JSON fields are ignored.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchOrganizationRefJson(
    @JsonProperty("sotUserId") @JvmField val sotUserId: String,
    @JsonProperty("orgaId") @JvmField val orgaId: String,
)
