/*
 * Holds the actionType and actionParam strings from a JSON payload; either may be null.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonProperty

public data class QRCodeHandleActionResponse(
    @JsonProperty("actionType")
    @JvmField
    public val actionType: String?,
    @JsonProperty("actionParam")
    @JvmField
    public val actionParam: String?,
)
