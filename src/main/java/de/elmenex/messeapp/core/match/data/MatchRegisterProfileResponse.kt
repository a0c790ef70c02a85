/*
 * Jackson reads one profile id from a JSON response via the annotated constructor.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra fields are ignored; a missing profileId fails construction, since the parameter is
 * non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public data class MatchRegisterProfileResponse @JsonCreator constructor(
    @JsonProperty("profileId")
    public val profileId: String,
)
