/*
 * Holds a match person as parsed from JSON by Jackson and turns it into a storage Person through
 * toPerson. Only id is required. Every other property may be absent and then stays null. toPerson
 * copies only some of these fields; the list fields, displayName, matchActive and person are kept
 * on this object alone.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import de.elmenex.messeapp.core.model.storage.Person

/**
 * ignoreUnknown lets extra server fields parse without error, and NON_NULL leaves null properties
 * out when this object is serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class MatchPersonJson @JsonCreator constructor(
    @JsonProperty("id") val id: String,
    @JsonProperty("displayName") val displayName: String?,
    @JsonProperty("firstName") val firstName: String?,
    @JsonProperty("lastName") val lastName: String?,
    @JsonProperty("matchActive") val matchActive: Boolean?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("phone") val phone: String?,
    @JsonProperty("mobile") val mobile: String?,
    @JsonProperty("company") val company: String?,
    @JsonProperty("position") val position: String?,
    @JsonProperty("infotext") val infotext: String?,
    @JsonProperty("areaOfResponsibility") val areaOfResponsibility: String?,
    @JsonProperty("logoUrl") val logoUrl: String?,
    @JsonProperty("categories") val categories: List<String>?,
    @JsonProperty("interests") val interests: List<String>?,
    @JsonProperty("languages") val languages: List<String>?,
    @JsonProperty("requestMessage") val requestMessage: String?,
    @JsonProperty("myConnectionStatus") val myConnectionStatus: String?,
    @JsonProperty("myConnectionViewed") val myConnectionViewed: Boolean?,
    @JsonProperty("connectedSotUsers") val connectedSotUsers: List<String>?,
    @JsonProperty("person") val person: String?,
    @JsonProperty("isChatMuted") val isChatMuted: Boolean?,
    @JsonProperty("lastChatMessage") val lastChatMessage: ChatMessageJson?,
) {
    /**
     * Builds a fresh Person on each call and renames fields on the way: position becomes role,
     * infotext becomes biography, areaOfResponsibility becomes jobTitle and requestMessage becomes
     * remark.
     */
    fun toPerson(): Person = Person().apply {
        this.realmId = this@MatchPersonJson.id
        // The safe-call trim keeps null as null. For example, " Anna " becomes "Anna", and a value
        // of only spaces becomes an empty string.
        this.firstName = this@MatchPersonJson.firstName?.trim()
        this.lastName = this@MatchPersonJson.lastName?.trim()
        this.company = this@MatchPersonJson.company?.trim()
        this.email = this@MatchPersonJson.email?.trim()
        this.phone = this@MatchPersonJson.phone?.trim()
        this.mobile = this@MatchPersonJson.mobile?.trim()
        this.role = this@MatchPersonJson.position?.trim()
        this.biography = this@MatchPersonJson.infotext?.trim()
        this.jobTitle = this@MatchPersonJson.areaOfResponsibility?.trim()
        // logoUrl is copied as is, without the trim applied to the text fields.
        this.pictureUrl = this@MatchPersonJson.logoUrl
        this.remark = this@MatchPersonJson.requestMessage?.trim()
        // The connection status string is passed through unchanged and not trimmed.
        this.status = this@MatchPersonJson.myConnectionStatus
        // A missing myConnectionViewed counts as viewed, so visible is true unless the server
        // sends false.
        this.visible = this@MatchPersonJson.myConnectionViewed ?: true
        // The chat-muted flag is stored as hidden and defaults to false when absent.
        this.hidden = this@MatchPersonJson.isChatMuted ?: false
        // The nested message is converted by its own toChatMessage, and lastMessage stays null
        // when no message was sent.
        this.lastMessage = this@MatchPersonJson.lastChatMessage?.toChatMessage()
    }
}
