/*
 * Shows a tabbed screen of match lists: relevant favourites, requested, connected, and a chat tab
 * only when showDetailHeaders is on. The tabs are built from MatchListFactory builders and handed
 * to TabbedFragment through getPageFactories. The fragment is its own coroutine scope, backed by a
 * ScopeFactory scope that runs the contacts export and is cancelled in onDestroy. A BannerManager
 * is built in initViews2, started in onStart, stopped in onStop and released in onDestroyView.
 * Each resume posts a Token per page tag on the EventBus and may prompt for the contacts
 * permission.
 */
package de.elmenex.messeapp.core.fragments.match

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.google.android.material.tabs.TabLayout
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.IdResIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.coroutines.ScopeFactory
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.injection.PageItem
import de.elmenex.messeapp.core.injection.PageItemBuilder
import de.elmenex.messeapp.core.match.BackendCommunicator.MatchItemsType
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.permission.PermissionListener
import de.elmenex.messeapp.core.pageitem.MatchItemsListPageItem
import de.elmenex.messeapp.core.pageitem.MatchListItemBuilder
import de.elmenex.messeapp.core.tabs.TabbedFragment
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.module.android.bannerengine.BannerManager
import app.listengine.model.Token
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

@EFragment(resName = "fragment_match_lists")
open class MatchListsFragment : TabbedFragment(3, true), PermissionListener, CoroutineScope {

    /**
     * These getters look the view up on every access, and requireView throws once the view is
     * gone. That is why the export coroutine checks view before hiding the bar.
     */
    private val progress_bar get() = requireView().findViewById<android.view.View>(ViewIds.progress_bar)
    private val sponsorTabBar get() = requireView().findViewById<android.widget.ImageView>(ViewIds.sponsorTabBar)

    /**
     * Delegating to scope means every launch in this fragment runs on that scope, and cancel() in
     * onDestroy stops all of them.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val scope = ScopeFactory.createScope("MatchLists")
    private lateinit var bannerHelper: BannerManager
    /**
     * The list order is the tab order, and indexOfMatchType searches it. When showDetailHeaders is
     * false the chat entry is null and listOfNotNull drops it, leaving three tabs. When it is
     * true, CHAT sits at index 3.
     */
    private val tabs: List<PageItemBuilder<*, out PageItem>> =
        listOfNotNull(
            MatchListFactory.newListItemBuilder().apply {
                withMatchConnectionType(MatchItemsType.RELEVANT)
                withFavouritesOnly(true)
                setTitleRes(StringResourceIds.match_list_title_relevant)
            },
            MatchListFactory.newListItemBuilder().apply {
                withMatchConnectionType(MatchItemsType.REQUESTED)
                setTitleRes(StringResourceIds.match_list_title_requested)
            },
            MatchListFactory.newListItemBuilder().apply {
                withMatchConnectionType(MatchItemsType.CONNECTED)
                setTitleRes(StringResourceIds.match_list_title_connected)
            },
            if (!AppConfig.getInstance().showDetailHeaders) {
                null
            } else {
                MatchListFactory.newListItemBuilder().apply {
                    withMatchConnectionType(MatchItemsType.CHAT)
                    setTitleRes(StringResourceIds.btn_chats)
                }
            },
    )

    /**
     * A null matchType gives 0. So does a type with no tab, such as CHAT while the chat tab is
     * hidden, because indexOfMatchType coerces -1 to 0.
     */
    override fun getInitialPage(): Int = matchType?.let(::indexOfMatchType) ?: 0
    override fun getViewPagerId(): Int = ViewIds.viewPager
    override fun getTabLayoutId(): Int = ViewIds.tabLayout
    /**
     * Three tabs use fixed mode; the extra chat tab switches the layout to scrollable.
     */
    override fun getTabMode(): Int = if (!AppConfig.getInstance().showDetailHeaders) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    override fun isSearchEnabled() = true
    override fun getPageFactories(): List<PageItemBuilder<*, out PageItem>> = tabs

    @FragmentArg
    @JvmField
    var matchType: MatchItemsType? = null

    override fun getTitleResId(): Int = StringResourceIds.fragment_match_lists_title

    /**
     * bannerHelper is lateinit and assigned only here, so onStart, onStop and onDestroyView rely
     * on this running first. A banner place that comes back null is simply not enabled or bound.
     */
    override fun initViews2() {
        super.initViews2()

        val appSettings = AppHolder.component.appSettings()
        val placePopups = appSettings.createSplashscreenBanner("matchmaking_SponsorSplashscreen")

        val placeMatchmaking =
            appSettings.createIntervalBanner("matchmaking_SponsorTabBar", "SponsorTabBar")

        bannerHelper = BannerManager.newBuilder()
            .setActivity(baseActivity)
            .setBannerHandler(appSettings)
            .build()

        placePopups?.let(bannerHelper::enablePlace)

        placeMatchmaking?.let {
            bannerHelper.bind(
                sponsorTabBar,
                it,
            )
        }
    }

    /**
     * Each page factory is cast to MatchListItemBuilder. A type that is not found gives -1 from
     * indexOfFirst, which is raised to 0, the first tab.
     */
    private fun indexOfMatchType(type: MatchItemsType) =
        pageFactories.indexOfFirst { (it as MatchListItemBuilder).matchConnectionType == type } .coerceAtLeast(0)

    fun getConnectionFragment(matchConnectionType: MatchItemsType): MatchItemsListPageItem? {
        // Uses getOrCreatePageItem, so the page is created if it does not exist yet. The result is
        // null if that page is not a MatchItemsListPageItem.
        return getOrCreatePageItem(indexOfMatchType(matchConnectionType)) as? MatchItemsListPageItem
    }

    /**
     * The ids of the persons listed in the tabs.
     */
    fun getPersonIds(): List<String> =
        pageFactories.indices.mapNotNull { getPageItem(it) as? MatchItemsListPageItem }.flatMap { it.personIds }

    /**
     * The listener is removed here and in onPermissionsResult, so the registration from the
     * dialog's continue button does not outlive one request.
     */
    override fun onEmptyResult() {
        AppHolder.component.permissionManager().removeListener(this)
    }

    private fun requestContactsPermission() {
        // Once either dialog button has stored this flag, the prompt never appears again.
        if (AppUtils.prefs.getBoolean(READ_CONTACTS_PERMISSION_ALREADY_REQUESTED, false)) {
            return
        }
        val permissionManager = AppHolder.component.permissionManager()
        // When the permission is already granted, no dialog is shown and the flag stays unset, so
        // this check repeats on every resume.
        if (!permissionManager.isGranted(Manifest.permission.READ_CONTACTS)) {
            context?.let {
                AlertDialog.Builder(it).apply {
                    setTitle(StringResourceIds.match_invite_contacts_permission_dialog_title)
                    setMessage(StringResourceIds.match_invite_contacts_permission_dialog_message)
                    setPositiveButton(StringResourceIds.dialog_continue) { _, _ ->
                        AppUtils.prefs.edit()
                            .putBoolean(READ_CONTACTS_PERMISSION_ALREADY_REQUESTED, true).apply()
                        permissionManager.addListener(this@MatchListsFragment)
                        permissionManager.requestPermissions(Manifest.permission.READ_CONTACTS)
                    }
                    setNegativeButton(StringResourceIds.dialog_cancel, PermissionDialogListener)
                    // Because the dialog cannot be dismissed by back or outside taps, it closes
                    // only through the two buttons, and both of them store the flag.
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppHolder.component.userProfileStore().apply {
            val userProfile = this.userProfile
            // A missing or incomplete profile opens the profile page every time this fragment is
            // created.
            if (userProfile == null || !isProfileComplete(userProfile)) {
                MatchListFactory.profilePage().build().displayPage()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both menu resources are inflated into the same menu before the superclass adds its own
        // items.
        inflater.inflate(IdResIds.download_contacts, menu)
        inflater.inflate(IdResIds.profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        // Cancelling the shared scope also stops an export that is still loading.
        cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bannerHelper.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == ViewIds.action_profile -> {
                MatchListFactory.profilePage().build().displayPage()
                true
            }

            item.itemId == ViewIds.action_download_contacts -> {
                // The bar is shown before the coroutine starts. It is hidden again after the load,
                // whether or not a file came back.
                ViewUtils.setVisible(progress_bar)
                launch {
                    // A null file means no share sheet is shown; only the progress bar is hidden.
                    BackendHelper.instance.loadPersonFile()?.let { file ->
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            val context = AppHolder.component.context()
                            // The authority is the package name twice followed by ".provider". For
                            // a package "a.b" this gives "a.b.a.b.provider", which has to match a
                            // declared FileProvider.
                            val uri = FileProvider.getUriForFile(context, context.packageName + "." + context.packageName + ".provider", file)
                            putExtra(Intent.EXTRA_STREAM, uri)
                            putExtra(
                                Intent.EXTRA_SUBJECT,
                                AppUtils.getString(StringResourceIds.match_contacts_csv_export_subject),
                            )
                            // This grants the app picked in the chooser read access to the content
                            // URI.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        baseActivity?.startActivity(
                            Intent.createChooser(
                                intent,
                                AppUtils.getString(StringResourceIds.csv_export_title),
                            ),
                        )
                    }
                    // The view may already be destroyed if the user left while the file was
                    // loading.
                    if (view != null) ViewUtils.setGone(progress_bar)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // One Token is posted to the default EventBus for each page tag on every resume, before
        // the permission prompt.
        pageTags.forEach { tag ->
            EventBus.getDefault().post(Token(tag))
        }
        requestContactsPermission()
    }

    override fun onStart() {
        super.onStart()
        bannerHelper.startBanners()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the timer and clearing views here pairs with startBanners in onStart.
        bannerHelper.stopTimer()
        bannerHelper.clearViews()
    }

    override fun onPermissionsResult(
        grantedPermissions: Set<String>,
        deniedPermissions: Set<String>,
    ) {
        // The listener is removed after each result, so every new request has to register it
        // again.
        AppHolder.component.permissionManager().removeListener(this)
    }

    // Cancelling the dialog also marks the permission as requested so it is not asked again
    private object PermissionDialogListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            AppUtils.prefs.edit().putBoolean(READ_CONTACTS_PERMISSION_ALREADY_REQUESTED, true)
                .apply()
        }
    }

    companion object {
        /**
         * This one preference key is shared by the check in requestContactsPermission and by both
         * dialog buttons.
         */
        private const val READ_CONTACTS_PERMISSION_ALREADY_REQUESTED =
            "readContactsPermissionAlreadyRequested"
    }
}
