/*
 * Jackson reads the logo URL from a JSON response through the annotated constructor.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON fields are skipped, not rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public data class MatchProfileLogoResponse @JsonCreator constructor(
    @JsonProperty("logoUrl")
    public val logoUrl: String,
)
