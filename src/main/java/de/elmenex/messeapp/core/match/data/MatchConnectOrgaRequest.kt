/*
 * Request body with a status and optional message, exposed to Java as plain public fields.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonProperty

data class MatchConnectOrgaRequest(@JvmField @JsonProperty("status") val status: String,
                                   @JvmField @JsonProperty("message") val message: String?)
