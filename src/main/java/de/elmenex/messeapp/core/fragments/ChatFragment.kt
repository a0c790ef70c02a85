/*
 * Shows a one-to-one conversation with the Person whose realmId equals receiverId, with a message
 * list, a 200-character input and a mute toggle in the options menu. onCreateView loads that
 * Person from the activity's Realm and seeds isMuted from it, and setupViews then embeds a
 * ChatMessageListPageItem into messagesView and attaches a text watcher that drives the counter
 * and the send button. Muting runs in a coroutine on this fragment's scope, and isMuted flips only
 * when the repository reports success. applyMuteState reads isMuted to set the menu title, swap
 * the list and muted views, and enable or dim the input.
 */
package de.elmenex.messeapp.core.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.chat.list.ChatMessageListPageItem
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.list.PageItemEmbedder
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.schedule.ScheduleRepository
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.module.android.listengine.recycler.ItemMoveListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg

@EFragment(resName = "fragment_chat")
open class ChatFragment : BaseFragment(), CoroutineScope {

    /**
     * Used as the Realm lookup key, the message recipient, the list item's receiver and the mute
     * target, so it must be set before onCreateView runs.
     */
    @FragmentArg
    lateinit var receiverId: String

    /**
     * Hides the button while the list moves down (dY > 0) and shows it while it moves up (dY < 0);
     * dY of 12 with the button shown hides it. The provider is read on every move, and a null
     * result leaves everything unchanged.
     */
    class FabScrollListener(private val fabProvider: () -> FloatingActionButton?) :
            ItemMoveListener {
        private var enabled = true
        override fun onItemMove(scrollState: Int, dY: Int) {
            if (enabled) {
                val fab = fabProvider()
                if (dY > 0 && fab != null && fab.isShown) {
                    fab.hide()
                }
                if (dY < 0 && fab != null && !fab.isShown) {
                    fab.show()
                }
            }
        }
    }

    /**
     * This is a getter, so scope is read only when a coroutine starts, after the property below
     * has been initialised.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = ScopeFactory.createScope("ChatMessageListPageItem")

    lateinit var person: Person

    /**
     * Seeded from Person.isHidden in onCreateView and flipped only after a successful mute
     * request.
     */
    var isMuted: Boolean = false

    private lateinit var embedder: PageItemEmbedder
    private lateinit var chatMessageListPageItem: ChatMessageListPageItem
    /**
     * Resolved once when the fragment is constructed.
     */
    private val chatRepository = AppHolder.component.chatManager

    /**
     * Returns the person's display name, and the null branch asks for fullscreen and returns no
     * title.
     */
    override fun getTitle2(): String? {
        if (person == null) {
            requestFullscreen()
            return null
        }
        return person?.displayName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and the mute item are never used.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.muteconversation, menu)
        // Brings the new item's title and the input state in line with the current isMuted.
        applyMuteState(menu.findItem(R.id.action_mute_conversation), isMuted)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = inflater.inflate(R.layout.fragment_chat, container, false)

        root.findViewById<ImageView>(R.id.btn_sendMessage).setOnClickListener {
            requireView().apply {
                val message = findViewById<EditText>(R.id.input_message)
                val messageText = message.text.toString()
                // Only empty text is rejected here, and blank text is already stopped by the
                // watcher disabling the button.
                if (messageText.length > 0) {
                    chatRepository.sendMessage(messageText, receiverId)
                    message.text.clear()
                }
            }
        }

        // setupViews later assigns this button its real click handler.
        root.findViewById<View>(R.id.btn_scrollToBottom).setOnClickListener { }

        val realm = activity.realm
        val realmQuery = realm.where(Person::class.java)
        realmQuery.equalTo("realmId", receiverId)
        // The !! throws if no Person has this realmId, so the record must already exist locally.
        person = realmQuery.findFirst()!!
        isMuted = person.isHidden

        val userContentRealm = activity.userRealm
        val pendingMessagePersistence = ScheduleRepository.builder()
                .setRealm(userContentRealm).build()

        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_mute_conversation -> {
                context?.run {
                    // The dialog is shown before the coroutine starts and dismissed inside it,
                    // whatever the result.
                    val progressDialog = ProgressDialog.show(activity, "",
                            AppUtils.getLocalizedString(R.string.dialog_mute_loading))
                    // The view is touched again after the suspension only if the fragment still
                    // has its view when the call returns.
                    launch {
                        val startTimeMillis = System.currentTimeMillis()
                        // Taken when the coroutine starts, so it is the opposite of the state the
                        // user saw when tapping.
                        val newStatus: Boolean = !isMuted
                        val success = chatRepository.setConversationMuteStatus(receiverId, newStatus)
                        val endTimeMillis = System.currentTimeMillis()

                        // keep the progress dialog visible for at least 700ms
                        val dialogAnimationTime: Long = 700
                        val diffTime = endTimeMillis - startTimeMillis
                        if (diffTime < dialogAnimationTime) {
                            // If the call takes 250 ms, diffTime is 250 and the wait is 450 ms, so
                            // the dialog stays 700 ms in all; a 900 ms call adds no wait.
                            val waitTimeMillis = dialogAnimationTime - diffTime
                            delay(waitTimeMillis)
                        }

                        progressDialog.dismiss()

                        if (success) {
                            // A failed call leaves isMuted and the menu as they were.
                            isMuted = !isMuted
                            if (view != null) {
                                refreshMuteItem(item)
                            }
                        }
                    }
                }
                // The item is consumed at once, while the result arrives later from the coroutine.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs once the injected views exist; it needs requireView and the messagesView container.
     */
    @AfterViews
    fun setupViews() {
        val currentParentActivity = activity
        // Without a fragment manager, the whole setup is skipped and embedder and
        // chatMessageListPageItem stay uninitialised.
        val currentFragmentManager = fragmentManager ?: return
        embedder = PageItemEmbedder(currentParentActivity, currentFragmentManager)
        val scrollListener = FabScrollListener { null }
        val listBuilder = AppHolder.component.pageManager.createChatMessageListPageItem()
        listBuilder.setRecyclerConfig(scrollListener)
        chatMessageListPageItem = listBuilder.build()
        chatMessageListPageItem.receiverId = receiverId

        embedder.embed(chatMessageListPageItem, R.id.messagesView)

        val btn = requireView().findViewById<FloatingActionButton>(R.id.btn_scrollToBottom)
        // The button starts hidden, and a click replaces the embedded list with a newly built one
        // for the same receiver and scroll config.
        btn.hide()
        btn.setOnClickListener({
            val builder = AppHolder.component.pageManager.createChatMessageListPageItem()
            builder.setRecyclerConfig(scrollListener)
            chatMessageListPageItem = builder.build()
            chatMessageListPageItem.receiverId = receiverId

            embedder.embed(chatMessageListPageItem, R.id.messagesView)
        })

        val textEditorWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLengthText()
                updateSendButton()
            }

            fun updateLengthText() {
                val textView = requireView().findViewById<TextView>(R.id.text_input_length)
                val editText = requireView().findViewById<EditText>(R.id.input_message)
                // With 37 characters typed, the counter reads "37 / 200".
                val text = editText.length()
                // This limit must match maxLength below, or the counter and the filter disagree.
                val limit = 200
                textView.setText("%d / %d".format(text, limit))
            }

            fun updateSendButton() {
                val editText = requireView().findViewById<EditText>(R.id.input_message)
                val input = editText.text
                val btnSend = requireView().findViewById<ImageView>(R.id.btn_sendMessage)
                // isBlank treats whitespace-only input like empty, and alpha 100 of 255 dims the
                // button.
                if (input.isBlank()) {
                    btnSend.isEnabled = false
                    btnSend.background.alpha = 100
                } else {
                    btnSend.isEnabled = true
                    btnSend.background.alpha = 255
                }
            }
        }

        // The watcher fires only on changes, so the counter and button are set once here for the
        // initial text.
        textEditorWatcher.updateLengthText()
        textEditorWatcher.updateSendButton()
        val textEditor = requireView().findViewById<EditText>(R.id.input_message)
        textEditor.addTextChangedListener(textEditorWatcher)

        val maxLength = 200
        requireView().findViewById<EditText>(R.id.input_message).apply {
            // LengthFilter cuts any input, typed or pasted, to 200 characters.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        requireView().findViewById<EditText>(R.id.input_message).requestFocus()
    }

    /**
     * The visibility swaps use view?. and are skipped when there is no view, but disableInput,
     * enableInput and the final block call requireView.
     */
    private fun applyMuteState(item: MenuItem, muted: Boolean) {
        if (muted) {
            item.setTitle(R.string.unmute_conversation)
            view?.findViewById<FrameLayout>(R.id.messagesView)?.run { ViewUtils.setGone(this) }
            view?.findViewById<LinearLayout>(R.id.mutedConversationView)?.run { ViewUtils.setVisible(this) }
            disableInput()
        } else {
            item.setTitle(R.string.mute_conversation)
            view?.findViewById<LinearLayout>(R.id.mutedConversationView)?.run { ViewUtils.setGone(this) }
            view?.findViewById<FrameLayout>(R.id.messagesView)?.run { ViewUtils.setVisible(this) }
            enableInput()
        }
        // Both branches end with the send button disabled; the text watcher enables it again once
        // the input changes to non-blank text.
        requireView().findViewById<ImageView>(R.id.btn_sendMessage).apply {
            isEnabled = false
            background.alpha = 100
        }
    }

    /**
     * Alpha 0.4 dims the field and the counter, so muted input looks inactive.
     */
    private fun disableInput() {
        requireView().findViewById<EditText>(R.id.input_message).apply {
            isEnabled = false
            alpha = 0.4f
        }
        requireView().findViewById<TextView>(R.id.text_input_length).apply {
            alpha = 0.4f
        }
        requireView().findViewById<ImageView>(R.id.btn_sendMessage).apply {
            isEnabled = false
            background.alpha = 100
        }
    }

    /**
     * Restores full opacity and re-enables the field and the send button.
     */
    private fun enableInput() {
        requireView().findViewById<EditText>(R.id.input_message).apply {
            isEnabled = true
            alpha = 1f
        }
        requireView().findViewById<TextView>(R.id.text_input_length).apply {
            alpha = 1f
        }
        requireView().findViewById<ImageView>(R.id.btn_sendMessage).apply {
            isEnabled = true
            background.alpha = 255
        }
    }

    /**
     * Called after a successful toggle, so the item and the views follow the new isMuted.
     */
    private fun refreshMuteItem(item: MenuItem) {
        applyMuteState(item, isMuted)
    }
}
