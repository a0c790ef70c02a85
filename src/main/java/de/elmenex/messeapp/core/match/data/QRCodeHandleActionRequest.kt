/*
 * Request body that Jackson writes as a single qrContent string field.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonProperty

public data class QRCodeHandleActionRequest(
    @JsonProperty("qrContent")
    @JvmField
    public val qrContent: String,
)
