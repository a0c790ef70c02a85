/*
 * Lets the user write a short message and send a connection request to a person or an exhibitor,
 * whose id arrives as an intent extra. afterViews shows the recipient card, sets up a
 * 200-character input with a live counter and hooks up the send button. That button may first show
 * a one-time data-sharing consent dialog before calling the backend. Progress and outcome come
 * back as EventBus events: the initiated event shows a progress overlay, the failed and successful
 * events hide it and may show a dialog, and success finishes the activity. The activity is its own
 * coroutine scope and is cancelled in onDestroy.
 */
package de.elmenex.messeapp.core.activities

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestInitiatedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestSuccessfulEvent
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.injection.PageItem
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder
import de.elmenex.messeapp.core.list.adapters.PersonItemBinder
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.model.storage.PersonRepository
import de.elmenex.messeapp.core.tools.AppUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra
import org.greenrobot.eventbus.Subscribe

@EActivity(resName = "activity_match_connection_request")
open class MatchConnectionRequestActivity : BaseDrawerActivity(), CoroutineScope {

    /**
     * If both ids are set, sendConnectionRequest sends both requests, while bindRecipient shows
     * only the person.
     */
    @JvmField
    @Extra
    protected var targetPersonId: String? = null

    @JvmField
    @Extra
    protected var targetExhibitorId: String? = null

    private var targetPerson: Person? = null

    private var targetExhibitor: ExhibitorRecord? = null

    private var messageText: String? = null

    /**
     * Backs coroutineContext, so the cancel() call in onDestroy cancels this scope.
     */
    private val scope = ScopeFactory.createScope("MatchConnection")
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Reads the message from the input at send time, whether the send button or the consent
     * dialog's agree button triggers it.
     */
    private fun sendConnectionRequest() {
        val inputText = findViewById<EditText>(ViewIds.input_text).text.toString()

        messageText = inputText

        // No result is read here; the screen reacts only to the request events handled by the
        // @Subscribe methods below.
        targetPersonId?.let {
            BackendHelper.instance.requestConnection(it, inputText)
        }
        targetExhibitorId?.let {
            BackendHelper.instance.requestOrgaConnection(it, inputText)
        }
    }

    /**
     * The person id takes precedence over the exhibitor id. If the realm query finds nothing, the
     * inflated card is still added but is never bound.
     */
    private fun bindRecipient() {
        if (targetPersonId != null) {
            targetPerson = realm.where(Person::class.java).equalTo("realmId", targetPersonId).findFirst()
            val store: PersonRepository = PersonRepository.builder().setRealm(realm).build()
            val binder = PersonItemBinder(
                    pageRepository,
                    store
            )
            // The container is passed only for layout params, with attachToRoot false; the card is
            // added explicitly on the next line.
            val recipientView = layoutInflater.inflate(binder.layoutRes, findViewById(ViewIds.frame_recipient_container), false)
            findViewById<LinearLayout>(ViewIds.frame_recipient_container).addView(recipientView)
            targetPerson?.let { binder.bindView(recipientView, it) }
        } else if (targetExhibitorId != null) {
            targetExhibitor = realm.where(ExhibitorRecord::class.java).equalTo("realmId", targetExhibitorId).findFirst()
            val store: ExhibitorStore = ExhibitorStore.builder().realm(realm).build()
            val binder = ExhibitorItemBinder(
                    pageRepository,
                    store
            )
            val recipientView = layoutInflater.inflate(binder.layoutRes, findViewById(ViewIds.frame_recipient_container), false)
                    as ViewGroup
            // Hides the NO_OPTION feature through the binder before this card is added and bound.
            binder.hideFeatures(ExhibitorItemBinder.HiddenFeature.NO_OPTION)
            findViewById<LinearLayout>(ViewIds.frame_recipient_container).addView(recipientView)
            targetExhibitor?.let { binder.bindView(recipientView, it) }
        }
    }

    override fun afterViews() {
        super.afterViews()

        // Fails fast, because without either id there is no recipient to show and no request to
        // send.
        if (targetPersonId == null && targetExhibitorId == null) {
            throw IllegalStateException("targetPersonId or targetExhibitorId must be set.")
        }

        // bind recipient
        bindRecipient()

        // input field
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Refreshes the counter on every change to the text.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                updateLengthCounter()
            }

            override fun afterTextChanged(editable: Editable?) {}
            // Shows the current length against the 200 limit; for example, 37 typed characters
            // give "37 / 200".
            fun updateLengthCounter() {
                findViewById<TextView>(ViewIds.text_input_length).text = String.format(
                        "%d / %d",
                        findViewById<EditText>(ViewIds.input_text).length(),
                        200
                )
            }
        }
        // Called once directly so the counter is filled in before the first edit.
        textWatcher.updateLengthCounter()
        findViewById<EditText>(ViewIds.input_text).addTextChangedListener(textWatcher)
        // Caps the input at 200 characters, the same number the counter shows; the two literals
        // must stay equal.
        findViewById<EditText>(ViewIds.input_text).filters = arrayOf(
        InputFilter.LengthFilter(200))
        findViewById<EditText>(ViewIds.input_text).requestFocus()

        // sending button
        findViewById<Button>(ViewIds.btn_send).setOnClickListener {
            // The consent dialog appears only when AppConfig enables social media and the
            // preference flag, true by default, is still set. Agreeing clears the flag so later
            // sends skip the dialog; cancelling keeps it, so the dialog comes back next time.
            if (AppConfig.getInstance().showSocialMedia
                    && AppUtils.sharedPreferences().getBoolean("showConnectionRequestDataHint", true)) {
                AlertDialog.Builder(this)
                        .setMessage(
                                if (targetPersonId != null)
                                    StringResourceIds.share_data_person_request_dialog_msg
                                else
                                    StringResourceIds.share_data_orga_request_dialog_msg
                        )
                        .setPositiveButton(StringResourceIds.dialog_agree) { di, i ->
                            AppUtils.sharedPreferences()
                                    .edit()
                                    .putBoolean("showConnectionRequestDataHint", false)
                                    .apply()
                            sendConnectionRequest()
                        }
                        .setNegativeButton(StringResourceIds.dialog_cancel, CancelDialogClickListener)
                        .show()
            } else {
                sendConnectionRequest()
            }
        }
    }

    /**
     * Based on the loaded targetPerson rather than the id, so it yields the organization title
     * whenever targetPerson is null.
     */
    override fun getDefaultTitleRes(): Int {
        return if (targetPerson != null) {
            StringResourceIds.match_message_title_person
        } else {
            StringResourceIds.match_message_title_organization
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the ScopeFactory scope through the CoroutineScope extension, which stops this
        // activity's coroutines.
        cancel()
    }

    @Subscribe
    fun onMatchConnectionRequestFailedEvent(event: MatchConnectionRequestFailedEvent) {
        // A @Subscribe method without a thread mode runs on the posting thread, so view changes
        // and dialogs are moved to the UI thread.
        runOnUiThread {
            ViewUtils.setGone(findViewById(ViewIds.progress_overlay))

            // A deactivated match profile takes priority over the error code; its dialog offers a
            // link that opens the profile settings page.
            if (!AppHolder.component.userProfileStore.isMatchActivated) {
                AlertDialog.Builder(this)
                        .setTitle(AppUtils.resolveString(StringResourceIds.match_message_matchdeactivated_dialog_title))
                        .setMessage(AppUtils.resolveString(StringResourceIds.match_message_matchdeactivated_dialog_msg))
                        .setPositiveButton(StringResourceIds.match_message_matchdeactivated_dialog_profilelink) { di, i ->
                            pageRepository.createProfileSettingsPageItem().build().displayPage()
                        }
                        .setNegativeButton(StringResourceIds.dialog_cancel, DeactivatedCancelClickListener)
                        .show()
            } else if (targetExhibitorId != null) {
                // For exhibitor requests only NO_CONTACT_INFORMATION gets a dialog. Other codes,
                // and any failure of a person request, just hide the overlay and leave the screen
                // open.
                when (event.errorCode) {
                    BackendHelper.MatchErrorCode.NO_CONTACT_INFORMATION -> {
                        AlertDialog.Builder(this)
                            .setTitle(StringResourceIds.match_message_nocontactinfo_dialog_title)
                            .setMessage(StringResourceIds.match_message_nocontactinfo_dialog_msg)
                            .setPositiveButton(StringResourceIds.dialog_ok, NoContactOkClickListener)
                            .show()
                    } else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    @Subscribe
    fun onMatchConnectionRequestInitiatedEvent(event: MatchConnectionRequestInitiatedEvent) {
        runOnUiThread {
            // Shows the overlay that the failed and successful handlers hide again.
            ViewUtils.setVisible(findViewById(ViewIds.progress_overlay))
        }
    }

    @Subscribe
    fun onMatchConnectionRequestSuccessfulEvent(event: MatchConnectionRequestSuccessfulEvent) {
        runOnUiThread {
            ViewUtils.setGone(findViewById(ViewIds.progress_overlay))

            // For an exhibitor whose stored status is UNRELATED, a confirmation dialog appears and
            // the activity closes only when OK is tapped. Every other case, including all person
            // requests, finishes at once.
            targetExhibitor?.connectionStatus?.let { connectionStatus ->
                when (connectionStatus) {
                    MatchConnectionStatus.UNRELATED -> {
                        AlertDialog.Builder(this)
                            .setMessage(StringResourceIds.match_message_emailsent_dialog_msg)
                            .setPositiveButton(StringResourceIds.dialog_ok) { di, i ->
                                finish()
                            }
                            .show()
                        // Skips the immediate finish below, so the dialog stays on screen until
                        // the user confirms.
                        return@runOnUiThread
                    }
                    else -> {
                        // ignore
                    }
                }
            }

            finish()
        }
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }
}
