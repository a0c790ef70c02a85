/*
 * Search screen with two tabs, built by AndroidAnnotations from the layout
 * "fragment_global_search_lists": the first lists fair data of the entity types taken from the
 * GlobalSearchPage, the second lists relevant matches. The constructor fixes the tab builders,
 * which TabbedFragment reads through getPageFactories, and the search view stays always open.
 * Banners are configured in initViews2 with keys prefixed by pagePrefix, started in onStart,
 * stopped in onStop and released in onDestroyView together with the view cache that
 * findCachedViewById fills.
 */
package de.elmenex.messeapp.core.fragments;

import android.view.View;
import android.widget.ImageView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.GlobalSearchListPage;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.tabs.TabbedFragment;
import de.elmenex.messeapp.core.favorites2.GlobalSearchPage;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.bannerengine.BannerManager;
import de.elmenex.module.android.listengine.searchview.MaterialSearchView;
import app.listengine.model.Token;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * global search with one tab for fair data and one for matches
 */
@EFragment(resName = "fragment_global_search_lists")
public class GlobalSearchFragment extends TabbedFragment
{
    private BannerManager bannerHelper;

    private int tabIndex;

    // views looked up by id, cached until the view is destroyed
    private HashMap viewCache;

    /**
     * Entity types for the fair-data tab; null when the fragment has no GlobalSearchPage.
     */
    private final GlobalSearchListPage.EntityType[] pages;

    @NotNull
    private final List<PageItemBuilder<?, ? extends PageItem>> tabs;

    /**
     * Prefix of the banner keys, so the splash banner key becomes
     * "globalsearch_view_pager_SponsorSplashscreen".
     */
    private final String pagePrefix;

    public GlobalSearchFragment()
    {
        super();

        GlobalSearchPage page = (GlobalSearchPage) getPage();

        pages = (page != null) ? page.getEntityTypes() : null;

        // The array order fixes the tab positions: index 0 is fair data, index 1 the matches.
        ListPageBuilder[] builders =
            {
                (ListPageBuilder) pageManager.createGlobalSearchListPageItem().addTypes(pages).setTitleRes(StringResourceIds.global_search_list_fair_data_title),
                (ListPageBuilder) pageManager.createMatchItemsListPageItem().withMatchConnectionType(BackendCommunicator.MatchItemsType.RELEVANT).setTitleRes(StringResourceIds.global_search_list_match_title)
            };

        //noinspection unchecked
        tabs = CollectionsKt.listOf(builders);

        pagePrefix = "globalsearch_view_pager";
    }

    @Override
    protected int getTabLayoutId()
    {
        return ViewIds.tabLayout;
    }

    @Override
    protected boolean isSearchEnabled()
    {
        return true;
    }

    @Override
    protected int getViewPagerId()
    {
        return ViewIds.viewPager;
    }

    @Override
    protected int getInitialPage()
    {
        // Nothing in this class assigns tabIndex, so its default 0 opens the fair-data tab first.
        return tabIndex;
    }

    @Override
    @NotNull
    protected List<PageItemBuilder<?, ? extends PageItem>> getPageFactories()
    {
        return tabs;
    }

    @Override
    protected void initViews2()
    {
        super.initViews2();

        // Either banner config may be null; the splash banner is only enabled when present, and
        // the tab-bar banner binds to the sponsorTabBar ImageView obtained through the view cache.
        final AppSettings appSettings       = AppHolder.getComponent().getAppSettings();
        final BannerConfig bannerSplash     = appSettings.createSplashscreenBanner(pagePrefix + "_SponsorSplashscreen");
        final BannerConfig bannerSponsorTab = appSettings.createIntervalBanner(pagePrefix + "_SponsorTabBar", "SponsorTabBar", false);

        bannerHelper = BannerManager.newBuilder().setActivity(activity).setBannerHandler(appSettings).build();

        if (bannerSplash != null) {
            bannerHelper.enablePlace(bannerSplash);
        }
        if (bannerSponsorTab != null) {
            bannerHelper.bind((ImageView) findCachedViewById(ViewIds.sponsorTabBar), bannerSponsorTab);
        }
    }

    @Override
    @NotNull
    protected MaterialSearchView.SearchViewMode getSearchMode() {
        return MaterialSearchView.SearchViewMode.ALWAYS_OPEN;
    }

    @Override
    public void onDestroyView()
    {
        // Releasing the banner helper and clearing the cache leaves no references to the destroyed
        // views; the cache refills on the next lookup.
        super.onDestroyView();
        bannerHelper.release();
        clearViewCache();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // On every resume a Token carrying each tab page's tag is posted on the default EventBus.
        for (String pageTag : getPageTags())
        {
            EventBus.getDefault().post(new Token(pageTag));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerHelper.startBanners();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the timer and clearing the banner views pairs with startBanners in onStart.
        bannerHelper.stopTimer();
        bannerHelper.clearViews();
    }

    @Override
    public void clearViewCache()
    {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Looks up the id in the cache first, boxed to an Integer key, and falls back to findViewById
     * on the fragment's root view. Without a root view it returns null and caches nothing; a null
     * lookup result is stored but, being null, triggers a new lookup next time.
     */
    public View findCachedViewById(int id)
    {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
