/*
 * Loads one page of the conversation with a person and converts its messages to ChatMessage
 * objects. It can save them to the match repository and returns them with the page number and
 * hasNextPage. It then deletes local ScheduleRecords whose realmId equals a returned message's
 * clientId. Failures throw rather than returning null.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import app.store.EntityType
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.error.MessageException
import de.elmenex.messeapp.core.model.storage.ChatMessageRepository

suspend fun getConversation(
        personId: String,
        lastTimestamp: String?,
        pageNumber: Int,
        numPerPage: Int,
        saveMessages: Boolean): ConversationResult {

    // This must run before profileStore and backendApi are used below.
    BackendHelper.instance.ensureInitialized()

    val profile =
            BackendHelper.instance.profileStore.userProfile ?: throw IllegalStateException(
                    "no user profile found")

    val response = BackendHelper.instance.backendApi.getConversation(profile,
            personId,
            lastTimestamp,
            pageNumber,
            numPerPage)

    // A 403 means the login is no longer accepted, so the app device is recreated and the caller
    // gets a MessageException.
    if (response.code() == 403) {

        BackendHelper.instance.recreateAppDevice()
        throw MessageException("New user login is required.")
    }
    val body = if (response.isSuccessful) {

        response.body() ?: throw IllegalStateException("Response was empty")
    } else {

        Log.e("BackendHelper", "HTTP ${response.code()}\n${response.errorBody()?.string()}")
        // The message holds only the HTTP code, for example "500".
        throw IllegalStateException(response.code().toString())
    }

    val messages = body.messages ?: throw IllegalStateException("Response was empty")
    val chatMessages = messages.map { it.toChatMessage() }

    if (saveMessages) {

        val repository = ChatMessageRepository.builder().setDataSource(EntityType.MATCH).build()
        repository.use { it.saveAll(chatMessages) }
    }

    // This cleanup runs even when saveMessages is false, and mapNotNull drops messages that have
    // no clientId.
    AppHolder.component.userContentRealm().use { realm ->

        realm.executeTransaction(DeleteByRealmIdTransaction(
                messages.mapNotNull { it.clientId }.toTypedArray()))
    }

    return ConversationResult(
            chatMessages, pageNumber, body.hasNextPage)
}
