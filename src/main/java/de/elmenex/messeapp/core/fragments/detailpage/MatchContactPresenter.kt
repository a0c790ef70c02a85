/*
 * Renders the contact section of a detail page for a match profile or an organization. It shows
 * rows for the request message, connection status, chat, phone, mobile, email, web and
 * add-contact, and drives the connection buttons. bind reads both IDs through fieldGetter, binds
 * the views, wires the listeners, refreshes every row and only then registers on the EventBus.
 * Button clicks call BackendHelper. Bus events then disable the affected buttons while an action
 * runs, or trigger a full refresh when it fails or succeeds. Values shown on screen are cached in
 * contactValues so click handlers can act on them, and close() must run to detach from the bus and
 * cancel launched coroutines.
 */
package de.elmenex.messeapp.core.fragments.detailpage

import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.DrawableResources
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.activities.MatchConnectionRequestActivity_
import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestInitiatedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestSuccessfulEvent
import de.elmenex.messeapp.core.events.MessageEvent
import de.elmenex.messeapp.core.detail.BaseDetailFragment
import de.elmenex.messeapp.core.detail.FieldGetter
import de.elmenex.messeapp.core.detail.FieldSetter
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.match.BackendCommunicator
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.UiHelper
import de.elmenex.messeapp.core.view.TitledCardView
import java.util.EnumMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Log tag used when updateConnectionStatus logs the resolved connection status.
 */
private val TAG = "MatchContactPresenter"

/**
 * The CoroutineScope implementation forwards coroutineContext to coroutineScope, so a bare launch
 * inside a listener runs in this presenter's own scope and is cancelled by close().
 */
class MatchContactPresenter(private val fieldGetter: FieldGetter<ContactField, Any>, fieldSetter: FieldSetter<ContactField, Any>) : BasePresenter(LayoutIds.detail_section_contact_match), View.OnClickListener, View.OnLongClickListener, CoroutineScope {
    /**
     * One scope per presenter instance. Cancelling it in close() stops coroutines still pending
     * from the status dialog.
     */
    private val coroutineScope = ScopeFactory.createScope("MatchContactPresenter")

    private lateinit var contactCard: TitledCardView
    private lateinit var phoneLayout: View
    private lateinit var mobileLayout: View
    private lateinit var emailLayout: View
    private lateinit var webLayout: View
    private lateinit var chatLayout: View
    private lateinit var addContactLayout: View

    private lateinit var groupRequest: Group
    private lateinit var groupStatus: Group
    private lateinit var groupAcceptSuspend: Group

    private lateinit var statusIv: ImageView
    private lateinit var statusTv: TextView

    private lateinit var requestMessageLayout: View
    private lateinit var requestMessageTv: TextView

    private lateinit var requestButton: View
    private lateinit var statusButton: View
    private lateinit var acceptButton: View
    private lateinit var suspendButton: View

    private lateinit var phoneText: TextView
    private lateinit var mobileText: TextView
    private lateinit var emailText: TextView
    private lateinit var urlText: TextView

    private lateinit var phoneMessageBtn: View
    private lateinit var mobileMessageBtn: View

    private lateinit var progressBar: ProgressBar

    /**
     * Holds each contact string that is currently shown, keyed by field, and the click handlers
     * read from it. Entries are only ever written, never removed. A field that later turns empty
     * has its row hidden, so its old entry cannot be reached through a click.
     */
    private val contactValues = EnumMap<ContactField, String>(ContactField::class.java)

    /**
     * Set in bind before the views are bound. A non-null organizationId changes the request
     * button's label and target and enables the own-profile check in updateConnectionStatus.
     */
    private var matchProfileId: String? = null
    private var organizationId: String? = null

    /**
     * String resource IDs for the status button's confirmation dialog, produced by
     * buildDialogAttributes.
     */
    private data class DialogAttr(val title: Int, val message: Int, val positiveButton: Int, val negativeButton: Int)


    override fun getKind(): SectionSpec.SectionKind {
        return SectionSpec.SectionKind.MATCH_CONTACT
    }

    /**
     * Unregisters from the event bus registered in bind and cancels pending coroutines. If close()
     * is skipped, the bus keeps a reference to this presenter and keeps delivering events to it.
     */
    override fun close() {
        EventBus.getDefault().unregister(this)
        coroutineContext.cancel()
    }

    /**
     * Fills every lateinit view field, so it must run before enableLinks and any row update,
     * otherwise those throw on uninitialized properties. It reads organizationId, so bind has to
     * set the IDs first.
     */
    private fun bindViews() {
        this.contactCard = view.findViewById(ViewIds.card_contact)
        val chatTitle = view.findViewById<TextView>(ViewIds.text_chat)
        val chatSubtitle = view.findViewById<TextView>(ViewIds.text_chat_subtitle)

        this.phoneText = view.findViewById(ViewIds.text_phone)
        this.mobileText = view.findViewById(ViewIds.text_mobile)
        this.emailText = view.findViewById(ViewIds.text_email)
        this.urlText = view.findViewById(ViewIds.text_web)
        val addContactTitle = view.findViewById<TextView>(ViewIds.text_add_contact)

        requestMessageLayout = view.findViewById(ViewIds.requestMessageLayout)
        chatLayout = view.findViewById(ViewIds.chatLayout)
        phoneLayout = view.findViewById(ViewIds.phoneLayout)
        mobileLayout = view.findViewById(ViewIds.mobileLayout)
        emailLayout = view.findViewById(ViewIds.emailLayout)
        webLayout = view.findViewById(ViewIds.webLayout)
        addContactLayout = view.findViewById(ViewIds.addContactLayout)
        phoneMessageBtn = view.findViewById(ViewIds.img_phone_message)
        mobileMessageBtn = view.findViewById(ViewIds.img_mobile_message)

        groupRequest = view.findViewById(ViewIds.group_connection_request)
        groupStatus = view.findViewById(ViewIds.group_connection_status)
        groupAcceptSuspend = view.findViewById(ViewIds.group_connection_accept_suspend)

        requestButton = view.findViewById(ViewIds.detailcell_connection_request)
        statusButton = view.findViewById(ViewIds.detailcell_connection_status)
        acceptButton = view.findViewById(ViewIds.detailcell_connection_accept)
        suspendButton = view.findViewById(ViewIds.detailcell_connection_suspend)

        statusIv = view.findViewById(ViewIds.img_connection_status)
        statusTv = view.findViewById(ViewIds.text_connection_status)
        requestMessageTv = view.findViewById(ViewIds.text_request_message)

        progressBar = view.findViewById(ViewIds.progress_person_connection)

        val requestBtnText = view.findViewById<TextView>(ViewIds.text_connection_request)
        // The request label is switched to the organization wording only when organizationId is
        // set. Otherwise the layout's own text stays.
        requestBtnText?.let { textView ->
            organizationId?.let {
                textView.setText(StringResourceIds.detail_block_orga_request_contact)
            }
        }
    }

    /**
     * Rows use this presenter as their click listener and are told apart by view id in onClick.
     * Only the four text rows get long-click copy menus.
     */
    private fun enableLinks() {
        chatLayout.setOnClickListener(this)

        phoneLayout.setOnClickListener(this)
        mobileLayout.setOnClickListener(this)
        emailLayout.setOnClickListener(this)
        webLayout.setOnClickListener(this)
        addContactLayout.setOnClickListener(this)

        phoneMessageBtn.setOnClickListener(this)
        mobileMessageBtn.setOnClickListener(this)

        phoneLayout.setOnLongClickListener(this)
        mobileLayout.setOnLongClickListener(this)
        emailLayout.setOnLongClickListener(this)
        webLayout.setOnLongClickListener(this)

        // If both IDs are set, only the organization request screen is started.
        requestButton.setOnClickListener { button ->
            if (organizationId == null) matchProfileId?.let {
                MatchConnectionRequestActivity_.getIntentBuilder(activity).setTargetPersonId(it).start()
            }

            organizationId?.let {
                MatchConnectionRequestActivity_.getIntentBuilder(activity).setTargetExhibitorId(it).start()
            }

        }

        // Empty listener: the dialog simply closes and nothing is sent.
        val noOpDialogListener = DialogInterface.OnClickListener { dialog, which -> }
        acceptButton.setOnClickListener { button ->
            matchProfileId?.let {
                // The data-sharing hint appears only when the config enables social media and the
                // preference flag is still unset, which reads as true. Agreeing clears the flag
                // inside ShowHintAcceptListener, so later accepts go straight to the backend;
                // cancelling sends nothing.
                if (AppConfig.getInstance().showSocialMedia && AppUtils.preferences().getBoolean("showConnectionAcceptDataHint", true)) {
                    AlertDialog.Builder(activity)
                            .setMessage(StringResourceIds.share_data_person_accept_dialog_msg)
                            .setPositiveButton(StringResourceIds.dialog_agree, ShowHintAcceptListener(it))
                            .setNegativeButton(StringResourceIds.dialog_cancel, noOpDialogListener)
                            .show()
                } else {
                    BackendHelper.acceptConnection(it)
                }
            }
        }

        suspendButton.setOnClickListener { button ->
            matchProfileId?.let {
                BackendHelper.suspendConnection(it)
            }
        }

        val dialogDismiss = DialogInterface.OnClickListener { dialog, _ ->  }
        // Reads the status from fieldGetter at click time, not from any status passed into
        // updateAllRows. With no stored status, buildDialogAttributes returns null and no dialog
        // opens. The positive button cancels the profile connection and, for an organization, also
        // resets its remote data.
        statusButton.setOnClickListener { button ->
            val contactStatus = getValue(fieldGetter, ContactField.CONNECTION_STATUS) as MatchConnectionStatus?
            val dialogAttributes = buildDialogAttributes(contactStatus)
            // Needs a current activity from AppHolder; the !! throws if there is none.
            dialogAttributes?.let { attributes ->
                AlertDialog.Builder(AppHolder.getComponent().currentActivity()!!)
                        .setTitle(attributes.title)
                        .setMessage(attributes.message)
                        .setNegativeButton(attributes.negativeButton, dialogDismiss)
                        .setPositiveButton(attributes.positiveButton) { dialog, which ->
                            matchProfileId?.let {
                                BackendHelper.cancelConnection(it)
                            }
                            organizationId?.let {
                                // Launched in this presenter's scope, so close() cancels a reset
                                // that has not finished.
                                launch {
                                    BackendHelper.resetRemoteData(it)
                                }
                            }

                        }
                        .show()
            }
        }
    }

    /**
     * Order matters here. The IDs are read first because bindViews and the listeners depend on
     * them, and the rows are refreshed before bus registration so that no event reaches unset
     * views. The method returns true even when the section is hidden.
     */
    override fun bind(detailPageType: BaseDetailFragment.EntityType): Boolean {
        matchProfileId = getValue(fieldGetter, ContactField.MATCH_PROFILE_ID) as? String
        organizationId = getValue(fieldGetter, ContactField.ORGANIZATION_ID) as? String

        // With neither ID present, the section is only hidden. Views, listeners and the bus
        // registration are still set up.
        if (matchProfileId == null && organizationId == null) {
            view.visibility = View.GONE
        }

        bindViews()
        enableLinks()

        refreshViews()
        // Registers on the event bus only here, once the lateinit views are set.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return true
    }


    override fun refreshViews() {
        // Passing null makes updateConnectionStatus fall back to the stored CONNECTION_STATUS
        // field.
        updateAllRows(null)
    }

    /**
     * Each contact action is tracked before the intent is started. The value comes from
     * contactValues, which the row updates fill, so a click can only reach a row that had a
     * non-empty value when it was shown.
     */
    override fun onClick(v: View) {

        when (v.id) {
            ViewIds.chatLayout -> {
                // The chat page is addressed to matchProfileId. updateChatRow shows this row only
                // when that ID is non-empty and detail headers are enabled.
                val chatPageBuilder = AppHolder.getComponent().pageManager().createChatPageItem()
                chatPageBuilder.setReceiverId(matchProfileId)
                val pageItem = chatPageBuilder.build()
                pageItem.openDirect(HomeAsUpActivity_::class.java)
            }
            ViewIds.phoneLayout -> {
                trackContactAction(AnalyticsTracker.UserAction.CALL, "telNumber_phone")
                AppUtils.dial(contactValues[ContactField.PHONE])
            }
            ViewIds.mobileLayout -> {
                trackContactAction(AnalyticsTracker.UserAction.CALL, "telNumber_mobile")
                AppUtils.dial(contactValues[ContactField.MOBILE])
            }
            ViewIds.emailLayout -> {
                trackContactAction(AnalyticsTracker.UserAction.MAIL, "mailaddress")
                AppUtils.sendMail(null, null, contactValues[ContactField.MAIL])
            }
            ViewIds.webLayout -> {
                trackContactAction(AnalyticsTracker.UserAction.WEB, "webaddress")
                AppUtils.openWebsite(contactValues[ContactField.WEB])
            }
            ViewIds.img_phone_message -> {
                trackContactAction(AnalyticsTracker.UserAction.MESSAGE, "telNumber_phone")
                AppUtils.sendSms(contactValues[ContactField.PHONE])
            }
            ViewIds.img_mobile_message -> {
                trackContactAction(AnalyticsTracker.UserAction.MESSAGE, "telNumber_mobile")
                AppUtils.sendSms(contactValues[ContactField.MOBILE])
            }
            ViewIds.addContactLayout -> {
                dataItem?.checkContactPermission()
                updateAddContactRow()
            }
        }
    }

    /**
     * Returns true to consume the long click on the four copyable rows. Any other view returns
     * false, so normal handling continues. The copied value is the text currently displayed.
     */
    override fun onLongClick(v: View): Boolean {

        if (ViewIds.phoneLayout == v.id) {
            val title = AppUtils.resString(StringResourceIds.pr_phone)
            val phone = phoneText.text
            UiHelper.instance.showCopyMenu(activity, v, title, phone)
        } else if (ViewIds.mobileLayout == v.id) {
            val title = AppUtils.resString(StringResourceIds.pr_mobile)
            val mobile = mobileText.text
            UiHelper.instance.showCopyMenu(activity, v, title, mobile)
        } else if (ViewIds.emailLayout == v.id) {
            val title = AppUtils.resString(StringResourceIds.pr_email)
            val email = emailText.text
            UiHelper.instance.showCopyMenu(activity, v, title, email)
        } else if (ViewIds.webLayout == v.id) {
            val title = AppUtils.resString(StringResourceIds.pr_web)
            val url = urlText.text
            UiHelper.instance.showCopyMenu(activity, v, title, url)
        } else {
            return false
        }

        return true
    }

    // private

    private fun trackContactAction(userAction: AnalyticsTracker.UserAction?, outlet: String) {
        // For example, a section whose name lowercases to "person", with NAME "Sample" and outlet
        // "mailaddress", tracks from "personDetails_mailaddress" to "person_Sample". A missing
        // name yields "person_".
        val window = section.name.toLowerCase()
        val from = window + "Details_"
        val to = window + "_" + getValueOrDefault(fieldGetter, ContactField.NAME, "") as String
        AnalyticsTracker.getInstance().trackAction(userAction, from + outlet, to)
    }

    /**
     * Each update returns whether its row is visible, and the flags are evaluated in the listed
     * order. That order must match the divider order in updateDividers: eight rows against seven
     * dividers, where divider i-1 sits above row i.
     */
    private fun updateAllRows(status: MatchConnectionStatus?) {

        updateDividers(booleanArrayOf(
                updateRequestMessageRow(),
                updateConnectionStatus(status),
                updateChatRow(),
                updatePhoneRow(),
                updateMobileRow(),
                updateEmailRow(),
                updateWebRow(),
                updateAddContactRow()
        ))
    }

    /**
     * The chat row needs both the showDetailHeaders config and a non-empty profile ID. It returns
     * its visibility for the divider logic.
     */
    private fun updateChatRow(): Boolean {
        val receiverId = getValue(fieldGetter, ContactField.MATCH_PROFILE_ID) as String?
        if (AppConfig.getInstance().showDetailHeaders && !receiverId.isNullOrEmpty()) {
            ViewUtils.setVisible(chatLayout)
            return true
        } else {
            ViewUtils.setGone(chatLayout)
            return false
        }
    }

    private fun updateRequestMessageRow(): Boolean {
        val message = getValue(fieldGetter, ContactField.REQUEST_MESSAGE) as String?
        if (message.isNullOrEmpty()) {
            ViewUtils.setGone(requestMessageLayout)
            return false
        } else {
            // Collapses runs of three or more line-break tokens into one blank line. Because \r is
            // tried before \r\n, each Windows break counts as two tokens. So "a\n\n\nb" becomes
            // "a\n\nb", and "a\r\n\r\nb" (four tokens) becomes "a\n\nb" as well.
            val shortenedMessage = message.replace("(\\r|\\n|\\r\\n){3,}".toRegex(), "\n\n")
            ViewUtils.setVisible(requestMessageLayout)
            requestMessageTv.text = shortenedMessage
            return true
        }
    }

    /**
     * Same pattern as the mobile, email and web rows: a null or empty value hides the row and
     * returns false. Otherwise the text is shown and cached in contactValues for the click
     * handlers.
     */
    private fun updatePhoneRow(): Boolean {
        val phone = getValue(fieldGetter, ContactField.PHONE) as String?
        if (phone.isNullOrEmpty()) {
            ViewUtils.setGone(phoneLayout)
            return false
        } else {
            ViewUtils.setVisible(phoneLayout)
            phoneText.text = phone
            contactValues[ContactField.PHONE] = phone

            return true
        }
    }

    private fun updateMobileRow(): Boolean {
        val mobile = getValue(fieldGetter, ContactField.MOBILE) as String?
        if (mobile.isNullOrEmpty()) {
            ViewUtils.setGone(mobileLayout)
            return false
        } else {
            ViewUtils.setVisible(mobileLayout)
            mobileText.text = mobile
            contactValues[ContactField.MOBILE] = mobile
            return true
        }
    }

    private fun updateEmailRow(): Boolean {
        val email = getValue(fieldGetter, ContactField.MAIL) as String?
        if (email.isNullOrEmpty()) {
            ViewUtils.setGone(emailLayout)
            return false
        } else {
            ViewUtils.setVisible(emailLayout)
            emailText.text = email
            contactValues[ContactField.MAIL] = email
            return true
        }
    }

    private fun updateWebRow(): Boolean {
        val web = getValue(fieldGetter, ContactField.WEB) as String?
        if (web.isNullOrEmpty()) {
            ViewUtils.setGone(webLayout)
            return false
        } else {
            ViewUtils.setVisible(webLayout)
            urlText.text = web
            contactValues[ContactField.WEB] = web
            return true
        }
    }

    private fun updateAddContactRow(): Boolean {
        if (organizationId != null) {
            ViewUtils.setGone(addContactLayout)
            return false
        }

        ViewUtils.setGone(addContactLayout)
        return false
    }

    /**
     * First undoes any earlier disable calls: all three groups are hidden, all four buttons are
     * re-enabled and every view the groups reference is set back to full alpha. The progress bar
     * is not hidden here; only the failed and successful events hide it.
     */
    private fun updateConnectionStatus(status: MatchConnectionStatus?): Boolean {
        ViewUtils.setGone(groupRequest)
        ViewUtils.setGone(groupStatus)
        ViewUtils.setGone(groupAcceptSuspend)

        arrayOf(requestButton, statusButton, acceptButton, suspendButton).forEach {
            it.isEnabled = true
        }

        val groups = arrayOf(groupRequest, groupStatus, groupAcceptSuspend)
        val iconAndTextIds = arrayListOf<Int>()
        for (group in groups) {
            iconAndTextIds.addAll(group.referencedIds.toList())
        }

        for (iconOrTextId in iconAndTextIds) {
            val iconOrText = view.findViewById<View>(iconOrTextId)
            iconOrText.alpha = 1.0f
        }

        // For an organization whose profile ID equals the logged-in user's ID, all groups stay
        // hidden and false is returned, so no divider is drawn for this row. Two nulls also
        // compare equal: no profile ID and no stored user profile takes this exit.
        if (organizationId != null) {
            val matchProfileId = matchProfileId
            val matchUser = AppHolder.getComponent().userProfileStore.userProfile
            if (matchProfileId == matchUser?.id) {
                return false
            }
        }

        // A status passed in by the caller takes precedence over the stored field.
        val connectionStatus = status ?: getValue(fieldGetter, ContactField.CONNECTION_STATUS) as? MatchConnectionStatus
        Log.i(TAG, connectionStatus.toString())

        // UNDEFINED shows the request group already disabled. OPENREQUEST shows accept/suspend.
        // The remaining known states show the status group with their own icon and text, and
        // HOLLYWOOD reuses the connected icon with the suspended text.
        val handled = when (connectionStatus) {
            MatchConnectionStatus.UNDEFINED -> {
                ViewUtils.setVisible(groupRequest)
                disableRequestButton()
                true
            }
            MatchConnectionStatus.OPENREQUEST -> {
                ViewUtils.setVisible(groupAcceptSuspend)
                contactCard.setTitle(StringResourceIds.detail_block_match_contact_request)
                true
            }
            MatchConnectionStatus.REQUESTED -> {
                ViewUtils.setVisible(groupStatus)
                statusIv.setImageResource(DrawableResources.ic_icon_requested)
                statusTv.setText(StringResourceIds.detail_block_match_contact_requested)
                contactCard.setTitle(StringResourceIds.detail_block_match_contact_request)
                true
            }
            MatchConnectionStatus.CONNECTED -> {
                ViewUtils.setVisible(groupStatus)
                statusIv.setImageResource(DrawableResources.ic_icon_connected)
                statusTv.setText(StringResourceIds.detail_block_match_contact_connected)
                contactCard.setTitle(StringResourceIds.detail_block_contact)
                true
            }
            MatchConnectionStatus.IGNORED -> {
                ViewUtils.setVisible(groupStatus)
                statusIv.setImageResource(DrawableResources.ic_icon_ignored)
                statusTv.setText(StringResourceIds.detail_block_match_contact_ignored)
                contactCard.setTitle(StringResourceIds.detail_block_contact)
                true
            }
            MatchConnectionStatus.HOLLYWOOD -> {
                ViewUtils.setVisible(groupStatus)
                statusIv.setImageResource(DrawableResources.ic_icon_connected)
                statusTv.setText(StringResourceIds.detail_block_match_contact_suspended)
                contactCard.setTitle(StringResourceIds.detail_block_contact)
                true
            }
            else -> false
        }

        // Null or any unlisted status falls back to an enabled request group with the request
        // title.
        if (!handled) {
            ViewUtils.setVisible(groupRequest)
            contactCard.setTitle(StringResourceIds.detail_block_match_contact_request)
        }

        // While BackendHelper reports an action pending for this profile, a refresh reapplies the
        // disabled state. Otherwise a rebind during a running request would re-enable the buttons.
        // OPENREQUEST disables accept and suspend, and the four status states disable the status
        // button.
        matchProfileId?.let {profileId ->
            if (BackendHelper.isPending(profileId)) {
                connectionStatus?.let {
                    when(it) {
                        MatchConnectionStatus.OPENREQUEST -> disableAcceptButton()
                        MatchConnectionStatus.REQUESTED,
                        MatchConnectionStatus.CONNECTED,
                        MatchConnectionStatus.IGNORED,
                        MatchConnectionStatus.HOLLYWOOD -> disableStatusButton()
                        else -> {}
                    }
                }
            }
        }

        // Every path past the own-profile check counts as a visible row for the dividers.
        return true
    }

    /**
     * Disables the request button and dims the group's referenced views to 0.4 alpha. Unlike the
     * other two disable methods it does not show the progress bar. Only updateConnectionStatus
     * reverses this.
     */
    private fun disableRequestButton() {
        val buttonView = requestButton
        buttonView.isEnabled = false

        for (iconOrTextId in groupRequest.referencedIds) {
            val iconOrText = view.findViewById<View>(iconOrTextId)
            iconOrText.alpha = 0.4f
        }
    }

    /**
     * Shows the progress bar, disables the status button and dims the status group. Called on
     * CANCEL initiation and, during a pending action, for the four status states.
     */
    private fun disableStatusButton() {
        val buttonView = statusButton
        ViewUtils.setVisible(progressBar)
        buttonView.isEnabled = false

        for (iconOrTextId in groupStatus.referencedIds) {
            val iconOrText = view.findViewById<View>(iconOrTextId)
            iconOrText.alpha = 0.4f
        }
    }

    /**
     * Shows the progress bar and disables both accept and suspend together, since either action
     * settles the open request.
     */
    private fun disableAcceptButton() {
        ViewUtils.setVisible(progressBar)
        acceptButton.isEnabled = false
        suspendButton.isEnabled = false

        for (iconOrTextId in groupAcceptSuspend.referencedIds) {
            val iconOrText = view.findViewById<View>(iconOrTextId)
            iconOrText.alpha = 0.4f
        }
    }

    /**
     * Null yields no dialog. CONNECTED gets the remove-contact texts and IGNORED the stop-ignoring
     * texts. Every other status, including OPENREQUEST, REQUESTED, UNDEFINED and HOLLYWOOD, gets
     * the cancel-request texts.
     */
    private fun buildDialogAttributes(contactStatus: MatchConnectionStatus?): DialogAttr? {
        return when (contactStatus) {
            null -> null
            MatchConnectionStatus.CONNECTED -> DialogAttr(StringResourceIds.match_remove_contact_dialog_title, StringResourceIds.match_remove_contact_dialog_message, StringResourceIds.match_remove_contact_dialog_positive, StringResourceIds.match_remove_contact_dialog_negative)
            MatchConnectionStatus.IGNORED -> DialogAttr(StringResourceIds.match_stop_ignore_dialog_title, StringResourceIds.match_stop_ignore_dialog_message, StringResourceIds.match_stop_ignore_dialog_positive, StringResourceIds.match_stop_ignore_dialog_negative)
            else -> DialogAttr(StringResourceIds.match_cancel_request_dialog_title, StringResourceIds.match_cancel_request_dialog_message, StringResourceIds.match_cancel_request_dialog_positive, StringResourceIds.match_cancel_request_dialog_negative)
        }
    }

    /**
     * All dividers are hidden first. Then each visible row after the first visible one shows the
     * divider just above it. For flags [false, true, false, true, false, false, false, false], row
     * 1 is the first visible row, so no divider is shown for it. Row 3 then shows dividerViews[2],
     * the chat/phone divider. The array must be one longer than the divider list, and i-1 is never
     * negative because the first visible row only clears the flag.
     */
    private fun updateDividers(rowUpdates: BooleanArray) {
        val dividerViewIds = intArrayOf(ViewIds.divider_message_connection, ViewIds.matchChatDivider, ViewIds.chatPhoneDivider, ViewIds.phoneMobileDivider, ViewIds.mobileEmailDivider, ViewIds.emailWebDivider, ViewIds.webAddContactDivider)
        val dividerViews = dividerViewIds.map { view.findViewById<View>(it) }

        var first = true
        for (divider in dividerViews) {
            ViewUtils.setGone(divider)
        }
        for (i in rowUpdates.indices) {
            if (rowUpdates[i]) {
                if (first) {
                    first = false
                } else {
                    ViewUtils.setVisible(dividerViews[i - 1])
                }
            }
        }
    }

    // public

    @Subscribe
    fun onContactDataChangedEvent(event: MessageEvent) {
        // Triggered by any MessageEvent posted on the default bus. It only re-evaluates the
        // add-contact row.
        updateAddContactRow()
    }

    /**
     * Bus events may arrive off the main thread, so view work is posted to the UI thread. A full
     * refresh re-enables the controls the initiated event disabled.
     */
    @Subscribe
    fun onMatchConnectionRequestFailedEvent(event: MatchConnectionRequestFailedEvent) {
        activity.runOnUiThread {
            ViewUtils.setGone(progressBar)
            refreshViews()
        }
    }

    @Subscribe
    fun onMatchConnectionRequestInitiatedEvent(event: MatchConnectionRequestInitiatedEvent) {
        activity.runOnUiThread {
            when (event.action) {
                BackendCommunicator.ConnectionAction.REQUEST -> disableRequestButton()
                BackendCommunicator.ConnectionAction.CANCEL -> disableStatusButton()
                BackendCommunicator.ConnectionAction.ACCEPT,
                BackendCommunicator.ConnectionAction.SUSPEND -> disableAcceptButton()
                else -> {}
            }
        }
    }

    /**
     * Besides refreshing this section, it asks the section provider to refresh the CONTACT blocks,
     * whose contents may depend on the new connection state.
     */
    @Subscribe
    fun onMatchConnectionRequestSuccessfulEvent(event: MatchConnectionRequestSuccessfulEvent) {
        activity.runOnUiThread {
            ViewUtils.setGone(progressBar)
            refreshViews()
            dataItem.sectionProvider.refreshBlocks(SectionSpec.SectionKind.CONTACT)
        }
    }

    /**
     * The flag is stored before the accept call, so the hint is not shown again even if the
     * backend request later fails.
     */
    private class ShowHintAcceptListener(private val personId: String) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            AppUtils.preferences().edit().putBoolean("showConnectionAcceptDataHint", false).apply()
            BackendHelper.acceptConnection(personId)
        }
    }

    /**
     * Backs CoroutineScope, so launch and close() both act on coroutineScope's context.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext


    /**
     * Keys read through fieldGetter and used to index contactValues.
     */
    enum class ContactField {
        PHONE, MOBILE, FAX, MAIL, WEB, NAME, MATCH_PROFILE_ID, CONNECTION_STATUS, REQUEST_MESSAGE, ORGANIZATION_ID
    }
}
