/*
 * Keeps a chat's local message store in step with the backend and publishes changes through
 * LiveData. Push payloads enter through shouldNotifyChat and processIncomingMessage, which refetch
 * a sender's conversation or store an incoming message. A message whose predecessor is not stored
 * yet is held in a buffer. That buffer is drained either when the predecessor arrives or by a
 * delayed refetch on the main looper. sendMessage stores an outgoing ScheduleRecord, and
 * sendPendingMessages sends the unsent records in timestamp order. A set of in-flight ids keeps
 * overlapping sends apart.
 */
package de.elmenex.messeapp.core.match

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.store.EntityType
import com.fasterxml.jackson.databind.ObjectMapper
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.match.data.GetChatMessageActionParamJson
import de.elmenex.messeapp.core.match.data.ProcessChatMessageActionParamJson
import de.elmenex.messeapp.core.schedule.ScheduleRecord
import de.elmenex.messeapp.core.schedule.ScheduleRepository
import de.elmenex.messeapp.core.model.storage.ChatMessage
import de.elmenex.messeapp.core.model.storage.ChatMessageRepository
import io.realm.kotlin.oneOf
import io.realm.kotlin.where
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatManager @Inject constructor(private val userProfileHelper: UserProfileStore) : CoroutineScope {

    private val scope = ScopeFactory.createScope("ChatManager")
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Set only through setCurrentUserId; a message whose sender equals it makes shouldNotifyChat
     * and processIncomingMessage return false.
     */
    private var currentUserId: String? = null

    /**
     * Each value pairs a conversation partner id with messages new to observers; it is posted by
     * fetches, by the predecessor chain and by successful sends.
     */
    private val _newMessagesLiveData = MutableLiveData<Pair<String, List<ChatMessage>>>()
    val newMessages: LiveData<Pair<String, List<ChatMessage>>>
        get() = _newMessagesLiveData

    /**
     * Gets a record right after sendMessage builds it, and again as a visible copy when sending
     * returns no chat message.
     */
    private val _pendingMessageLiveData = MutableLiveData<ScheduleRecord>()
    val pendingMessageLiveData: LiveData<ScheduleRecord>
        get() = _pendingMessageLiveData

    private val _deletedMessageIdLiveData = MutableLiveData<String>()
    val deletedMessageIdLiveData: LiveData<String>
        get() = _deletedMessageIdLiveData

    private val _muteStatusLiveData = MutableLiveData<Pair<String, Boolean>>()
    val muteStatusLiveData: LiveData<Pair<String, Boolean>>
        get() = _muteStatusLiveData

    /**
     * Runs the delayed refetch of buffered conversations; removeCallbacksAndMessages(null) on it
     * cancels that pending flush.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Outer key is the conversation partner id; inner key is the missing predecessor's id and the
     * value is the message waiting for it, so a second message with the same predecessor replaces
     * the first.
     */
    private val bufferedMessages = mutableMapOf<String, MutableMap<String, ChatMessage>>()

    private fun fetchMessages(personId: String, conversationIds: List<String> = emptyList()) {
        // A fetch discards this person's buffered messages, because the fetch returns them anyway,
        // and supersedes a pending delayed flush when no other conversation is still buffered.
        bufferedMessages[personId]?.clear()
        if (bufferedMessages.values.all { it.isEmpty() }) mainHandler.removeCallbacksAndMessages(null)
        launch(BackendHelper.instance.dispatcher) {
            val chatMessages = BackendHelper.instance.searchPersons(personId, null, 0, 25, false).chatMessages
            val allChatMessages = chatMessages.toMutableList()
            ChatMessageRepository.builder().setDataSource(EntityType.MATCH).build().use { repository ->
                val idsToFilter = chatMessages.map { it.id }.toMutableList()
                idsToFilter.removeAll(conversationIds)
                // The query runs before saveAll, so it sees only earlier stores; e.g. fetched [m1,
                // m2, m3] with m1 stored and m3 in conversationIds posts [m2, m3].
                val previousMessageIds = repository.realm.where<ChatMessage>()
                    .oneOf("realmId", idsToFilter.toTypedArray())
                    .findAll()
                    .map { it.id }
                previousMessageIds.forEach { allChatMessages.removeAll { message -> message.id == it } }
                repository.saveAll(chatMessages)
            }
            if (allChatMessages.isNotEmpty()) {
                _newMessagesLiveData.postValue(Pair(personId, allChatMessages))
            }
        }
    }
    private fun handleIncomingMessage(message: ChatMessage, conversationId: String) {
        // Null means the message is a duplicate already stored by realmId. False means it needs no
        // predecessor or the predecessor is stored, and true means the predecessor is missing. The
        // message is saved before this check, even when it ends up buffered.
        val missingPrevious = ChatMessageRepository.builder().setDataSource(EntityType.MATCH).build().use { repository ->
            if (repository.findById(message.realmId) != null) return@use null
            repository.save(message)
            return@use message.previousMessageId?.let { previousMessageId ->
                val previousMessage = repository.realm.where<ChatMessage>()
                    .equalTo("realmId", previousMessageId)
                    .findFirst()
                previousMessage == null
            } ?: false
        }
        if (missingPrevious == null) return
        if (missingPrevious) {
            // keep the message until its predecessor arrives, refetch the buffered conversations after a second
            Log.d("ChatManager", "Message buffered (missing predecessor): ${message.text}")
            synchronized(this) {
                // Keyed by predecessor id so the chain walk finds it in one lookup; the !! holds
                // because missingPrevious is only true when previousMessageId is set.
                bufferedMessages.getOrPut(conversationId) { mutableMapOf() }[message.previousMessageId!!] = message
            }
            // Cancelling first restarts the one-second timer on every new gap, so a burst of
            // out-of-order messages causes one refetch, a second after the last.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({
                synchronized(this) {
                    bufferedMessages.forEach { (personId, conversations) ->
                        fetchMessages(personId, conversations.map { it.value }.sortedByDescending { it.date }.map { it.id })
                    }
                    bufferedMessages.clear()
                }
            }, 1000)
        } else {
            val allMessages = mutableListOf(message)
            Log.d("ChatManager", "Predecessor exists for message: ${message.text} / id: ${message.id})")
            var lastMessageId: String? = message.id
            // Walks forward from this message, each step removing the buffered message whose
            // predecessor was the last one added. E.g. with buffer {A→B, B→C}, an arriving A gives
            // [A, B, C].
            while (lastMessageId != null) {
                val nextMessage = bufferedMessages[conversationId]?.remove(lastMessageId)
                if (nextMessage != null) {
                    Log.d("ChatManager", "Message is predecessor of buffered message: ${nextMessage.text} / id: ${nextMessage.id}")
                    allMessages.add(nextMessage)
                }
                lastMessageId = nextMessage?.id
            }
            // An emptied map is dropped so the delayed flush does not refetch that conversation.
            val conversation = bufferedMessages[conversationId]
            if (conversation?.isEmpty() == true) {
                bufferedMessages.remove(conversationId)
            }
            _newMessagesLiveData.postValue(conversationId to allMessages)
        }
    }

    fun deletePendingMessage(messageId: String) {
        // Looks the record up by realmId; an unknown id returns without posting anything.
        AppHolder.component.userContentRealm().use { ucRealm ->
            val pendingMessage = ucRealm.where<ScheduleRecord>()
                .equalTo("realmId", messageId)
                .findFirst() ?: return
            ucRealm.executeTransaction { pendingMessage.deleteFromRealm() }
            _deletedMessageIdLiveData.postValue(messageId)
        }
    }
    fun shouldNotifyChat(payload: String?): Boolean {
        // With no observer of new messages or no payload, nothing is fetched and the answer is
        // true.
        if (!_newMessagesLiveData.hasActiveObservers()) return true
        if (payload == null) return true
        try {
            val senderId = ObjectMapper().readValue(payload, GetChatMessageActionParamJson::class.java).senderId
            // Only the sender is read from the payload, so that conversation is refetched;
            // unparsable payloads answer false.
            fetchMessages(senderId)
            return senderId != currentUserId
        } catch (t: Throwable) {
            return false
        }
    }
    fun processIncomingMessage(payload: String?): Boolean {
        if (!_newMessagesLiveData.hasActiveObservers()) return true
        if (payload == null) return true
        return try {
            val paramJson = ObjectMapper().readValue(payload, ProcessChatMessageActionParamJson::class.java)
            val receivedChatMessage = paramJson.message.toChatMessage()
            val personId = userProfileHelper.userProfile?.id
            // The partner is the side that is not the profile id: own id u1 with sender u1 and
            // receiver u2 gives u2; if both sides are u1, false is returned unhandled.
            val conversationPartnerId = (receivedChatMessage.senderId.takeIf { it != personId }
                ?: receivedChatMessage.receiverId.takeIf { it != personId }) ?: return false
            handleIncomingMessage(receivedChatMessage, conversationPartnerId)
            receivedChatMessage.senderId != currentUserId
        } catch (t: Throwable) {
            Log.e("ChatManager", "Error processing chat message", t)
            true
        }
    }

    fun sendMessage(message: String, receiverId: String) {
        // This local shadows the field and comes from the profile store, not from
        // setCurrentUserId.
        val currentUserId = AppHolder.component.userProfileStore.userProfile?.id
        // Title holds the text, location the receiver, summary the sender; visible starts false.
        val pendingMessage = ScheduleRecord().apply {
            realmId = UUID.randomUUID().toString()
            title = message
            location = receiverId
            date = Date()
            summary = currentUserId
            visible = false
        }
        // Posted before anything is saved or sent, so observers see the record at once.
        _pendingMessageLiveData.postValue(pendingMessage)
        launch(BackendHelper.instance.dispatcher) {
            ScheduleRepository.builder().setDataSource(EntityType.MATCH).build().use { repository ->
                repository.save(pendingMessage)
                repository.setConfirmed(true, listOf(pendingMessage))
                // Sends every unsent, non-failed record not already in flight, so older records go
                // out too.
                sendPendingMessages(repository)
                repository.realm.refresh()
            }
        }
    }
    /**
     * Ids of records being sent; the query excludes them so overlapping sendMessage coroutines do
     * not send one record twice.
     */
    private val pendingMessageIds = mutableSetOf<String>()
    private suspend fun sendPendingMessages(repository: ScheduleRepository) {
        val realm = repository.realm
        val pendingMessages = realm.where<ScheduleRecord>()
            .equalTo("failed", false)
            // not() negates the following oneOf condition
            .not()
            .oneOf("realmId", pendingMessageIds.toTypedArray())
            .sort("timestamp")
            .findAll()
        pendingMessageIds += pendingMessages.map { it.id }
        pendingMessages.forEach { pendingMessage ->
            val unmanagedPendingMessage = realm.copyFromRealm(pendingMessage)
            val sendingStartTime = System.currentTimeMillis()
            val chatMessage = BackendHelper.instance.fetchPersonData(unmanagedPendingMessage)
            val sendingTime = System.currentTimeMillis() - sendingStartTime
            // Each send takes at least 500 ms: one done in 120 ms waits another 380 ms.
            if (sendingTime < 500) delay(500 - sendingTime)
            // Read before the transaction because a managed record cannot be accessed once
            // deleted.
            val pendingMessageId = pendingMessage.id
            realm.executeTransaction {
                // A null result keeps the record and makes it visible; a returned chat message
                // deletes the record and is posted under its receiver id.
                if (chatMessage == null) {
                    pendingMessage.visible = true
                    unmanagedPendingMessage.visible = true
                    _pendingMessageLiveData.postValue(unmanagedPendingMessage)
                } else {
                    pendingMessage.deleteFromRealm()
                    _newMessagesLiveData.postValue(Pair(chatMessage.receiverId, listOf(chatMessage)))
                }
            }
            // Removed only after the transaction, so another call cannot pick the record up
            // mid-send.
            pendingMessageIds.remove(pendingMessageId)
        }
    }

    /**
     * sets the current user id
     */
    fun setCurrentUserId(currentUserId: String?) {
        this.currentUserId = currentUserId
    }

    /**
     * Set the mute status of a conversation.
     * If mute status was set successfully a LiveData with result is set.
     */
    suspend fun setConversationMuteStatus(
        conversationId: String, muteConversation: Boolean
    ): Boolean {
        // Only a true result posts to muteStatusLiveData; false posts nothing.
        val onSuccess = BackendHelper.instance.setConversationMuteStatus(
            conversationId, muteConversation
        )
        if (onSuccess) {
            _muteStatusLiveData.postValue(Pair(conversationId, muteConversation))
        }
        return onSuccess
    }
}
