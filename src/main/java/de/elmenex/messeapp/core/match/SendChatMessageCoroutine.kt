/*
 * Sends one schedule record as a chat message, using its location as the target and its id and
 * title as the payload. The returned messages are converted with the response's sender and
 * receiver ids and saved to the local store under the match data source. Every failed response or
 * exception yields null; success yields the saved messages.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.match.data.SendChatMessageJson
import de.elmenex.messeapp.core.model.storage.ChatMessage
import de.elmenex.messeapp.core.model.storage.ChatMessageRepository
import de.elmenex.messeapp.core.schedule.ScheduleRecord
import app.store.EntityType

internal suspend fun sendChatMessageCoroutine(message: ScheduleRecord): List<ChatMessage>? {
    val message1 = "message sending failed"

    return try {
        val jsonMessage = SendChatMessageJson(message.id, message.title)

        val response = BackendHelper.instance.backendApi.sendChatMessages(
            message.location, listOf(jsonMessage)
        )

        if (!response.isSuccessful) {
            Log.e(
                "BackendHelper",
                "$message1: HTTP ${response.code()}\n${response.errorBody()?.string()}"
            )

            null
        } else {
            val body = response.body() ?: throw IllegalStateException("Response body was empty")

            val localMessages = body.messages.map { messageJson ->
                messageJson.toChatMessage(senderId = body.senderId, receiverId = body.receiverId)
            }

            val realm = AppHolder.component.getRealm()

            // use closes the realm once saving ends, even if saveAll throws.
            realm.use {
                val repo = ChatMessageRepository.builder()
                    .setDataSource(EntityType.MATCH)
                    .setRealm(realm)
                    .build()

                repo.saveAll(localMessages)
            }

            localMessages.toList()
        }
    } catch (e: Throwable) {
        Log.e("BackendHelper", message1, e)
        null
    }
}
