/*
 * The subclass fills the argument fields, then onCreate registers this fragment on the EventBus
 * and looks up the search view; initDependencies must run before setupRecyclerView, or setup
 * returns without an engine and nothing loads. setupRecyclerView opens the engine and starts the
 * first load. Every load and next page hands its result to deliver together with a generation
 * number, and deliver drops results from a replaced load. The query, generation and engineOpen
 * fields tie search, refresh, paging and delivery together, and onDestroyView closes the engine so
 * late results are dropped.
 */
package de.elmenex.module.android.listengine.recycler;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listengine.api.ListEngine;
import app.listengine.model.Caption;
import app.listengine.model.Hint;
import app.listengine.model.Label;
import app.listengine.model.Name;
import app.listengine.model.Title;
import app.listengine.model.Token;
import app.listengine.registry.ComponentRegistry;

import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.module.android.listengine.searchview.MaterialSearchView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Shows the list of the ListEngine that the page registered under this fragment's tag. It loads
 * the engine's items, again for each search text, lays them out in a SectionedListAdapter, shows
 * the engine's empty states and pages further while the engine reports more items. Lists, search
 * and selection events go over the EventBus under the fragment's tag.
 */
public class RecyclerListFragment<T> extends Fragment implements
        MaterialSearchView.OnQueryTextListener,
        ActionMode.Callback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * A page that lays its list out itself, for example as a grid.
     */
    public interface LayoutManagerProvider<T> {
        /**
         * Called once per setupRecyclerView; if it returns a GridLayoutManager, header rows are
         * given the full span.
         */
        RecyclerView.LayoutManager createLayoutManager(Context context);
    }

    // arguments, filled in by the subclass before onCreate
    protected String pageTitle;
    protected boolean listSelectable;
    protected boolean enterSelectionModeOnStart;
    protected boolean embeddedMode;
    protected boolean swipeToRefresh;
    /**
     * In QUERY_OPEN a search item is added to the menu; in ALWAYS_OPEN onResume opens the bar
     * straight away.
     */
    protected MaterialSearchView.SearchViewMode searchViewMode = MaterialSearchView.SearchViewMode.QUERY_OPEN;
    /**
     * 0 skips the lookup in onCreate, leaving searchView null.
     */
    protected int searchViewId;
    protected boolean changeStatusBarColorOnOpenSearch;
    /**
     * An empty text counts as no query, so the list loads unfiltered and shows the noData state.
     */
    protected String initialQuery;
    /**
     * A pager page sets no activity title and never wires the search view.
     */
    protected boolean viewPagerPage;
    protected ItemMoveListener onScrollListener;

    // views, bound by the subclass before onViewsReady
    protected View emptyIndicator;
    /**
     * Any of these views may stay null; each use checks for null first.
     */
    protected ImageView emptyIcon;
    protected TextView emptyTitle;
    protected TextView emptySubtitle;
    protected RelativeLayout listContainer;
    protected SwipeRefreshLayout refreshLayout;

    protected MaterialSearchView searchView;
    protected SectionedListAdapter<T> adapter;
    protected LayoutManagerProvider<T> layoutManagerProvider;
    protected boolean stateSaved;

    /**
     * Filled by initDependencies; queryListener is read again on every search change.
     */
    private final ListDependencies dependencies = new ListDependencies();
    /**
     * Lets deliver bring engine callbacks from other threads back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until initDependencies has run.
     */
    private ListEngine<T> engine;
    /**
     * Null means no search; it picks noData or noResults in showEmptyState and is passed to every
     * engine load.
     */
    private String query;
    /**
     * True from setupRecyclerView until onDestroyView; loads are not started and results are
     * dropped while it is false.
     */
    private boolean engineOpen;
    private boolean loadedOnce;
    /**
     * Keeps the end-reached listener from requesting a second page while one is pending.
     */
    private boolean loadingNextPage;
    /** Counts the loads, so results of a replaced search are dropped. */
    private int generation;
    /**
     * Non-null exactly while the status bar is tinted for a search.
     */
    private Integer savedStatusBarColor;

    /**
     * Asks the page with this fragment's tag to register its list component, and takes the list
     * roles from it. Throws if no page answers.
     */
    @SuppressWarnings("unchecked")
    protected void initDependencies() {
        String tag = getTag();
        // Posted before the registry lookup, since the page registers its component in answer to
        // it.
        EventBus.getDefault().post(new Title(tag));
        try {
            ComponentRegistry.get(tag).initialize(dependencies);
        } finally {
            // In finally, so the registration is dropped even when initialize throws and is used
            // only once.
            ComponentRegistry.unregister(tag);
        }
        if (dependencies.listEngine == null) {
            throw new IllegalStateException("the list component gave no ListEngine for " + tag);
        }
        engine = (ListEngine<T>) dependencies.listEngine;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber is registered twice, so a repeated onCreate is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        query = TextUtils.isEmpty(initialQuery) ? null : initialQuery;
        FragmentActivity activity = getActivity();
        // A view with this id that is not a MaterialSearchView also leaves searchView null.
        View view = activity == null || searchViewId == 0 ? null : activity.findViewById(searchViewId);
        if (view instanceof MaterialSearchView) {
            searchView = (MaterialSearchView) view;
        }
    }

    /**
     * Called once the subclass has bound the views.
     */
    protected void onViewsReady() {
        if (refreshLayout != null) {
            // The listener is set even when disabled, so enabling the layout later needs no other
            // change.
            refreshLayout.setEnabled(swipeToRefresh);
            refreshLayout.setOnRefreshListener(this);
        }
        setupRecyclerView();
    }

    @SuppressWarnings("unchecked")
    protected void setupRecyclerView() {
        View root = getView();
        // Returns silently without an engine or a view, so no adapter exists and nothing loads.
        if (engine == null || root == null) {
            return;
        }
        RecyclerListView recyclerView = root.findViewById(ViewIds.recyclerListView);
        RecyclerTouchHandler.ItemClickListener<T> clickListener = (RecyclerTouchHandler.ItemClickListener<T>) dependencies.itemClickListener;
        adapter = new SectionedListAdapter<>(engine, getTag(), listSelectable, clickListener);

        RecyclerView.LayoutManager layoutManager = layoutManagerProvider != null
                ? layoutManagerProvider.createLayoutManager(getContext())
                : new LinearLayoutManager(getContext());
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers take the whole row; with 3 spans a header takes 3 and each item 1.
                    return adapter.isHeader(position) ? grid.getSpanCount() : 1;
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchHandler<>(getContext(), clickListener,
                (RecyclerTouchHandler.ItemMarker<T>) dependencies.itemMarker));
        recyclerView.setItemMoveListener(onScrollListener);
        recyclerView.setEndReachedListener(this::loadNextPage);

        // engineOpen must be true before load, which returns while it is false.
        engine.clearItems();
        engineOpen = true;
        load();
    }

    private void load() {
        if (!engineOpen) {
            return;
        }
        // A new generation makes every earlier callback stale: search "a" loads as 1, "ab" as 2,
        // and a late result for 1 is then ignored in deliver.
        final int current = ++generation;
        // A pending page request belongs to the old generation and will be dropped, so paging may
        // start again.
        loadingNextPage = false;
        showProgress(0);
        // A full load goes through loadMoreItems and a next page through loadItems; both report to
        // deliver with their generation.
        engine.loadMoreItems(items -> deliver(current, items), query);
    }

    private void loadNextPage() {
        // Pages only when the engine and the adapter's counter both report more items.
        if (!engineOpen || loadingNextPage || adapter == null || !engine.hasMoreItems() || !adapter.getCounter().hasMore) {
            return;
        }
        loadingNextPage = true;
        // Keeps the current generation, so the page is accepted unless a new load starts
        // meanwhile.
        final int current = generation;
        showProgress(0);
        engine.loadItems(items -> deliver(current, items), query);
    }

    private void deliver(final int loadGeneration, final List<T> items) {
        // Engines may call back on any thread; the same arguments are re-posted to the main
        // looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> deliver(loadGeneration, items));
            return;
        }
        if (loadGeneration != generation || !engineOpen || adapter == null) {
            return;
        }
        loadingNextPage = false;
        // The delivered list replaces the adapter's items as a whole.
        adapter.setItems(items);
        showProgress(100);
        // Decided by the row count, so a counter that lays out no rows shows the empty state.
        showEmptyState(adapter.getItemCount() == 0);
        EventBus.getDefault().post(new Name(getTag()));
        // enterSelectionModeOnStart applies only to the first delivery after this fragment is
        // created.
        if (!loadedOnce) {
            loadedOnce = true;
            if (enterSelectionModeOnStart) {
                adapter.startSelectionMode();
            }
        }
        onLoadFinished();
    }

    /**
     * Called after each delivery of items has been shown.
     */
    public void onLoadFinished() {
    }

    /**
     * Shows the engine's empty state for the current search, or hides it, and reports an empty
     * list.
     */
    protected void showEmptyState(boolean empty) {
        if (emptyIndicator != null) {
            emptyIndicator.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (!empty) {
            return;
        }
        SectionPair pair = engine == null ? null : engine.getRecyclerConfig();
        // No query picks noData, an active query picks noResults; a missing pair or item leaves
        // title, subtitle and icon hidden.
        SectionPair.SectionItem state = pair == null ? null : query == null ? pair.noData : pair.noResults;
        showText(emptyTitle, state == null ? null : state.title);
        showText(emptySubtitle, state == null ? null : state.subtitle);
        if (emptyIcon != null) {
            if (state != null && state.icon != 0) {
                emptyIcon.setImageResource(state.icon);
                emptyIcon.setVisibility(View.VISIBLE);
            } else {
                emptyIcon.setVisibility(View.GONE);
            }
        }
        // Only posted when the list is empty.
        EventBus.getDefault().post(new Label(getTag()));
    }

    private static void showText(@Nullable TextView view, @Nullable String text) {
        if (view != null) {
            view.setText(text);
            // A null or empty text hides the view.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * @param progress percent of the current load; the refresh indicator turns while below 100
     */
    protected void showProgress(int progress) {
        if (refreshLayout != null) {
            // 0 starts the indicator and 100 stops it; nothing else is passed in this class.
            refreshLayout.setRefreshing(progress < 100);
        }
    }

    public SectionedListAdapter<T> getAdapter() {
        return adapter;
    }

    //region search

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text is treated as no query, so "" while no search is active causes no reload and
        // returns false.
        String text = TextUtils.isEmpty(newText) ? null : newText;
        if (TextUtils.equals(text, query)) {
            return false;
        }
        query = text;
        if (dependencies.queryListener != null) {
            // Receives the raw text, which may still be empty where the stored query is null.
            dependencies.queryListener.onQueryChanged(newText);
        }
        load();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Same path as typing; submitting unchanged text does not reload.
        onQueryTextChange(query);
        return true;
    }

    /**
     * A search starts: the search bar has opened.
     */
    public void resetSearch() {
        tintStatusBar(true);
        // Carries the query active when the bar opens.
        EventBus.getDefault().post(new Hint(query));
    }

    /**
     * The search bar has closed: the list is shown unfiltered again.
     */
    public void closeSearch() {
        tintStatusBar(false);
        // Clears the query and reloads the unfiltered list if a search was active.
        onQueryTextChange(null);
        // Posted after the reset, so it carries null.
        EventBus.getDefault().post(new Caption(query));
    }

    private void tintStatusBar(boolean searching) {
        FragmentActivity activity = getActivity();
        // Skips a change to the state already in place; opening twice keeps the colour saved the
        // first time instead of saving gray.
        if (!changeStatusBarColorOnOpenSearch || activity == null || searching == (savedStatusBarColor != null)) {
            return;
        }
        Window window = activity.getWindow();
        if (searching) {
            savedStatusBarColor = window.getStatusBarColor();
            window.setStatusBarColor(Color.GRAY);
        } else {
            window.setStatusBarColor(savedStatusBarColor);
            savedStatusBarColor = null;
        }
    }

    /**
     * A list in a view pager leaves the search bar to the pager, which passes the text on.
     */
    private boolean ownsSearchView() {
        return searchView != null && !viewPagerPage;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search item is added only in QUERY_OPEN mode and only by a fragment that owns the
        // search view.
        if (ownsSearchView() && searchViewMode == MaterialSearchView.SearchViewMode.QUERY_OPEN) {
            menu.add(Menu.NONE, ViewIds.action_search, Menu.NONE, StringResourceIds.action_search)
                    .setIcon(DrawableResources.abc_ic_search_api_material)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == ViewIds.action_search && searchView != null) {
            searchView.show(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // Only a standalone list sets the activity title.
        if (pageTitle != null && !embeddedMode && !viewPagerPage && activity != null) {
            activity.setTitle(pageTitle);
        }
        if (ownsSearchView()) {
            searchView.setSearchViewMode(searchViewMode);
            // Wired on resume and unwired in onPause, so only the resumed list gets the text of a
            // shared search bar.
            searchView.setOnQueryTextListener(this);
            searchView.setSearchViewListener(new MaterialSearchView.SearchViewListener() {
                @Override
                public void onSearchViewShown() {
                    resetSearch();
                }

                @Override
                public void onSearchViewClosed() {
                    closeSearch();
                }
            });
            searchView.setActive(true);
            // Reopens the bar with the current query after returning, or always in ALWAYS_OPEN
            // mode.
            if (searchViewMode == MaterialSearchView.SearchViewMode.ALWAYS_OPEN || query != null) {
                searchView.open(false, false);
                searchView.setQuery(query, false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ownsSearchView()) {
            searchView.setOnQueryTextListener(null);
            searchView.setSearchViewListener(null);
            searchView.setActive(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads from the start with the same query.
        load();
    }

    /**
     * A Token with this fragment's tag asks for the list to be loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(Token event) {
        // Other lists' tokens are ignored; ThreadMode.MAIN runs the load on the main thread.
        if (event.value != null && event.value.equals(getTag())) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the engine once; a late delivery then finds engineOpen false and is dropped.
        if (engineOpen) {
            engineOpen = false;
            engine.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    //region action mode

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mode is created but has no items and handles no clicks.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    //endregion
}
