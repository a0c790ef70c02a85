/*
 * Sets up a list fragment from its arguments Bundle, binds its view fields once the view exists,
 * and moves some UI updates onto the main thread. ListFragmentBuilder writes each option into the
 * arguments, and build() attaches them to a new instance. onCreate() installs this fragment's own
 * OnViewChangedNotifier, registers the fragment with it, copies the arguments into the inherited
 * fields and calls initDependencies(). It then restores the previous notifier. Later,
 * onViewCreated() fires that notifier, and onViewChanged() looks up the child views under the root
 * kept by onCreateView(); onDestroyView() drops those references again.
 */
package de.elmenex.messeapp.core.list;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.module.android.listengine.recycler.ItemMoveListener;
import de.elmenex.module.android.listengine.searchview.MaterialSearchView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListFragment2<T> extends ListFragment<T> implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView(); view lookups resolve against it, and it is null before
     * that call and after onDestroyView().
     */
    private View rootView2;

    /**
     * Per-fragment notifier; onCreate() makes it current so the registration in setUp() lands here
     * rather than in another component's notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static <T> ListFragmentBuilder<T> builder() {
        return new ListFragmentBuilder<>();
    }

    /**
     * Must run while viewChangedNotifier is the current notifier, because the static register call
     * adds this fragment to whichever notifier is current.
     */
    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readArguments();
        initDependencies();
    }

    /**
     * A field is overwritten only when its key is present, so any option the builder never set
     * keeps the value it had before. The keys must match the ones the builder writes; for example,
     * "initialFilter" fills initialQuery and "noOptionsMenu" fills selectOnly.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("pageTitle")) {
                pageTitle = args.getString("pageTitle");
            }
            if (args.containsKey("isListSelectable")) {
                listSelectable = args.getBoolean("isListSelectable");
            }
            if (args.containsKey("enterListSelectionModeOnStart")) {
                enterSelectionModeOnStart = args.getBoolean("enterListSelectionModeOnStart");
            }
            if (args.containsKey("embeddedMode")) {
                embeddedMode = args.getBoolean("embeddedMode");
            }
            if (args.containsKey("swipeToRefresh")) {
                swipeToRefresh = args.getBoolean("swipeToRefresh");
            }
            if (args.containsKey("searchViewMode")) {
                // The search mode and the scroll listener are stored as Serializable values, so
                // they are cast back to their types here.
                searchViewMode = ((MaterialSearchView.SearchViewMode) args.getSerializable("searchViewMode"));
            }
            if (args.containsKey("searchViewId")) {
                searchViewId = args.getInt("searchViewId");
            }
            if (args.containsKey("changeStatusBarColorOnOpenSearch")) {
                changeStatusBarColorOnOpenSearch = args.getBoolean("changeStatusBarColorOnOpenSearch");
            }
            if (args.containsKey("initialFilter")) {
                initialQuery = args.getString("initialFilter");
            }
            if (args.containsKey("isViewPagerPage")) {
                viewPagerPage = args.getBoolean("isViewPagerPage");
            }
            if (args.containsKey("onScrollListener")) {
                onScrollListener = ((ItemMoveListener) args.getSerializable("onScrollListener"));
            }
            if (args.containsKey("noOptionsMenu")) {
                selectOnly = args.getBoolean("noOptionsMenu");
            }
            if (args.containsKey("pageItemId")) {
                pageItemId = args.getString("pageItemId");
            }
        }
    }

    @Override
    protected void showEmptyState(final boolean empty) {
        // The update is posted through UiThreadExecutor with an empty id and no delay, so callers
        // on any thread may request it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ListFragment2.super.showEmptyState(empty);
            }

        }, 0);
    }

    @Override
    protected void showProgress(final int progress) {
        // Posted to the main thread in the same way as showEmptyState(), so progress can be
        // reported from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ListFragment2.super.showProgress(progress);
            }

        }, 0);
    }

    /**
     * Returns null when no root view exists or the id is not found. The cast is unchecked, so a
     * wrong target type fails only where the caller uses the result. The method's own T is
     * separate from the class's item type T.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(rootView2 == null ? null : rootView2.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped before setUp() and restored after super.onCreate(). This keeps
        // the listener registration scoped to this fragment, and the previous notifier is back in
        // place for whatever runs next.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply the layout itself. If it returns null, fragment_recyclerview
        // is inflated instead, unattached, because the fragment manager attaches the returned
        // view.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView2 == null) {
            rootView2 = inflater.inflate(LayoutIds.fragment_recyclerview, container, false);
        }
        return rootView2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so every view reference is cleared to avoid holding
        // the destroyed hierarchy.
        rootView2 = null;
        emptyIndicator = null;
        emptyIcon = null;
        emptyTitle = null;
        emptySubtitle = null;
        listContainer = null;
        refreshLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null. onViewsReady() is called only
        // after every field has been assigned, so it can use all of them.
        emptyIndicator = ((View) hasViews.internalFindViewById(ViewIds.empty_indicator));
        emptyIcon = ((ImageView) hasViews.internalFindViewById(ViewIds.empty_indicator_icon));
        emptyTitle = ((TextView) hasViews.internalFindViewById(ViewIds.empty_indicator_title));
        emptySubtitle = ((TextView) hasViews.internalFindViewById(ViewIds.empty_indicator_subtitle));
        listContainer = ((RelativeLayout) hasViews.internalFindViewById(ViewIds.listContainer));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(ViewIds.recyclerListViewContainer));
        onViewsReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged(this) after the superclass has finished with the new view, so
        // lookups find rootView2 already set.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    protected void setupRecyclerView() {
        // Unlike the two methods above, this one runs synchronously when already on the main
        // thread and is posted only when called from another thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ListFragment2.super.setupRecyclerView();
                }

            }, 0);
        } else {
            super.setupRecyclerView();
        }
    }

    /**
     * Fluent builder; each setter stores one option under the key that readArguments() reads and
     * returns the builder, so calls can be chained before build().
     */
    public static class ListFragmentBuilder<T> extends FragmentBuilder<ListFragmentBuilder<T>, ListFragment<T>> {


        @Override
        public ListFragment<T> build() {
            // build() is typed as the base ListFragment but always creates this subclass, so the
            // argument reading and view binding above take effect.
            ListFragment2<T> fragment = new ListFragment2<T>();
            fragment.setArguments(args);
            return fragment;
        }

        public ListFragmentBuilder<T> setChangeStatusBarColorOnOpenSearch(boolean changeStatusBarColorOnOpenSearch) {
            args.putBoolean("changeStatusBarColorOnOpenSearch", changeStatusBarColorOnOpenSearch);
            return this;
        }

        public ListFragmentBuilder<T> setEmbeddedMode(boolean embeddedMode) {
            args.putBoolean("embeddedMode", embeddedMode);
            return this;
        }

        public ListFragmentBuilder<T> setEnterListSelectionModeOnStart(boolean enterListSelectionModeOnStart) {
            args.putBoolean("enterListSelectionModeOnStart", enterListSelectionModeOnStart);
            return this;
        }

        public ListFragmentBuilder<T> setInitialFilter(String initialFilter) {
            args.putString("initialFilter", initialFilter);
            return this;
        }

        public ListFragmentBuilder<T> setListSelectable(boolean listSelectable) {
            args.putBoolean("isListSelectable", listSelectable);
            return this;
        }

        public ListFragmentBuilder<T> setViewPagerPage(boolean viewPagerPage) {
            args.putBoolean("isViewPagerPage", viewPagerPage);
            return this;
        }

        public ListFragmentBuilder<T> setNoOptionsMenu(boolean noOptionsMenu) {
            args.putBoolean("noOptionsMenu", noOptionsMenu);
            return this;
        }

        /**
         * The listener must be Serializable to go into the Bundle, and it comes back through
         * getSerializable() when the fragment reads its arguments.
         */
        public ListFragmentBuilder<T> setOnScrollListener(ItemMoveListener onScrollListener) {
            args.putSerializable("onScrollListener", onScrollListener);
            return this;
        }

        public ListFragmentBuilder<T> setPageItemId(String pageItemId) {
            args.putString("pageItemId", pageItemId);
            return this;
        }

        public ListFragmentBuilder<T> setPageTitle(String pageTitle) {
            args.putString("pageTitle", pageTitle);
            return this;
        }

        public ListFragmentBuilder<T> setSearchViewId(int searchViewId) {
            args.putInt("searchViewId", searchViewId);
            return this;
        }

        public ListFragmentBuilder<T> setSearchViewMode(MaterialSearchView.SearchViewMode searchViewMode) {
            args.putSerializable("searchViewMode", searchViewMode);
            return this;
        }

        public ListFragmentBuilder<T> setSwipeToRefresh(boolean swipeToRefresh) {
            args.putBoolean("swipeToRefresh", swipeToRefresh);
            return this;
        }

    }

}
