/*
 * Request body that Jackson writes with one muted boolean flag.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonProperty

public data class SetConversationMuteStatusRequest(
    @JsonProperty("muted")
    @JvmField
    public val muted: Boolean,
)
