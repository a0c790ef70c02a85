/*
 * Maps a server chat message from JSON and converts it into a storage ChatMessage; unknown JSON
 * fields are ignored.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import de.elmenex.messeapp.core.model.storage.ChatMessage
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatMessageJson @JsonCreator constructor(
        @JsonProperty("id") val id: String,
        @JsonProperty("previousMessageId") val previousMessageId: String?,
        @JsonProperty("clientId") val clientId: String?,
        @JsonProperty("senderId") val senderId: String?,
        @JsonProperty("receiverId") val receiverId: String?,
        @JsonProperty("timestamp") val timestamp: Long,
        @JsonProperty("message") val message: String
){
    /**
     * Copies each field into a new ChatMessage, using the arguments for sender and receiver when
     * they are non-null, else the parsed ids.
     */
    fun toChatMessage(senderId: String? = null, receiverId: String? = null): ChatMessage{
        val ret = ChatMessage()
        ret.setRealmId(id)
        ret.setSenderId(senderId ?: this.senderId)
        ret.setReceiverId(receiverId ?: this.receiverId)
        // The timestamp is taken as epoch milliseconds, which is what java.util.Date expects.
        ret.setDate(Date(timestamp))
        ret.setText(message)
        ret.setPreviousMessageId(previousMessageId)
        // The clientId is stored in the subject field.
        ret.subject = clientId
        return ret
    }
}
