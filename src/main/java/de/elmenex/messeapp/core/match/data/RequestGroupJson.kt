/*
 * Holds a group number plus an optional sotUser and orgaConnectionRequest.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both references may be null; unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public data class RequestGroupJson(
    @JsonProperty("group")
    @JvmField
    public val group: Int,
    @JsonProperty("sotUser")
    @JvmField
    public val sotUser: MatchPersonJson?,
    @JsonProperty("orgaConnectionRequest")
    @JvmField
    public val orgaConnectionRequest: MatchOrganizationRefJson?,
)
