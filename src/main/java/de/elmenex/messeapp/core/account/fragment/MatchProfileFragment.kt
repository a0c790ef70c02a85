/*
 * Lets the user edit their match profile (names, company, position, area of responsibility,
 * phones, info text, photo, interests and an on/off match status) and saves it to the match
 * backend. onViewBound loads the stored profile into the views and starts listening for EventBus
 * results, and close stops that listening. Photo picking, the interests page and storage
 * permission all finish asynchronously and come back through onActivityResultEvent or
 * onPermissionsResult. Any edit sets the hasChanges flag reported by isDirty. save checks whether
 * an active profile is complete, and saveProfile copies the fields into userProfile, registers it,
 * then uploads a pending photo.
 */
package de.elmenex.messeapp.core.account.fragment

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.BaseDrawerActivity
import de.elmenex.messeapp.core.activities.ProfileSettingsActivity.SaveState
import de.elmenex.messeapp.core.requests.RequestCode
import de.elmenex.messeapp.core.events.FlagEvent
import de.elmenex.messeapp.core.events.RequestResult
import de.elmenex.messeapp.core.network.ViewUtils.setGone as hide
import de.elmenex.messeapp.core.match.BackendHelper as MatchService
import de.elmenex.messeapp.core.match.UserProfileStore
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.model.storage.Person
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.permission.PermissionListener
import de.elmenex.messeapp.core.permission.PermissionManager
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.CircleCropTransform
import de.elmenex.messeapp.core.view.BadgesLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.util.Arrays
import java.util.LinkedHashSet

/**
 * Shows one profile section that holds Person data, and listens to both permission results and
 * text edits in its input fields.
 */
class MatchProfileFragment(activity: BaseDrawerActivity) : ProfileSection<Person>(activity), PermissionListener, TextWatcher {

    private val pageManager: PageManager = AppHolder.component.pageManager()
    private val permissionManager: PermissionManager = AppHolder.component.permissionManager()
    private val userProfileHelper: UserProfileStore = AppHolder.component.userProfileHelper()

    /**
     * Starts as the stored profile, or an empty one, and is replaced by the profile the server
     * returns when a photo upload follows the save.
     */
    private lateinit var userProfile: UserProfile
    /**
     * A file set from a picked image, or null after the photo is removed; it is only sent when
     * photoPending is true.
     */
    private var photoFile: File? = null
    /**
     * Set when the photo was picked or removed and not yet uploaded; it stays true after a failed
     * upload, so the next save tries again.
     */
    private var photoPending = false
    /**
     * The match on/off state shown in the UI, copied into userProfile.matchActivated only when
     * saving.
     */
    private var matchActive = false
    private var hasChanges = false

    private lateinit var personIcon: ImageView
    private lateinit var inputFirstName: EditText
    private lateinit var inputLastName: EditText
    private lateinit var inputCompany: EditText
    private lateinit var inputPosition: EditText
    private lateinit var inputAreaOfResponsibility: EditText
    private lateinit var inputPhone: EditText
    private lateinit var inputMobile: EditText
    private lateinit var inputInfoText: EditText
    private lateinit var badgesLayout: BadgesLayout
    private lateinit var textMatchStatus: TextView
    private lateinit var matchSwitch: Switch
    private lateinit var matchStatusView: View
    private lateinit var matchCategoriesView: View

    /**
     * The section has no data to fetch, so it counts as loaded as soon as it is built.
     */
    init {
        isLoaded = true
    }

    /**
     * Blocks all touches on the window, clicks the status row after 300 ms (flipping matchActive
     * through toggleMatchStatus), then restores touch and runs the callback 500 ms later, 800 ms
     * in all.
     */
    private fun clickStatusAndRun(callback: () -> Unit) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        Handler().postDelayed({
            matchStatusView.performClick()
            Handler().postDelayed({
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                callback()
            }, 500)
        }, 300)
    }

    /**
     * Opens the gallery at once if reading storage is allowed; otherwise it waits for
     * onPermissionsResult, which removes this listener again.
     */
    private fun requestStoragePermission() {
        if (permissionManager.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchPhotoPicker()
        } else {
            permissionManager.addListener(this)
            permissionManager.requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Shown only when a photo URL already exists, offering the choices remove (index 0) and change
     * (index 1).
     */
    private fun showPhotoOptions() {
        AlertDialog.Builder(activity).apply {
            setTitle(R.string.match_dialog_photo_title)
            setItems(arrayOf(
                    AppUtils.resString(R.string.match_dialog_photo_remove),
                    AppUtils.resString(R.string.match_dialog_photo_change))) { _, index ->
                when (index) {
                    // Removal is kept only on screen and in memory until the next save, when the
                    // pending flag makes saveProfile call uploadLogo with the null photoFile.
                    0 -> {
                        showPlaceholderIcon()
                        userProfile.logoUrl = null
                        photoFile = null
                        photoPending = true
                        setHasChanges(true)
                    }
                    1 -> requestStoragePermission()
                }
            }
            create().show()
        }
    }

    /**
     * With an empty resource array the free-text field is used; otherwise a picker field opens a
     * single-choice dialog over the array. Either way inputAreaOfResponsibility is assigned here,
     * so this must run before populateFields.
     */
    private fun setupAreaOfResponsibility() {
        val areas = AppUtils.resStringArray(R.array.match_profile_areas_of_responsibility)
        if (areas.isEmpty()) {
            hide(view.findViewById<View>(R.id.input_area_of_responsibility_spinner_layout))
            inputAreaOfResponsibility = view.findViewById(R.id.input_area_of_responsibility)
        } else {
            hide(view.findViewById<View>(R.id.input_area_of_responsibility_layout))
            inputAreaOfResponsibility = view.findViewById<EditText>(R.id.input_area_of_responsibility_spinner).apply {
                setOnClickListener {
                    // Gives -1 when the current text is not in the list, so no item starts
                    // checked.
                    val currentPosition = areas.indexOf(inputAreaOfResponsibility.text.toString())
                    AlertDialog.Builder(activity)
                            .setTitle(R.string.fragment_match_profile_area_of_responsibility)
                            .setSingleChoiceItems(areas, currentPosition) { dialog, which ->
                                inputAreaOfResponsibility.setText(areas[which])
                                // Setting the text fires the text watcher, which marks the section
                                // as changed.
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.dialog_cancel, AreaDialogCancelListener)
                            .show()
                }
            }
        }
    }

    /**
     * Works the same way as setupAreaOfResponsibility, for the position field and its own array
     * and views.
     */
    private fun setupPositions() {
        val positions = AppUtils.resStringArray(R.array.match_profile_positions)
        if (positions.isEmpty()) {
            hide(view.findViewById<View>(R.id.input_position_spinner_layout))
            inputPosition = view.findViewById(R.id.input_position)
        } else {
            hide(view.findViewById<View>(R.id.input_position_layout))
            inputPosition = view.findViewById<EditText>(R.id.input_position_spinner).apply {
                setOnClickListener {
                    val currentPosition = positions.indexOf(inputPosition.text.toString())
                    AlertDialog.Builder(activity)
                            .setTitle(R.string.fragment_match_profile_position)
                            .setSingleChoiceItems(positions, currentPosition) { dialog, which ->
                                inputPosition.setText(positions[which])
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.dialog_cancel, PositionDialogCancelListener)
                            .show()
                }
            }
        }
    }

    /**
     * Returns a new array built from the interest set, so callers may sort it without changing
     * userProfile.interests; a null set gives an empty array.
     */
    private val interestIds: Array<String>
        get() {
            val interests = userProfile.interests
            return interests?.toTypedArray() ?: arrayOf()
        }

    /**
     * Reads the file path from the DATA column of the picked image, passes it to
     * AppUtils.resizeImage with 468 by 468, and shows the result cropped to a circle. Nothing
     * happens if the query returns no cursor.
     */
    private fun loadPhotoFromUri(imageUri: Uri) {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        activity.contentResolver.query(imageUri, projection, null, null, null)?.use { c ->
            c.moveToFirst()
            val columnIndex = c.getColumnIndex(projection[0])
            val picturePath = c.getString(columnIndex)
            photoFile = AppUtils.resizeImage(picturePath, 468, 468)
            photoPending = true
            setHasChanges(true)
            Picasso.with(activity).load(photoFile).transform(CircleCropTransform()).into(personIcon)
        }
    }

    /**
     * Sorts both arrays in place so that order does not matter. For example, new ["b","a"] and old
     * ["a","b"] both become ["a","b"], so nothing changes and the section stays clean.
     */
    private fun updateInterests(newInterestIds: Array<String>) {
        val oldInterestIds = interestIds
        Arrays.sort(newInterestIds)
        Arrays.sort(oldInterestIds)

        if (!Arrays.equals(newInterestIds, oldInterestIds)) {
            // The new set is filled from the sorted array, so interests are stored in sorted
            // order.
            userProfile.interests = LinkedHashSet()
            for (interestId in newInterestIds) {
                userProfile.interests.add(interestId)
            }
            refreshInterestBadges()
            setHasChanges(true)
        }
    }

    private fun isFirstNameEmpty(): Boolean {
        return inputFirstName.text.isEmpty()
    }

    private fun hasNoInterests(): Boolean {
        return userProfile.interests == null || userProfile.interests.isEmpty()
    }

    private fun isLastNameEmpty(): Boolean {
        return inputLastName.text.isEmpty()
    }

    private fun hasRequiredNames(): Boolean {
        return !isFirstNameEmpty() && !isLastNameEmpty()
    }

    /**
     * The chosen IDs come back later as a MATCH_PROFILE_INTERESTS result in onActivityResultEvent.
     */
    private fun openInterestsPage() {
        if (!isEnabled) return

        AnalyticsTracker.getInstance().trackPageView(AnalyticsTracker.PageRoute.PROFILE_MATCH_INTERESTS, AppUtils.resString(R.string.match_interests))

        val categoryIds = interestIds
        val pageItem = pageManager.createMatchInterestsPageItem()
                .setSelectedCategoryIds(*categoryIds)
                .build()
        pageItem.displayPage()
    }

    /**
     * With no photo URL yet it goes straight to picking a photo; otherwise it first asks whether
     * to remove or change the photo.
     */
    private fun onPersonIconClicked() {
        if (!isEnabled) return

        if (AppUtils.isEmpty(userProfile.logoUrl)) {
            requestStoragePermission()
        } else {
            showPhotoOptions()
        }
    }

    /**
     * Only flips the local state and the switch; nothing reaches the server until save.
     */
    private fun toggleMatchStatus() {
        if (!isEnabled) return

        matchActive = !matchActive
        updateMatchStatusView()
        setHasChanges(true)
    }

    /**
     * Called before the text watchers are added, so loading the stored values does not mark the
     * section as changed.
     */
    private fun populateFields() {
        inputFirstName.setText(userProfile.firstName)
        inputLastName.setText(userProfile.lastName)
        inputCompany.setText(userProfile.company)
        inputPosition.setText(userProfile.position)
        inputAreaOfResponsibility.setText(userProfile.areaOfResponsibility)
        inputPhone.setText(userProfile.phone)
        inputMobile.setText(userProfile.mobile)
        inputInfoText.setText(userProfile.infotext)
    }

    private fun showPlaceholderIcon() {
        personIcon.setImageResource(R.drawable.ic_photo_camera_with_padding)
    }

    private fun launchPhotoPicker() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(intent, RequestCode.MATCH_PROFILE_PICTURE.code)
    }

    /**
     * Logs activation as a LOGIN action and deactivation as a LOGOUT action, each with its own
     * label.
     */
    private fun trackMatchActivation(activate: Boolean) {
        if (activate) {
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.LOGIN, "matchProfile_activate", "")
        } else {
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.LOGOUT, "matchProfile_deactivate", "")
        }
    }

    private fun updateMatchStatusView() {
        val statusTextResId = if (matchActive) R.string.fragment_match_profile_status_info_active else R.string.fragment_match_profile_status_info_inactive
        textMatchStatus.setText(statusTextResId)

        matchSwitch.isChecked = matchActive
    }

    /**
     * Clears the badge area and shows one text badge: a "no selection" string when the count is
     * zero, else the selected-count string formatted with the count, e.g. 3.
     */
    private fun refreshInterestBadges() {
        val interestsCount = userProfile.interests?.size ?: 0
        val textColor = AppUtils.getColor(R.color.secondary_text_color)
        val interestsText = if (interestsCount == 0)
            String.format(AppUtils.resString(R.string.match_interests_noselection))
        else
            String.format(AppUtils.resString(R.string.match_interests_selected), interestsCount)

        badgesLayout.removeAllViews()
        badgesLayout.addTextBadge(interestsText, textColor)
    }

    /**
     * An active profile missing a first name, a last name or any interest is saved anyway when
     * closing, and otherwise only reports WARNING without saving. Only a complete or inactive
     * profile resets the lastMatchUpdate preference to 0. The return value is false in every
     * branch.
     */
    override fun save(close: Boolean, callback: (SaveState) -> Unit): Boolean {
        if (matchActive && (!hasRequiredNames() || hasNoInterests())) {
            if (close) {
                trackAndSaveProfile(callback)
            } else {
                callback(SaveState.WARNING)
            }
        } else {
            trackAndSaveProfile(callback)
            AppUtils.prefs().edit().putLong("lastMatchUpdate", 0).apply()
        }
        return false
    }

    /**
     * Pairs with the EventBus registration in onViewBound.
     */
    override fun close() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the title, message and button text of the result dialog. Missing names are reported
     * before missing interests, and every other state gets the internal error texts.
     */
    override fun saveState(saveState: SaveState): Triple<String, String, String> {
        return if (saveState == SaveState.WARNING) {
            if (!hasRequiredNames()) {
                // Lists a line for each empty name field, which then replaces the #missingInput
                // placeholder in the leave message.
                val missingItems = "\n" + AppUtils.join("\n",
                        if (isFirstNameEmpty()) AppUtils.resString(R.string.user_profile_match_firstname_missing) else null,
                        if (isLastNameEmpty()) AppUtils.resString(R.string.user_profile_match_lastname_missing) else null
                )
                Triple(
                        AppUtils.resString(R.string.user_profile_match_incomplete_title),
                        AppUtils.resString(R.string.user_profile_match_confirm_leave).replace("#missingInput", missingItems),
                        AppUtils.resString(R.string.dialog_ok)
                )
            } else {
                Triple(
                        AppUtils.resString(R.string.user_profile_match_no_interests_title),
                        AppUtils.resString(R.string.user_profile_match_no_interests_message),
                        AppUtils.resString(R.string.user_profile_match_no_interests_positive)
                )
            }
        } else {
            Triple(AppUtils.resString(R.string.user_profile_internal_error_title),
                    AppUtils.resStringHtml(R.string.user_profile_match_internal_error_text).toString(),
                    AppUtils.resString(R.string.dialog_ok)
            )
        }
    }

    /**
     * Stops listening for permissions when the request returns no result, just as
     * onPermissionsResult does.
     */
    override fun onEmptyResult() {
        permissionManager.removeListener(this)
    }

    @Subscribe
    fun onActivityResultEvent(result: RequestResult) {
        // The preference is written before the result code is checked, so even cancelled results
        // set it.
        AppUtils.prefs().edit().putBoolean("noDialogsOnResume", true).apply()

        if (result.resultCode != Activity.RESULT_OK) return

        when (result.requestCode.code) {
            RequestCode.MATCH_PROFILE_PICTURE.code -> {
                // A result without a data Uri is ignored.
                val imageUri = result.data?.data ?: return
                loadPhotoFromUri(imageUri)
            }
            RequestCode.MATCH_PROFILE_INTERESTS.code -> {
                // A missing extra is treated as an empty selection, which clears the interests if
                // some were chosen.
                val ids = result.data.getStringArrayExtra("MatchInterestsActivity.SelectedCategoryIds") ?: arrayOf()
                updateInterests(ids)
            }
        }
    }

    /**
     * Order matters here: setupPositions and setupAreaOfResponsibility assign two of the input
     * fields, and populateFields runs before the text watchers are attached.
     */
    override fun onViewBound() {
        EventBus.getDefault().register(this)

        personIcon = view.findViewById<ImageView>(R.id.match_icon)
        inputFirstName = view.findViewById(R.id.input_first_name)
        inputLastName = view.findViewById(R.id.input_last_name)
        inputCompany = view.findViewById(R.id.input_company)
        inputPhone = view.findViewById(R.id.input_phone)
        inputMobile = view.findViewById(R.id.input_mobile)
        inputInfoText = view.findViewById(R.id.input_info_text)
        badgesLayout = view.findViewById(R.id.badges_layout)
        textMatchStatus = view.findViewById(R.id.match_status_info)
        matchStatusView = view.findViewById(R.id.match_profile_status)
        matchSwitch = view.findViewById(R.id.match_profile_status_switch)
        matchCategoriesView = view.findViewById(R.id.match_categories)

        view.findViewById<TextView>(R.id.text_phone_disclaimer).apply {
            text = AppUtils.resStringHtml(R.string.fragment_match_profile_phone_disclaimer)
        }

        /* Set up click listeners */
        personIcon.setOnClickListener { onPersonIconClicked() }
        matchStatusView.setOnClickListener { toggleMatchStatus() }
        matchCategoriesView.setOnClickListener { openInterestsPage() }

        // Falls back to an empty profile when none is stored.
        userProfile = userProfileHelper.userProfile ?: UserProfile()
        if (AppUtils.isEmpty(userProfile.logoUrl)) {
            showPlaceholderIcon()
        } else {
            Picasso.with(activity).load(userProfile.logoUrl).transform(CircleCropTransform()).into(personIcon)
        }
        refreshInterestBadges()
        setupPositions()
        setupAreaOfResponsibility()
        // The switch starts from the helper's isMatchActivated flag and not from the loaded
        // profile's matchActivated field.
        matchActive = AppHolder.component.userProfileHelper().isMatchActivated
        updateMatchStatusView()
        populateFields()

        inputFirstName.addTextChangedListener(this)
        inputLastName.addTextChangedListener(this)
        inputCompany.addTextChangedListener(this)
        inputPosition.addTextChangedListener(this)
        inputAreaOfResponsibility.addTextChangedListener(this)
        inputPhone.addTextChangedListener(this)
        inputMobile.addTextChangedListener(this)
        inputInfoText.addTextChangedListener(this)
    }

    /**
     * Without both names, it marks the profile as not activated, scrolls the parent to the top and
     * clicks the status row before calling back; otherwise it calls back at once.
     */
    override fun scrollIntoView(parentScrollView: ScrollView, callback: () -> Unit) {
        if (!hasRequiredNames()) {
            userProfile.matchActivated = false
            parentScrollView.fullScroll(ScrollView.FOCUS_UP)
            clickStatusAndRun(callback)
        } else {
            callback()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.profile_section_match
    }

    /**
     * Any keystroke in any watched field marks the section as changed.
     */
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        setHasChanges(true)
    }

    override fun afterTextChanged(p0: Editable?) {
        // Do nothing
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Do nothing
    }

    override fun isDirty(): Boolean {
        return hasChanges
    }

    fun setHasChanges(hasChanges: Boolean) {
        this.hasChanges = hasChanges
    }

    /**
     * Records activation or deactivation, then refreshes the push token after any save result
     * other than ERROR before passing the state on.
     */
    private fun trackAndSaveProfile(callback: (SaveState) -> Unit) {
        trackMatchActivation(matchActive)
        saveProfile { state ->
            if (state != SaveState.ERROR) {
                MatchService.updatePushToken()
            }
            callback(state)
        }
    }

    /**
     * Stores the trimmed input texts and the match flag in userProfile before sending it.
     */
    private fun saveProfile(callback: (SaveState) -> Unit) {
        userProfile.firstName = inputFirstName.text.toString().trim()
        userProfile.lastName = inputLastName.text.toString().trim()
        userProfile.company = inputCompany.text.toString().trim()
        userProfile.position = inputPosition.text.toString().trim()
        userProfile.areaOfResponsibility = inputAreaOfResponsibility.text.toString().trim()
        userProfile.phone = inputPhone.text.toString().trim()
        userProfile.mobile = inputMobile.text.toString().trim()
        userProfile.infotext = inputInfoText.text.toString().trim()
        userProfile.matchActivated = matchActive

        /* Save the profile, then upload a pending photo */
        MatchService.registerByEmail(userProfile) { profile ->
            if (profile != null && photoPending) {
                // The server's returned profile replaces the local one only on this photo path.
                userProfile = profile
                MatchService.uploadLogo(photoFile) { success ->
                    photoPending = !success
                    callback(if (success) SaveState.SUCCESS else SaveState.ERROR)
                    EventBus.getDefault().post(FlagEvent(success))
                }
            } else {
                // Without a pending photo, success depends only on getting a profile back; the
                // FlagEvent carries the same result.
                callback(if (profile != null) SaveState.SUCCESS else SaveState.ERROR)
                EventBus.getDefault().post(FlagEvent(profile != null))
            }
        }
    }

    /**
     * The listener is removed first, so each request is handled once; a denial does nothing more.
     */
    override fun onPermissionsResult(grantedPermissions: Set<String>, deniedPermissions: Set<String>) {
        permissionManager.removeListener(this)
        if (grantedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchPhotoPicker()
        }
    }

    /**
     * An empty handler; the dialog is dismissed by the button alone.
     */
    private object PositionDialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            // Dismiss
        }
    }

    private object AreaDialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            // Dismiss
        }
    }
}
