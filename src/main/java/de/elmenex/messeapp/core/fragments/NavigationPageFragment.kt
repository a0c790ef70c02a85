/*
 * Displays a navigation page: a list of page items built from the fragment arguments, optional
 * color overrides for the page, the item rows, the toolbar and the status bar, sponsor banners,
 * and a share menu entry. onCreateView reads the colors and inflates the item rows. onStart
 * applies the colors and starts the banners; onStop stops the banners and restores the window and
 * toolbar from the values saved while coloring. Each item row carries its page-item id as its view
 * tag, which onClick and the RebubbleEvent handler resolve through pageManager; that handler
 * receives events between onResume and onPause.
 */
package de.elmenex.messeapp.core.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.ColorResources
import de.elmenex.messeapp.core.IdResIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.context.ShareContext
import de.elmenex.messeapp.core.events.RebubbleEvent
import de.elmenex.messeapp.core.injection.PageItem
import de.elmenex.messeapp.core.screens.navigation.NavigationPageBase
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.network.ViewUtils
import de.elmenex.messeapp.core.view.collapsibleheader.MatchHeaderView
import de.elmenex.module.android.bannerengine.BannerManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NavigationPageFragment : BaseFragment(), View.OnClickListener {
    private var pageTitle: String? = null
    private var shareItem: ShareContext? = null
    private var bannerEngine: BannerManager? = null
    private var collapsibleHeader: MatchHeaderView? = null

    /**
     * Assigned in onCreateView by readNaviPageColors; getTitle2 and applyNaviPageColors read it,
     * so calling either before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var naviPageColor: NaviPageColor

    /**
     * objects to leave window and toolbar in restored state
     */
    private var savedWindowFlags: Int? = null
    /**
     * These stay null until applyNaviPageColors or tintToolbar records them, and
     * restoreWindowAndToolbar puts back only the ones that are non-null.
     */
    private var savedStatusBarColor: Int? = null
    private var savedNavigationIcon: Drawable? = null
    private var savedNavigationIconColor: Int? = null
    private var savedSystemUiVisibility: Int? = null
    /**
     * Captured in onCreateView only when the page shows items, and written back in onDestroyView
     * under the same condition.
     */
    private var savedToolbarElevation = 0f
    private lateinit var rootView: ViewGroup
    private lateinit var navigationList: ViewGroup

    /**
     * With a toolbar color set, the title is wrapped in an HTML font tag. The tag uses
     * altForeground, or else white on a dark toolbar and black on a light one. Without a toolbar
     * color the plain pageTitle is returned.
     */
    override fun getTitle2(): CharSequence? {
            val toolbarColor = naviPageColor.toolbar
            var text: CharSequence? = null
            if (toolbarColor != null) {
                val altForegroundColor = naviPageColor.altForeground
                val color: Int = altForegroundColor ?: if (ViewUtils.isDarkColor(toolbarColor)) {
                    Color.WHITE
                } else {
                    Color.BLACK
                }

                // The mask drops the alpha byte because the font tag takes only RGB. For example,
                // 0xFF336699 masks to 0x336699 and formats as "#336699".
                @SuppressLint("DefaultLocale")
                val c = String.format("#%06X", 0xFFFFFF and color)

                text = Html.fromHtml("<font color=\"$c\">$pageTitle</font>")
            }

            return text ?: pageTitle
        }

    /**
     * The arguments hold naviItemCount and the ids naviItem0 to naviItemN-1. A missing id starts a
     * new group: the next item that resolves gets a divider with a 10dp top margin before it.
     * Every item is followed by a plain divider. Unknown ids are logged and skipped without
     * resetting the group flag. Example: [a, null, b] gives spaced divider, a, divider, spaced
     * divider, b, divider, because the first item also opens a group.
     */
    private fun addNavigationItems(inflater: LayoutInflater, args: Bundle, navigation: ViewGroup, info: NavigationPageBase) {
        val menuCount = args.getInt("naviItemCount")
        val naviItems = info.items
        var firstItem = true
        for (i in 0 until menuCount) {
            val id = args.getString("naviItem$i")
            if (id == null) {
                firstItem = true
                continue
            }
            val item = pageManager.findPageItem(id)
            if (item == null) {
                Log.w("NavigationPageFragment", "Konnte zur ID $id kein PageItem finden.")
                continue
            }

            val v = inflater.inflate(naviItems.layoutRes, navigation, false)
            if (firstItem) {
                // Converts 10dp to pixels for the screen density; at density 2.0 this is 20px.
                val divider = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
                val line = inflater.inflate(LayoutIds.divider, navigation, false)
                // The cast requires navigation to be a LinearLayout, whose inflate-time params are
                // LinearLayout.LayoutParams; any other parent throws ClassCastException here.
                val p = line.layoutParams as LinearLayout.LayoutParams
                p.topMargin = divider
                line.layoutParams = p
                navigation.addView(line)
                firstItem = false
            }
            // The id tag is the only link from a row back to its PageItem, used by
            // getPageItemOfView and onRebubblePageItemsEvent.
            v.tag = id
            v.setOnClickListener(this)
            naviItems.bindView(v, item)
            navigation.addView(v)
            // attachToRoot is true, so the trailing divider is added to navigation directly and no
            // addView call is needed.
            inflater.inflate(LayoutIds.divider, navigation, true)
        }
    }

    /**
     * Each override is applied only when it was parsed successfully. The item color goes to every
     * child of navigationList that is a ViewGroup, and that child's text is then recolored against
     * it.
     */
    private fun applyNaviPageColors() {
        naviPageColor.page?.let {
            rootView.setBackgroundColor(it)
        }
        naviPageColor.items?.let {
            for (i in 0 until navigationList.childCount) {
                val viewAt = navigationList.getChildAt(i)
                if (viewAt is ViewGroup) {
                    viewAt.setBackgroundColor(it)

                    applyTextColors(viewAt)
                }
            }
        }

        naviPageColor.toolbar?.let { toolbarColor ->
            activity?.supportActionBar?.let { actionBar ->
                ViewUtils.setBackgroundColor(actionBar, toolbarColor)
                activity.findToolbar()?.let {
                    tintToolbar(it)
                }
            }
        }

        naviPageColor.statusBar?.let { color ->
            activity.window?.let { window ->
                savedWindowFlags = window.attributes.flags
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                savedStatusBarColor = window.statusBarColor
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. A light color adds it so the
                // status icons draw dark; any other color replaces the whole visibility value with
                // 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    savedSystemUiVisibility = window.decorView.systemUiVisibility
                    if (ViewUtils.isLightColor(color)) {
                        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        window.decorView.systemUiVisibility = 0
                    }
                }
                window.statusBarColor = color
            }
        }
    }

    /**
     * The original icon state is saved before tinting. A DrawerArrowDrawable keeps its color as an
     * int, while a vector icon is kept as a drawable reference for restoreWindowAndToolbar. The
     * tint is altForeground, or else white on a dark toolbar and black otherwise.
     */
    private fun tintToolbar(toolbar: Toolbar) {
        toolbar.navigationIcon?.let { navigationIcon ->

            if (navigationIcon is DrawerArrowDrawable) {
                savedNavigationIconColor = navigationIcon.color
            } else if (navigationIcon is VectorDrawable || navigationIcon is VectorDrawableCompat) {
                savedNavigationIcon = navigationIcon
            }

            if (naviPageColor.toolbar != null && ViewUtils.isDarkColor(naviPageColor.toolbar!!)) {
                ViewUtils.tintNavigationIcon(toolbar, naviPageColor.altForeground ?: Color.WHITE)
            } else {
                ViewUtils.tintNavigationIcon(toolbar, naviPageColor.altForeground ?: Color.BLACK)
            }
        }
    }

    /**
     * Only a ColorDrawable background counts as a solid color. With any other background, each
     * text view logs a warning and is left as is. Text that does not contrast with the background
     * is also left alone. Contrasting dark text becomes altForeground or white, and contrasting
     * light text becomes altForeground or black.
     */
    private fun applyTextColors(startRoot: ViewGroup) {
        for (tv in ViewUtils.textViews(startRoot, true)) {
            val background = startRoot.background
            @ColorInt var backgroundColor: Int? = null
            if (background is ColorDrawable) {
                backgroundColor = background.color
            }
            if (backgroundColor == null) {
                Log.w("NavigationPageFragment", "background is not a solid color")
            }

            backgroundColor?.also {
                val currentTextColor = tv.currentTextColor
                if (!ViewUtils.isContrasting(it, currentTextColor)) {
                    // die Textfarbe ist gleich der Hintergrundfarbe, nicht setzen
                } else if (ViewUtils.isDarkColor(currentTextColor)) {
                    tv.setTextColor(naviPageColor.altForeground ?: Color.WHITE)
                    ViewUtils.isDarkColor(ColorResources.colorAccent)
                } else if (ViewUtils.isLightColor(currentTextColor)) {
                    tv.setTextColor(naviPageColor.altForeground ?: Color.BLACK)
                }
            }
        }
    }

    /**
     * A missing or non-String tag yields null, so clicks on such views do nothing.
     */
    private fun getPageItemOfView(v: View): PageItem? {
        val id = v.tag as? String ?: return null
        return pageManager.findPageItem(id)
    }

    /**
     * Banner place keys are built from the page id; pageId "home" gives "navi_home_SponsorBanner",
     * and a null pageId becomes the text "null" inside the key. Each create call may return null,
     * in which case that place is neither enabled nor bound.
     */
    private fun setupBanners(navigationRoot: View, pageId: String?) {
        val activity = AppHolder.getComponent().drawerActivity()
        val bannerProvider = AppHolder.getComponent().appSettings()

        val tabletBanner = navigationRoot.findViewById<View>(ViewIds.rollingBanner)
        val bigBanner = navigationRoot.findViewById<View>(ViewIds.sponsorTabBar)
        val rollingBanner = navigationRoot.findViewById<View>(ViewIds.sponsorGallery)

        val splashScreen = bannerProvider.createSplashscreenBanner("navi_" + pageId + "_SponsorSplashscreen")
        val tabletBannerItem = bannerProvider.createIntervalBanner("navi_" + pageId + "_SponsorBanner", "SponsorBanner")
        val bigBannerItem = bannerProvider.createIntervalBanner("navi_" + pageId + "_SponsorTabBar", "SponsorTabBar")
        val rollingBannerItem = bannerProvider.createIntervalBanner("navi_" + pageId + "_SponsorGallery", "SponsorGallery", false)

        // A new manager is built on every onCreateView; onStart starts it, onStop stops its timer
        // and clears its views, and onDestroyView releases it.
        bannerEngine = BannerManager.newBuilder().apply {
            setActivity(activity)
            setBannerHandler(bannerProvider)
        }.build()

        splashScreen?.let {
            bannerEngine?.enablePlace(it)
        }
        rollingBannerItem?.let {
            bannerEngine?.bind(rollingBanner, it)
        }
        tabletBannerItem?.let {
            bannerEngine?.bind(tabletBanner, it)
        }
        bigBannerItem?.let {
            bannerEngine?.bind(bigBanner, it)
        }
    }

    /**
     * The subject and text come from shareItem, which onCreateOptionsMenu requires to be non-null
     * before it offers this action.
     */
    private fun sharePage() {
        val analyticsTracker = AnalyticsTracker.getInstance()
        analyticsTracker.trackAction(AnalyticsTracker.UserAction.SOCIAL_MEDIA_POST, "naviPage", "naviPage_" + pageTitle)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareItem?.title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareItem?.description)
        val i = Intent.createChooser(shareIntent, AppUtils.getString(StringResourceIds.share_intent_title))
        startActivity(i)
    }

    /**
     * A missing '#' is prepended, so "FF0000" becomes "#FF0000", opaque red. Null input gives
     * null, and a string Color.parseColor rejects is logged and also gives null, which leaves that
     * aspect unchanged.
     */
    @ColorInt
    private fun parseColor(value: String?): Int? {
        var color = value ?: return null
        if (!color.startsWith("#")) {
            color = "#$color"
        }
        try {
            return Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.w("NavigationPageFragment", "wrong color format, not changing background", e)
            return null
        }

    }

    /**
     * A key that is absent from the arguments yields null for that field, so that color is not
     * overridden.
     */
    private fun readNaviPageColors(args: Bundle) {
        naviPageColor = with(args) {
            NaviPageColor(
                parseColor(getString("pageBackgroundColor")),
                parseColor(getString("itemBackgroundColor")),
                parseColor(getString("toolbarBackgroundColor")),
                parseColor(getString("statusBarBbackgroundColor")),
                parseColor(getString("alternativeForegroundColor"))
            )
        }
    }

    /**
     * Window state is restored only if a status bar color was applied, because only then are the
     * flags saved. The action bar is always reset to colorPrimary, even when no toolbar color was
     * set. A drawer arrow gets its saved color back; any other icon is replaced by the saved
     * vector drawable if there is one.
     */
    private fun restoreWindowAndToolbar() {
        savedWindowFlags?.let { flags ->
            activity?.window?.let { window ->
                savedStatusBarColor?.let {
                    window.statusBarColor = it
                }
                window.attributes.flags = flags
                savedSystemUiVisibility?.let {
                    window.decorView.systemUiVisibility = it
                }
            }
        }

        activity?.supportActionBar?.let {
            ViewUtils.setBackgroundColor(it, ContextCompat.getColor(activity,
                ColorResources.colorPrimary))
        }

        val toolbar = activity?.findToolbar()
        val navigationIcon = toolbar?.navigationIcon

        if (navigationIcon is DrawerArrowDrawable) {
            savedNavigationIconColor?.let {
                navigationIcon.color = it
            }
        } else {
            if (savedNavigationIcon != null && toolbar != null) {
                toolbar.navigationIcon = savedNavigationIcon
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The share context is the first realm row whose realmId matches; if none matches,
        // shareItem stays null and no share menu is shown.
        pageTitle = arguments?.getString("pi_pageTitle")

        val shareId = arguments?.getString("shareContextId")
        if (shareId != null) {
            val realm = activity.realm
            shareItem = realm.where(ShareContext::class.java).equalTo("realmId", shareId).findFirst()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (shareItem != null) {
            inflater.inflate(IdResIds.share, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The fragment cannot build its layout without arguments, so missing arguments throw at
        // once.
        val args = arguments ?: throw IllegalArgumentException()

        val layoutId = args.getInt("layoutId")

        // This must run before anything reads naviPageColor, and the color is applied later in
        // onStart.
        readNaviPageColors(args)

        rootView = inflater.inflate(layoutId, container, false) as ViewGroup
        navigationList = rootView.findViewById<View>(ViewIds.navigation) as ViewGroup

        // Without page data there are no item rows, no footer refresh, no header and no change to
        // the toolbar elevation.
        val pageData = getPage<NavigationPageBase>()
        if (pageData != null) {
            addNavigationItems(inflater, args, navigationList, pageData)

            if (pageData.isShowingFooter) {
                (baseActivity).refreshVersionText()
            }

            if (pageData.isShowingItems) {
                collapsibleHeader = rootView.findViewById<View>(ViewIds.collapsible_header) as MatchHeaderView?

                collapsibleHeader?.refresh()

                // The current elevation is saved before it is zeroed so that onDestroyView can put
                // it back.
                activity.findToolbar()?.let { toolbar ->
                    savedToolbarElevation = ViewUtils.getAppBarElevation(toolbar)
                    ViewUtils.setAppBarElevation(toolbar, 0f)
                }
            }
        }

        val pageId = args.getString("PageItem.pageId")
        setupBanners(rootView, pageId)
        return rootView
    }

    /**
     * Clicks on views without a resolvable tag, or pages without item info, are ignored.
     */
    override fun onClick(v: View) {
        getPageItemOfView(v)?.let { item ->
            val pageInfo = getPage<NavigationPageBase>() ?: return
            val items = pageInfo.items ?: return
            items.onItemClick(v, item)
        }
    }

    override fun onStart() {
        super.onStart()
        bannerEngine?.startBanners()
        collapsibleHeader?.refreshUi()
        // Colors are reapplied on every start because onStop undoes them; this keeps the window
        // correct when returning to the page.
        applyNaviPageColors()
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause; registering twice without unregistering would make
        // EventBus throw.
        EventBus.getDefault().register(this)
        collapsibleHeader?.registerForEvents()
    }

    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onRebubblePageItemsEvent(event: RebubbleEvent) {
        val pageInfo = getPage<NavigationPageBase>()
        for (i in 0..navigationList.childCount - 1) {
            val naviItem = navigationList.getChildAt(i)
            val uid = naviItem.tag
            if (uid !is String) {
                Log.w("NavigationPageFragment", "no string tag at navi item")
                continue
            }
            val item = pageManager.findPageItem(uid)

            if (item == null) {
                Log.w("NavigationPageFragment", "cannot update bubble view for page item $uid, not found")
            }

            if (item != null) {
                // With no page info or item binder, the row is skipped.
                val items = pageInfo?.items ?: continue
                items.bindBubble(naviItem, item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        collapsibleHeader?.unregisterFromBus()
    }

    override fun onStop() {
        super.onStop()

        bannerEngine?.stopTimer()
        bannerEngine?.clearViews()

        // Runs after the banners stop, putting the status bar, window flags, action bar color and
        // navigation icon back to their saved state for the next screen.
        restoreWindowAndToolbar()
    }

    override fun onDestroyView() {
        // The banner manager is released before the view hierarchy goes away, because it was bound
        // to views inside rootView.
        bannerEngine?.release()
        val pageInfo = getPage<NavigationPageBase>()
        if (pageInfo != null) {
            if (pageInfo.isShowingItems) {
                activity?.findToolbar()?.let { toolbar ->
                    ViewUtils.setAppBarElevation(toolbar, savedToolbarElevation)
                }
            }
        }

        collapsibleHeader?.close()

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.menu_item_share) {
            sharePage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every field is an ARGB color int or null; null means the matching argument was absent or
     * unparseable and that part keeps its default look.
     */
    private data class NaviPageColor(@param:ColorInt val page: Int?,
                        @param:ColorInt val items: Int?,
                        @param:ColorInt val toolbar: Int?,
                        @param:ColorInt val statusBar: Int?,
                        @param:ColorInt val altForeground: Int?)
}
