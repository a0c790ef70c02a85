/*
 * Hosts a ViewPager whose child pages come from builders that subclasses supply, and serves as its
 * own tab source, page-change listener and search listener. After the views are injected,
 * initViews2 attaches a TabPagerAdapter, picks the first page, gives each tab a bubble view and
 * looks up the activity's search view. Page items are built lazily for each position and held only
 * through weak references, so an item that has been collected is rebuilt from its builder. Search
 * text is stored and forwarded to the current child fragment. onResume reopens search and shows
 * the current page, and onPause hides that page and closes search.
 */
package de.elmenex.messeapp.core.tabs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.RebubbleEvent;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.list.ListFragment;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.module.android.listengine.searchview.MaterialSearchView;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ViewPager fragment with a set of children fragments with independent states.
 */
@EFragment
public abstract class TabbedFragment extends BaseFragment
        implements TabSource,
                ViewPager.OnPageChangeListener,
                MaterialSearchView.OnQueryTextListener,
                MaterialSearchView.OnHomeIconClickedListener {
    @NotNull
    protected ViewPager viewPager;
    @Nullable
    protected TabLayout tabLayout;
    private HashMap cache;
    private final boolean elevateToolbar;
    private final int offscreenPageLimit;
    /**
     * Page items keyed by position and held weakly. An entry whose item was collected stays in the
     * map until getOrCreatePageItem replaces it on the next access.
     */
    private final Map<Integer, WeakReference<? extends PageItem>> fragmentRefs;

    /**
     * Toolbar elevation captured in onCreateView, so that onDestroyView can restore it after it
     * was flattened to zero.
     */
    private float savedElevation;
    /**
     * A null value leaves the TabLayout's own mode or gravity untouched, because initViews2
     * applies only non-null values.
     */
    private Integer tabMode, tabGravity;
    /**
     * Last text reported by the search view. showPage replays it into a page when that page is
     * shown, and onResume puts it back into the search view.
     */
    private String searchQuery;
    private final MaterialSearchView.SearchViewMode searchMode;
    /**
     * Starts true and is passed to the search view's open call on the first resume that opens
     * search. It is then cleared, so later resumes pass false.
     */
    private boolean pendingSearchOpen;
    private MaterialSearchView searchView;
    /**
     * The previously selected position, kept so that onPageSelected can hide that page once
     * another one is selected.
     */
    private int lastPosition;
    /**
     * Set at the end of initViews2 and cleared at the end of onResume. While it is set,
     * onPageSelected only records the position and neither shows nor hides pages.
     */
    private boolean setupDone;
    /**
     * The constructor fixes this at -1. A subclass supplies a real tab layout by overriding
     * getTabLayoutId.
     */
    private final int tabLayoutId;
    private boolean searchEnabled;
    private int initialPage; // optional start page
    /**
     * Builds a child tag as this fragment's tag, an underscore and the position. This matches the
     * tag that getItemTag assigns, so findFragment locates the fragments the adapter created.
     */
    private final Function1<Integer, String> tagProvider;

    public void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Builders of the child pages, one per tab.
     *
     * @return the page item builders
     */
    @NotNull
    protected abstract List<PageItemBuilder<?, ? extends PageItem>> getPageFactories();

    /**
     * Get pager view id.
     */
    protected abstract int getViewPagerId();

    /**
     * Sets up the view pager, the tab layout and the search view once the views are injected.
     * Super method should be called before custom logic.
     */
    @CallSuper
    @AfterViews
    protected void initViews2() {
        // A missing root view or a missing pager both abort setup with IllegalStateException,
        // because every later step depends on the pager.
        View rootView = getView();
        if (rootView == null) throw new IllegalStateException("no root view or now view pager in layout");

        // pager
        ViewPager viewPager = rootView.findViewById(getViewPagerId());
        if (viewPager != null) {
            this.viewPager = viewPager;
        } else {
            throw new IllegalStateException("no root view or now view pager in layout");
        }

        // settings
        this.viewPager.setOffscreenPageLimit(offscreenPageLimit);
        // The adapter reads counts, titles, tags and items back from this fragment through
        // TabSource. It uses the child fragment manager, so the page fragments are children of
        // this fragment.
        this.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), this));
        // The listener is registered before setCurrentItem, so a jump to a first page other than 0
        // is already reported to onPageSelected.
        this.viewPager.addOnPageChangeListener(this);
        // An initial page at or past the page count, for example 5 with three builders, logs an
        // error and starts at 0. Negative values are not checked here.
        int firstPage = (getInitialPage() >= getPageFactories().size()) ? fallbackPosition() : getInitialPage();
        this.viewPager.setCurrentItem(firstPage);

        // tab layout
        View view = getView();
        // The tab layout is optional. With the default id of -1, or with no matching view, tab
        // setup is skipped and tabLayout stays null.
        tabLayout = view != null ? view.findViewById(getTabLayoutId()) : null;
        if (tabLayout != null) {
            // setupWithViewPager creates one tab per adapter page, so the custom views are
            // assigned afterwards, to the tabs it created.
            tabLayout.setupWithViewPager(this.viewPager);
            for (int i = 0, tabCount = tabLayout.getTabCount(); i < tabCount; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) continue;
                // The bubbled layout holds the bubble view that updateTabBubble later shows, hides
                // and fills with a label.
                tab.setCustomView(LayoutIds.bubbled_tab);
            }
            Number gravity = getTabGravity();
            if (gravity != null) {
                tabLayout.setTabGravity(gravity.intValue());
            }
            Number mode = getTabMode();
            if (mode != null) {
                tabLayout.setTabMode(mode.intValue());
            }
        }

        // search view
        searchView = (activity != null) ? activity.findViewById(ViewIds.searchView) : null;

        setupDone = true;
    }

    /**
     * Logs the out-of-range initial page and returns 0 as the page to start on.
     */
    private int fallbackPosition() {
        Log.e("ViewPager", "illegal view pager position " + getInitialPage() + ", setting to 0");
        return 0;
    }

    /**
     * Called from onCreateOptionsMenu when search is enabled. Sets the activity's search view
     * hint, close icon and mode, turns off voice search, and routes query and home-icon callbacks
     * to this fragment.
     */
    private void configureSearchView() {
        if (searchView != null) {
            searchView.setHint(AppUtils.getString(StringResourceIds.action_search));
            Context context = searchView.getContext();
            searchView.setCloseIcon(context != null && context.getResources() != null ? context.getResources().getDrawable(DrawableResources.ic_action_navigation_close) : null);
            searchView.setVoiceSearchEnabled(false);
            searchView.setSearchViewMode(getSearchMode());
            searchView.setOnQueryTextListener(this);
            searchView.setHomeIconClickedListener(this);
        }
    }

    /**
     * With shouldNotify true, collects the page item of every tab and hands the whole set to the
     * screen loader in one call. Otherwise it refreshes each tab's bubble directly. Without a tab
     * layout the count is 0, but the loader is still called, with an empty set, when shouldNotify
     * is true.
     */
    private void updateTabBubbles(boolean shouldNotify) {
        final Set<PageItem> bubblePages = new LinkedHashSet<PageItem>();
        final int tabCount = tabLayout != null ? tabLayout.getTabCount() : 0;
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            if (shouldNotify) {
                bubblePages.add(getOrCreatePageItem(tabIndex));
            } else {
                updateTabBubble(tabIndex);
            }
        }
        if (shouldNotify) {
            AppHolder.getComponent().getScreenLoader().bubblePageItems(bubblePages);
        }
    }

    /**
     * Shows the page item's bubble label on the tab's custom view, or hides the bubble when the
     * label is null. Returns without change when the tab layout, the tab or the custom view is
     * missing.
     */
    private void updateTabBubble(int tabIndex) {
        if (tabLayout == null) {
            return;
        }

        final TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (tab == null) {
            return;
        }

        final View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        final PageItem pageItem = getOrCreatePageItem(tabIndex);
        final View bubbleView = customView.findViewById(ViewIds.bubble);
        final String bubbleText = pageItem.getBubbleLabel();
        if (bubbleText != null) {
            ViewUtils.setVisible(bubbleView);
            // The same bubble view is looked up again, this time as a TextView, to set the label
            // text.
            TextView countView = customView.findViewById(ViewIds.bubble);
            if (countView != null) {
                countView.setText(bubbleText);
            }
        } else {
            ViewUtils.setGone(bubbleView);
        }
    }

    /**
     * Tells a child page that it has left the screen. A null fragment, which findFragment returns
     * before the page exists, matches neither branch and is ignored. A fragment of both types gets
     * only the BaseFragment call.
     */
    private void hidePage(Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).notifyPageHidden();
        } else if (fragment instanceof ListFragment) {
            ((ListFragment) fragment).closeSearch();
        }
    }

    /**
     * Tells a child page that it is visible. Then, if search is enabled and a query is stored, it
     * replays that query into the page when the page listens for query text, so a newly shown tab
     * gets the same filter as the one before.
     */
    private void showPage(Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).notifyPageShown();
        } else if (fragment instanceof ListFragment) {
            ((ListFragment) fragment).resetSearch();
        }
        if (isSearchEnabled()) {
            MaterialSearchView.OnQueryTextListener listener = (fragment instanceof MaterialSearchView.OnQueryTextListener) ? (MaterialSearchView.OnQueryTextListener) fragment : null;
            if (listener != null && searchQuery != null) {
                listener.onQueryTextChange(searchQuery);
            }
        }
    }

    /**
     * Looks up a child page by the tag that tagProvider builds for the position. Returns null
     * while this fragment is detached, and also when no fragment carries that tag.
     */
    private Fragment findFragment(int position) {
        return isAdded() ? getChildFragmentManager().findFragmentByTag(tagProvider.invoke(position)) : null;
    }

    @NotNull
    public final List<String> getPageTags() {
        Iterable<Integer> indices = CollectionsKt.getIndices(getPageFactories());
        List<String> tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator<Integer> iterator = indices.iterator();
        while (iterator.hasNext()) {
            tags.add(tagProvider.invoke(((IntIterator) iterator).nextInt()));
        }
        return tags;
    }

    /**
     * Unified tabs support.
     *
     * @return true if search is enabled
     */
    protected boolean isSearchEnabled() {
        return searchEnabled;
    }

    /**
     * Unified tabs support.
     *
     * @return initial page
     */
    protected int getInitialPage() {
        return initialPage;
    }

    /**
     * Unified tabs support.
     *
     * @return tab mode
     */
    @Nullable
    protected Integer getTabMode() {
        return tabMode;
    }

    /**
     * Unified tabs support.
     *
     * @return tab layout's gravity or null if not aplicable
     */
    @Nullable
    protected Integer getTabGravity() {
        return tabGravity;
    }

    /**
     * Only applicable for the search view.
     *
     * @return search view mode
     */
    @NotNull
    protected MaterialSearchView.SearchViewMode getSearchMode() {
        return searchMode;
    }

    /**
     * Only applicable for TabLayout.
     *
     * @return tab layout resource id, -1 for non-applicable
     */
    protected int getTabLayoutId() {
        return tabLayoutId;
    }

    /**
     * Get ViewPager.
     *
     * @return viewPager
     */
    @NotNull
    protected final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        return viewPager;
    }

    @NotNull
    protected final PageItem getOrCreatePageItem(int position) {
        WeakReference<? extends PageItem> ref = fragmentRefs.get(position);
        PageItem result = ref != null ? ref.get() : null;
        if (result != null) {
            return result;
        } else {
            PageItemBuilder<?, ? extends PageItem> itemFactory = getPageFactories().get(position);
            itemFactory.setParentPage(getPage());
            result = itemFactory.build();
            fragmentRefs.put(position, new WeakReference(result));
            return result;
        }
    }

    @Override
    @NotNull
    public PageItem getPageItem(int position) {
        return getOrCreatePageItem(position);
    }

    @Override
    public void onHomeIconClicked() {
        if (getSearchMode() == MaterialSearchView.SearchViewMode.ALWAYS_OPEN && activity != null) {
            activity.collapseDrawer();
        }
    }

    @Override
    public boolean onQueryTextSubmit(@Nullable String query) {
        // A submitted query is consumed with no further action; filtering happens through
        // onQueryTextChange instead.
        return true;
    }

    @Override
    public int getCount() {
        return getPageFactories().size();
    }

    @Override
    @Nullable
    public String getPageTitle(int position) {
        return getOrCreatePageItem(position).getPageTitle();
    }

    @Nullable
    @Override
    public String getItemTag(int position) {
        // Assigns and returns a tag made of the parent tag, an underscore and the position, the
        // same format that tagProvider produces. For example, a parent tagged "tabs" gives
        // "tabs_2" at position 2.
        PageItem pageItem = getOrCreatePageItem(position);
        pageItem.setFragmentTag(getTag() + "_" + position);
        return pageItem.getFragmentTag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests an options menu, so that onCreateOptionsMenu runs and can add the search item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each time the menu is created while search is enabled, the search item is inflated and
        // the activity's search view is configured again for this fragment.
        if (isSearchEnabled()) {
            inflater.inflate(IdResIds.search, menu);
            configureSearchView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View result = super.onCreateView(inflater, container, savedInstanceState);
        // The current elevation is read before it is flattened to zero, so onDestroyView can
        // restore the same value.
        if (elevateToolbar) {
            savedElevation = ViewUtils.getAppBarElevation(activity.findToolbar());
            ViewUtils.setAppBarElevation(activity.findToolbar(), 0.0F);
        }
        // The event bus subscription lasts from view creation to onDestroyView, which limits
        // rebubble events to the time the tabs exist.
        EventBus.getDefault().register(this);
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the generated id of each page item that is still reachable. Items already
        // collected are skipped, and the whole step does nothing once state has been saved.
        Iterator iterator = this.fragmentRefs.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            PageItem pageItem = (PageItem) ((WeakReference) entry.getValue()).get();
            if (pageItem != null && !this.isStateSaved()) {
                pageManager.unregisterGeneratedIdPage(pageItem.getPageId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView and initViews2: it detaches the page listener, restores the saved
        // toolbar elevation, leaves the event bus and clears the cache.
        viewPager.removeOnPageChangeListener(this);
        if (elevateToolbar) {
            ViewUtils.setAppBarElevation(activity.findToolbar(), savedElevation);
        }
        EventBus.getDefault().unregister(this);
        clearViewCache();
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // The search item counts as handled even when there is no search view to show.
        if (item.getItemId() == ViewIds.action_search) {
            if (searchView != null) {
                searchView.show(true);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @CallSuper
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @CallSuper
    @Override
    public void onPageSelected(int position) {
        // Runs only after onResume has cleared setupDone. It shows the new page first and then
        // hides the previous one. lastPosition is updated in every case.
        if (!setupDone) {
            showPage(findFragment(position));
            hidePage(findFragment(lastPosition));
        }
        lastPosition = position;
    }

    @CallSuper
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        // The current page is hidden before the superclass pauses. When search is enabled, the
        // search view is then closed and marked inactive.
        hidePage(findFragment(viewPager.getCurrentItem()));
        super.onPause();
        if (isSearchEnabled()) {
            if (searchView != null) {
                searchView.close(false, true);
            }
            if (searchView != null) {
                searchView.setActive(false);
            }
        }
    }

    @Override
    public boolean onQueryTextChange(@Nullable String newText) {
        // The text is stored even when no page listens for it, so that showPage and onResume can
        // replay it later.
        searchQuery = newText;
        boolean result = false;

        // pass through search query
        Fragment fragment = findFragment(viewPager.getCurrentItem());
        MaterialSearchView.OnQueryTextListener listener = (fragment instanceof MaterialSearchView.OnQueryTextListener) ? (MaterialSearchView.OnQueryTextListener) fragment : null;
        if (listener != null) {
            result = listener.onQueryTextChange(newText);
        }

        return result;
    }

    @Subscribe
    public final void onRebubblePageItemsEvent(@NotNull RebubbleEvent event) {
        // Refreshes every tab's bubble from its page item whenever a rebubble event is posted.
        // Without a tab layout it does nothing.
        if (tabLayout != null) {
            int count = tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                updateTabBubble(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result of checkAndResetResumed decides whether the screen loader bubbles all the
        // pages or the tab bubbles are refreshed directly.
        updateTabBubbles(checkAndResetResumed(true));

        if (isSearchEnabled()) {
            // update search query
            if (getSearchMode() == MaterialSearchView.SearchViewMode.ALWAYS_OPEN || !TextUtils.isEmpty(searchQuery)) {
                if (searchView != null) {
                    searchView.open(false, pendingSearchOpen);
                }
                if (searchView != null) {
                    searchView.setQuery(searchQuery, false);
                }
                pendingSearchOpen = false;
            }
            if (searchView != null) {
                searchView.setActive(true);
            }
        }

        // initial tracking on page resume
        Handler mainLooper = new Handler(Looper.getMainLooper());
        // Posting to the main looper defers showPage to a later main-thread message, after this
        // resume pass has returned.
        mainLooper.post(new Runnable() {
            @Override
            public final void run() {
                TabbedFragment.this.showPage(TabbedFragment.this.findFragment(TabbedFragment.this.getViewPager().getCurrentItem()));
            }
        });

        // Cleared last, so that page selections from here on show and hide pages through
        // onPageSelected.
        setupDone = false;
    }

    /**
     * Search mode and tab layout id are final fields fixed to QUERY_OPEN and -1. Subclasses change
     * them by overriding getSearchMode and getTabLayoutId.
     */
    public TabbedFragment(int offscreenPageLimit, boolean elevateToolbar) {
        this.offscreenPageLimit = offscreenPageLimit;
        this.elevateToolbar = elevateToolbar;
        this.tabLayoutId = -1;
        this.searchMode = MaterialSearchView.SearchViewMode.QUERY_OPEN;
        this.pendingSearchOpen = true;
        this.fragmentRefs = new LinkedHashMap();
        this.tagProvider = new Function1<Integer, String>() {
            @NotNull
            public final String buildTag(int position) {
                return TabbedFragment.this.getTag() + "_" + position;
            }

            @Override
            public String invoke(Integer position) {
                return this.buildTag(position.intValue());
            }
        };
    }

    public TabbedFragment() {
        // By default one page is kept offscreen on each side of the current page, and the toolbar
        // is flattened while the view exists.
        this(1, true);
    }
}
