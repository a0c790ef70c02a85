/*
 * Shows one chat conversation as a newest-first list of own messages (BooleanMessage), partner
 * messages (PlainMessage) and DateSeparator headers, all kept in the mutable items list. loadItems
 * first reads stored ChatMessage records in slices of 25. Once no stored slice remains, it fetches
 * pages from BackendHelper. Each batch goes through insertItems, which rebuilds the date headers
 * where old and new items meet. While the page is started, three ChatManager LiveData observers
 * patch items for new, pending and deleted messages and then post a Token with fragmentTag.
 * receiverId must be assigned before any load, onResume or observer callback.
 */
package de.elmenex.messeapp.core.chat.list

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.network.ViewUtils.setGone as collapse
import de.elmenex.messeapp.core.network.ViewUtils.setInvisible as hide
import de.elmenex.messeapp.core.network.DateChecks
import de.elmenex.messeapp.core.network.ViewUtils.setVisible as show
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.match.ChatManager
import de.elmenex.messeapp.core.schedule.ScheduleRecord
import de.elmenex.messeapp.core.model.storage.ChatMessage
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.favorites2.ListPage
import de.elmenex.messeapp.core.sponsor2.AppSettings
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateStyle
import de.elmenex.messeapp.core.tools.formatMedium
import de.elmenex.messeapp.core.tools.formatWithStyles
import de.elmenex.messeapp.core.tools.truncateToDay
import app.listengine.model.Token
import app.listengine.api.ItemCounter
import app.listengine.api.ListEngine.ListCallback
import de.elmenex.module.android.listengine.recycler.Insets
import de.elmenex.module.android.listengine.recycler.RecyclerListFragment
import de.elmenex.module.android.listengine.recycler.SectionPair
import io.realm.Sort
import de.elmenex.messeapp.core.list.query.RealmResultsList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class ChatMessageListPageItem @Inject constructor(pageManager: PageManager, bannerHandler: AppSettings, val chatManager: ChatManager) : ListPage<Message2>(pageManager, bannerHandler), RecyclerListFragment.LayoutManagerProvider<Message2>, CoroutineScope {

    /**
     * The chat partner's id; it is lateinit, so reading it before assignment throws, and every
     * query, observer filter and setCurrentUserId call uses it.
     */
    lateinit var receiverId: String
    /**
     * Index 0 is the newest entry, and each day's entries are followed by their DateSeparator.
     */
    private val items = mutableListOf<Message2>()
    /**
     * Set by close(); from then on loadItems starts nothing, but a running fetch is not cancelled.
     */
    private var closed = false
    /**
     * False until a load has finished and again after reset(); while false, loadMoreItems starts a
     * load and all three observers ignore updates.
     */
    private var cacheReady = false
    /**
     * While true, loadItems reads the next stored slice; otherwise it asks the server.
     */
    private var hasMore = true
    /**
     * Zero-based index of the next stored slice of 25; slice 0 also brings the pending records.
     */
    private var pageIndex = 0
    /**
     * Next server page to request, set to the last response's page plus one.
     */
    private var pageNumber = 0
    /**
     * Id of the last record in the latest stored slice, which can be the extra 26th record; it is
     * passed to fetchConversation.
     */
    private var lastMessageId: String? = null
    /**
     * The running load; a new loadItems call or reset() cancels it, and a finished load sets it to
     * null.
     */
    private var fetchJob: Job? = null
    private val scope = ScopeFactory.createScope("ChatMessageListPageItem")
    /**
     * Because coroutineContext comes from this scope, plain launch calls here and in
     * ChatFetchExceptionHandler run in it.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    /**
     * Whether the server may hold older messages; setItemCounter combines it with hasMore.
     */
    private var hasMoreRemote: Boolean = true
    private val pageName = AnalyticsTracker.PageRoute.CHAT_MESSAGE_LIST.toString()
    /**
     * Receives (senderId, messages) and either merges the new messages into items or resets the
     * page when they do not attach to the newest shown message.
     */
    private val messagesObserver = Observer<Pair<String, List<ChatMessage>>> { pair ->
        val senderId = pair.first
        val messages = pair.second

        Log.d("ChatMessageListPageItem", "${messages.size} new messages. receiverId: $senderId")

        if (senderId != this.receiverId || !cacheReady) return@Observer
        Log.d("ChatMessageListPageItem", "Messages: ${messages.joinToString(",") { it.text }}")
        // find index of first message which is actual text message
        // not a pending message or date separator
        val position = items.indexOfFirst { it is PlainMessage || (it is BooleanMessage && it.answer == null) }

        // check if we should insert messages or completely reset data
        val reset = (position >= 0) && (messages.lastOrNull()?.previousMessageId != (items[position] as? TextMessage)?.id)

        // Example: if the newest confirmed entry has id m9 but the last new message has
        // previousMessageId m7, reset is true; with no confirmed entry at all, reset is false and
        // the batch is appended.
        Log.d("ChatMessageListPageItem", "Reset necessary: $reset")

        // reset() leaves hasMore and cacheReady false, so observers ignore updates until a later
        // loadItems finishes, and that load uses the server branch.
        if (reset) {
            reset()
        } else {
            val newItems = messages.map {
                // A message addressed to the partner is the user's own and becomes a
                // BooleanMessage with no answer; every other message becomes a PlainMessage.
                if (it.receiverId == this.receiverId) {
                    BooleanMessage(it.id, it.text, it.date, null)
                } else {
                    PlainMessage(it.id, it.text, it.date)
                }
            }.toMutableList<Message2>()
            val newItemIds = messages.map { it.subject }.toSet()
            // Own entries for which hasAnswer() holds and whose id appears as the subject of a new
            // message; they are collected before the insertion and removed after it.
            val removals = items.filterIsInstance<BooleanMessage>()
                .filter { it.hasAnswer() && newItemIds.contains(it.id) }

            // The batch goes in front of the newest confirmed entry, behind any status-marked own
            // entries and separators before it; if there is no such entry, it goes at the old end.
            if (position >= 0) {
                insertItems(newItems, position)
            } else {
                insertItems(newItems, null)
            }

            items.removeAll(removals)
        }

        EventBus.getDefault().post(Token(fragmentTag))
    }
    private val pendingObserver = Observer<ScheduleRecord> {
        Log.d("ChatMessageListPageItem", "new pending message: ${it.title} failed: ${it.visible} receiverId: ${it.location}")

        if (it.location != this.receiverId || !cacheReady) return@Observer

        // An unknown id changes nothing here, but the Token is still posted.
        if (it.visible) {
            Log.d("ChatMessageListPageItem", "changing status of existing pending message to failed")
            val item = items.find { item ->
                item is BooleanMessage && item.id == it.id
            } as? BooleanMessage
            // An answer of true makes bindView show the failed icon instead of the time.
            item?.answer = true
        } else {
            Log.d("ChatMessageListPageItem", "adding new pending message to chat")
            val pendingMessage = BooleanMessage(it.id, it.title, it.date, false)
            // An answer of false shows the pending icon; index 0 makes the record the newest
            // entry.
            insertItems(mutableListOf<Message2>(pendingMessage), 0)
        }

        EventBus.getDefault().post(Token(fragmentTag))
    }
    /**
     * Removes the own entry with the deleted id; for an unknown id nothing changes and no Token is
     * posted.
     */
    private val removedIdObserver = Observer<String> {
        val removedItemIndex = items.indexOfFirst { item ->
            item is BooleanMessage && item.id == it
        }

        if (removedItemIndex >= 0) {
            items.removeAt(removedItemIndex)

            // remove date header when no messages on the same day exist anymore
            val removedItem = items.getOrNull(removedItemIndex)
            // After removeAt, this index holds the entry that followed the removed one, so a
            // DateSeparator here is the header that closed the removed entry's day.
            if (removedItem is DateSeparator) {
                val prevItem = items.getOrNull(removedItemIndex - 1)
                // The separator is kept only when the newer neighbour has exactly its timestamp;
                // at index -1 getOrNull gives null, so after removing the newest entry a following
                // separator is always dropped.
                if (prevItem?.timestamp != removedItem.timestamp) {
                    items.removeAt(removedItemIndex)
                }
            }

            EventBus.getDefault().post(Token(fragmentTag))
        }
    }

    /**
     * Two dates count as the same day when their truncateToDay values are equal.
     */
    @Suppress("DEPRECATION")
    private fun Date.isSameDay(date: Date): Boolean {
        return truncateToDay() == date.truncateToDay()
    }

    /**
     * Walks a newest-first list and leaves a DateSeparator after the last entry of each day,
     * carrying that entry's timestamp. For example, [A(Tue), B(Mon)] becomes [A, Sep(Tue), B],
     * plus Sep(Mon) at the end when forceAddFirst is set. A separator followed by an entry of its
     * own day is removed, so a header pulled in by insertItems disappears when its day continues.
     */
    @Suppress("DEPRECATION")
    private fun insertDateHeaders(messages: MutableList<Message2>, forceAddFirst: Boolean) {
        var previousMessage: Message2? = null
        var counter = 0
        while (counter < messages.size) {
            val message = messages[counter]

            if (previousMessage != null) {
                val isSameDay = previousMessage.timestamp.isSameDay(message.timestamp)

                if (previousMessage is DateSeparator && isSameDay) {
                    // Steps back so counter again points at the current message, which moved up
                    // one slot.
                    messages.removeAt(counter - 1)
                    counter--
                }

                if (previousMessage !is DateSeparator && !isSameDay) {
                    // The new separator is skipped by the extra increment, so it is not compared
                    // again.
                    messages.add(counter, DateSeparator(previousMessage.timestamp))
                    counter++
                }
            }

            counter++
            previousMessage = message
        }

        // Closes the oldest day at the end of the list; insertItems sets this flag when the batch
        // lands at the old end.
        if (previousMessage != null && forceAddFirst) {
            messages.add(DateSeparator(previousMessage.timestamp))
        }
    }

    /**
     * Chat messages are not selected for list actions, so there is no stored list behind them.
     */
    override fun getListAdapter(): RealmResultsList<*, *>? = null

    override fun getSelectedIds(): Set<Int> {
        return setOf(R.id.chat_bubble)
    }

    /**
     * After the first load, the current items are handed back unchanged and no further slice is
     * read here.
     */
    override fun loadMoreItems(callback: ListCallback<Message2>, filterQuery: String?) {
        if (cacheReady) callback.onItemsLoaded(items) else loadItems(callback, filterQuery)
    }

    /**
     * Each message's id must equal the previousMessageId of the one before it, so [m3→m2, m2→m1,
     * m1] passes and [m3→m2, m1] fails. Empty and one-element lists pass, and a null
     * previousMessageId leaves the next message unchecked.
     */
    private fun isContiguousChain(messages: List<ChatMessage>): Boolean {
        var previousId: String? = null
        for (message in messages) {
            if (previousId != null && message.id != previousId) return false
            previousId = message.previousMessageId
        }
        return true
    }

    /**
     * Both branches end by handing the whole items list to the callback and clearing fetchJob.
     */
    override fun loadItems(callback: ListCallback<Message2>, filterQuery: String?) {
        // no more requests once the page was closed
        if (closed) return
        // A new handler per call captures this callback and filter, so its retry repeats this
        // exact request.
        val exceptionHandler = ChatFetchExceptionHandler(this, callback, filterQuery)
        // A cancelled job's CancellationException is not passed to a CoroutineExceptionHandler, so
        // replacing a load starts no retry.
        fetchJob?.cancel()
        fetchJob = launch(exceptionHandler) {
            if (hasMore) {
                loadFromRealm()
                pageIndex++

                cacheReady = true
                callback.onItemsLoaded(items)
                fetchJob = null
            } else {
                // no more stored messages: load the next page from the server
                val result = BackendHelper.fetchConversation(receiverId, lastMessageId, pageNumber, 25)
                val messages = result.chatMessages
                hasMoreRemote = result.hasNextPage()
                pageNumber = result.page + 1
                val newItems = messages.map {
                    // On this branch the test is on senderId: the partner's messages become
                    // PlainMessage, and all others become own entries.
                    if (it.senderId == this@ChatMessageListPageItem.receiverId) {
                        PlainMessage(it.id, it.text, it.date)
                    } else {
                        BooleanMessage(it.id, it.text, it.date, null)
                    }
                }.toMutableList<Message2>()
                insertItems(newItems)
                cacheReady = true
                callback.onItemsLoaded(items)
                fetchJob = null
            }
        }
    }

    /**
     * Both choices first delete the pending record by id; resending then sends the same text to
     * receiverId again. Without an activity no dialog is shown.
     */
    private fun showFailedMessageDialog(view: View, item: BooleanMessage) {
        val context = activity ?: return
        AlertDialog.Builder(context)
            .setMessage(AppUtils.getString(R.string.send_delete_request))
            .setPositiveButton(R.string.dialog_send_again) { _, _ ->
                chatManager.deletePendingMessage(item.id)
                chatManager.sendMessage(item.text, receiverId)
            }
            .setNegativeButton(R.string.dialog_delete_message) { _, _ ->
                chatManager.deletePendingMessage(item.id)
            }
            .setCancelable(true)
            .show()
    }

    /**
     * Loads the current page of stored messages of this conversation and,
     * for the first page, the pending messages.
     */
    private fun loadFromRealm() {
        // Without an activity nothing is read, and hasMore, hasMoreRemote and lastMessageId keep
        // their values.
        val activity = activity ?: return
        val apiRealm = AppHolder.getComponent().realm()
        val userRealm = AppHolder.getComponent().userContentRealm()
        val profile = AppHolder.getComponent().userProfileStore.userProfile
        val profileId = profile?.id
        // The two groups joined by or() match the conversation in both directions: partner to user
        // and user to partner.
        val apiQuery = apiRealm.where(ChatMessage::class.java)

        // messages received from the chat partner
        apiQuery.beginGroup()
        apiQuery.equalTo("senderId", receiverId)
        apiQuery.equalTo("receiverId", profileId)
        apiQuery.endGroup()

        // or
        apiQuery.or()

        // messages sent to the chat partner
        apiQuery.beginGroup()
        apiQuery.equalTo("senderId", profileId)
        apiQuery.equalTo("receiverId", receiverId)
        apiQuery.endGroup()

        apiQuery.sort("timestamp", Sort.DESCENDING)
        // The whole conversation is copied out of Realm and sorted newest first on every call,
        // then sliced.
        val messages = apiRealm.copyFromRealm(apiQuery.findAll())
        // Takes up to 26 records starting at pageIndex*25, e.g. indices 25 to 50 for pageIndex 1.
        // The 26th record counts for the chain check and lastMessageId but is not shown.
        val page = messages.subList((pageIndex * 25), minOf((pageIndex * 25) + 25 + 1, messages.size))
        val isChainMinimallyConsistent = isContiguousChain(page)
        val lastMessage = page.getOrNull(page.lastIndex)
        val hasLastMessagePreviousMessageId = lastMessage?.previousMessageId != null

        // Requires more records past the slice (size − 1 > slice end, i.e. at least 28 records for
        // page 0), an unbroken chain and a last record that still has a previousMessageId;
        // otherwise the next load goes to the server.
        hasMore = messages.size - 1 > ((pageIndex * 25) + 25 + 1)
                && isChainMinimallyConsistent
                && hasLastMessagePreviousMessageId
        // False only when records exist and the slice's last record has no previousMessageId.
        hasMoreRemote = !(!hasLastMessagePreviousMessageId && messages.isNotEmpty())

        val newItems = mutableListOf<Message2>()
        // A broken chain adds no stored messages for this slice, and lastMessageId keeps its old
        // value.
        if (isChainMinimallyConsistent) {
            lastMessageId = page.lastOrNull()?.id

            // Drops the extra 26th record; a shorter final slice is shown in full.
            val pageSubList = if (page.size > 25) page.subList(0, page.size - 1) else page
            newItems.addAll(
                pageSubList.map {
                    if (it.senderId == receiverId) {
                        PlainMessage(it.id, it.text, it.date)
                    } else {
                        BooleanMessage(it.id, it.text, it.date, null)
                    }
                }.toList()
            )
        }

        // Pending records come only with the first slice and go in front as the newest entries.
        // Each one is dated now and takes its visible flag as answer, so true shows as failed and
        // false as pending.
        if (pageIndex == 0) {
            val scheduleQuery = userRealm.where(ScheduleRecord::class.java)
            scheduleQuery.equalTo("senderId", profileId)
            scheduleQuery.equalTo("receiverId", receiverId)
            scheduleQuery.sort("timestamp", Sort.DESCENDING)
            val currentDate = Date()
            val pendingMessages = scheduleQuery.findAll().map {
                BooleanMessage(it.id, it.title, currentDate, it.visible)
            }
            newItems.addAll(0, pendingMessages)
        }

        insertItems(newItems)
    }

    /**
     * Inserts new items at the given position, or appends them when no position is given,
     * and updates the date headers.
     */
    private fun insertItems(newItems: MutableList<Message2>, insertionPosition: Int? = null) {
        val lastItemIndex = items.lastIndex
        var position = insertionPosition
        // Example: items [..., X(Mon), Sep(Mon)] with new [Y(Mon), Z(Sun)] gives the batch
        // [Sep(Mon), Y, Z]. After insertDateHeaders it becomes [Y, Sep(Mon), Z, Sep(Sun)], so
        // Monday's header moves behind Y.
        if (insertionPosition == null && items.isNotEmpty()) {
            // re-insert the current last item in front of the new items
            // so its date header gets recalculated
            newItems.add(0, items.removeAt(lastItemIndex))
        } else if (insertionPosition != null) {
            // take the items around the insertion position into the new items
            // so their date headers get recalculated
            if (items.size > insertionPosition && insertionPosition >= 0) {
                // The entry at insertionPosition moves to the end of the batch and the one before
                // it to the front, and the batch is then put back starting one slot earlier.
                newItems.add(items.removeAt(insertionPosition))
            }
            if (items.size > insertionPosition - 1 && insertionPosition - 1 >= 0) {
                newItems.add(0, items.removeAt(insertionPosition - 1))
                position = insertionPosition - 1
            }
        }
        if (position == null) {
            insertDateHeaders(newItems, true)
            items.addAll(newItems)
        } else {
            // The closing separator is forced only when position equals the last index the list
            // had on entry.
            insertDateHeaders(newItems, position == lastItemIndex)
            items.addAll(position, newItems)
        }
    }

    override fun getDrawableRes(data: Class<out Message2>?): Int {
        return 0
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun bindView(view: View, data: Message2) {
        if (data is PlainMessage) {
            view.apply {
                findViewById<TextView>(R.id.text_title).run {
                    text = data.text
                }
                findViewById<TextView>(R.id.timestamp).run {
                    text = data.timestamp.formatWithStyles(
                        dateStyle = DateStyle.NONE,
                        timeStyle = DateStyle.SHORT
                    )
                }
            }
        } else if (data is BooleanMessage) view.apply {
            val timestamp = findViewById<TextView>(R.id.timestamp)
            val imgStatus = findViewById<ImageView>(R.id.img_status)
            when (data.answer) {
                true -> {
                    hide(timestamp)
                    show(imgStatus)
                    imgStatus.setImageResource(R.drawable.ic_icon_failed)
                }
                false -> {
                    hide(timestamp)
                    show(imgStatus)
                    imgStatus.setImageResource(R.drawable.ic_icon_pending)
                }
                else -> {
                    show(timestamp)
                    collapse(imgStatus)
                }
            }
            findViewById<TextView>(R.id.text_title).run {
                text = data.text
            }
            // The time text is set in every own-entry case, even while its view is hidden.
            timestamp.run { text = data.timestamp.formatWithStyles(
                dateStyle = DateStyle.NONE,
                timeStyle = DateStyle.SHORT
            ) }
        } else if (data is DateSeparator) view.apply {
            findViewById<TextView>(R.id.text_title).run {
                text = if (DateChecks.isToday(data.timestamp)) {
                    AppUtils.getString(R.string.event_today)
                } else {
                    formatMedium(false).format(data.timestamp)
                }
            }
        }
    }

    /**
     * isAssignableFrom also accepts subclasses; any class outside these three throws
     * IllegalArgumentException.
     */
    override fun getLayoutRes(data: Class<out Message2>?): Int {
        return when {
            BooleanMessage::class.java.isAssignableFrom(data) -> {
                R.layout.my_message
            }
            PlainMessage::class.java.isAssignableFrom(data) -> {
                R.layout.their_message
            }
            DateSeparator::class.java.isAssignableFrom(data) -> {
                R.layout.chat_header
            }
            else -> throw IllegalArgumentException("unsupported item class: $data")
        }
    }

    override fun getHeaderComponent(): Nothing? {
        return null
    }

    override fun onItemClick(view: View, chatMessageItem: Message2) {
        // Only a click on the bubble of a failed own entry (answer true) opens the
        // resend-or-delete dialog.
        if (view.id == R.id.chat_bubble && (chatMessageItem as? BooleanMessage)?.answer == true) {
            showFailedMessageDialog(view, chatMessageItem as BooleanMessage)
        }
    }

    override fun createLayoutManager(context: Context?): RecyclerView.LayoutManager {
        // reverseLayout true puts index 0, the newest entry, at the bottom, with older entries
        // above it; the context argument is not used.
        return LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true)
    }

    override fun getTrackingKey(): String {
        return pageName
    }

    override fun setItemCounter(listInfo: ItemCounter) {
        // More data is reported while either stored slices or server pages may remain; baseCount
        // also counts separators and pending entries.
        listInfo.hasMore = hasMoreRemote || hasMore
        listInfo.baseCount = items.size
    }

    override fun getRecyclerConfig(): SectionPair {
        return SectionPair(null, null)
    }

    /**
     * Does nothing; items are cleared only by reset().
     */
    override fun clearItems() {}

    override fun getItemTypeSpec(itemClass: Class<out Message2>): Insets? {
        return null
    }

    /**
     * Starts paging over without touching closed. Stored paging restarts only when true is passed;
     * otherwise the next load asks the server from page 0 with no lastMessageId.
     */
    fun reset(hasMore: Boolean = false) {
        pageIndex = 0
        pageNumber = 0
        items.clear()
        cacheReady = false
        hasMoreRemote = true
        this.hasMore = hasMore
        lastMessageId = null
        fetchJob?.cancel()
    }

    override fun close() {
        // Only blocks new loads; observers stay registered and a running fetch continues.
        closed = true
    }

    override fun onStart() {
        super.onStart()
        // Without an activity or a fragment under fragmentTag nothing is observed; otherwise the
        // observers follow that fragment's view lifecycle.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(fragmentTag) ?: return
        chatManager.newMessages.observe(fragment.viewLifecycleOwner, messagesObserver)
        chatManager.pendingMessageLiveData.observe(fragment.viewLifecycleOwner, pendingObserver)
        chatManager.deletedMessageIdLiveData.observe(fragment.viewLifecycleOwner, removedIdObserver)
    }

    override fun onResume() {
        super.onResume()
        // receiverId is registered with ChatManager only while the page is resumed; onPause sets
        // it back to null.
        chatManager.setCurrentUserId(receiverId)
    }

    override fun onPause() {
        super.onPause()
        chatManager.setCurrentUserId(null)
    }
}
