/*
 * Jackson request body with four optional constructor fields that default to null, plus two fixed
 * body properties.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonProperty
import de.elmenex.messeapp.core.tools.AppUtils

data class AppDeviceRequest (
        @JsonProperty var deviceToken: String? = null,
        @JsonProperty var sotUserId: String? = null,
        @JsonProperty var pushInterests: List<String>? = null,
        @JsonProperty var oldEndpointArn: String? = null
) {
    @JsonProperty val kind = "android"
    /**
     * Computed when the instance is built; body properties are left out of equals, copy and
     * toString.
     */
    @JsonProperty val language: String = AppUtils.getDeviceLanguage()
}
