/*
 * Reads the connection token from the JSON field beConnectionToken; other fields are skipped, and
 * a missing token gives null.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AppDeviceResponse @JsonCreator constructor(
        @JsonProperty("beConnectionToken") val token: String?
)
