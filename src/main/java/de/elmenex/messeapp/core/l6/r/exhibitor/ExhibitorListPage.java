/*
 * List page that shows stands from StandRepository through a Realm-backed results list, optionally
 * limited to chosen exhibitors and categories. clearItems has to run before the other overrides.
 * It creates the adapter and the StandItemBinder that getListAdapter, getLayoutRes,
 * setItemCounter, close, bindView, onItemClick and loadMoreItems all use. loadMoreItems builds a
 * QueryConfig from the search text, two search fields, the id filter and an ascending orderKey
 * sort, then hands it to the adapter together with the callback. ExhibitorStandsPage sets the two
 * id arrays right after it builds the page.
 */
package de.elmenex.messeapp.core.l6.r.exhibitor;

import android.view.View;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.StandItemBinder;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandRepository;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.module.android.bannerengine.BannerConfig;
import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class ExhibitorListPage extends ListPage<Stand> {

    private RealmResultsList<Stand, StandRepository> adapter;
    private StandItemBinder itemBinder;
    /**
     * A null or empty array means no restriction on that dimension, because buildFilter skips the
     * condition in that case.
     */
    private String[] exhibitorIds;
    private String[] categoryIds;

    @Inject
    ExhibitorListPage(PageManager pageManager, AppSettings settings) {
        super(pageManager, settings);
    }

    // Restricts the stands to the selected exhibitors and categories, if any are set.
    private Function<RealmQuery<Stand>, RealmQuery<Stand>> buildFilter() {
        // The lambda reads the id fields when the query runs, not when the filter is created, so
        // it uses the arrays as they are at that time.
        return query -> {
            if (exhibitorIds != null && exhibitorIds.length > 0) {
                // Keeps stands bound to an exhibitor whose realmId is in the list. When both
                // arrays are set, the two in-conditions are chained on the same query, so a stand
                // must match both.
                query.in(ListUtils.joinPath("standBindings", "exhibitor", "realmId"), exhibitorIds);
            }
            if (categoryIds != null && categoryIds.length > 0) {
                query.in(ListUtils.joinPath("standBindings", "categoryBindings", "category", "categoryId"), categoryIds);
            }
            return query;
        };
    }

    private Set<String> searchFields() {
        // A new set is created on every call, so separate query configs never share one.
        final Set<String> s = new HashSet<>();
        s.add("lowerCaseSearchString");
        s.add("displayName");
        return s;
    }

    @Override
    protected String getTrackingKey() {
        return AnalyticsTracker.PageRoute.HALL_LIST.toString();
    }

    @Override
    public void clearItems() {
        adapter = new RealmResultsList<>(Stand.class);
        // The adapter is opened right after it is created, with a repository builder. The binder
        // is built from listConfig, which this class inherits.
        adapter.open(StandRepository.builder());
        itemBinder = new StandItemBinder(listConfig);
    }

    @Override
    protected RealmResultsList<Stand, StandRepository> getListAdapter() {
        return this.adapter;
    }

    @Override
    public int getLayoutRes(Class<? extends Stand> type) {
        return itemBinder.getLayoutRes();
    }

    @Override
    public void close() {
        this.adapter.close();
    }

    @Override
    public void setItemCounter(ItemCounter ic) {
        // Only the base count is set, taken from the adapter's current size.
        ic.baseCount = this.adapter.size();
    }

    @Override
    public BannerConfig getFooterComponent() {
        // The fixed sponsor tab key is applied only when no tab is set yet. This happens before
        // the base class builds the footer from it.
        if (sponsorTab == null) {
            sponsorTab = "organization_hall_list_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Override
    public void bindView(View view, Stand item) {
        this.itemBinder.bindView(view, item);
    }

    @Override
    public void onItemClick(View v, Stand item) {
        this.itemBinder.openStand(v, item);
    }

    /* package */ void setCategoryIds(String[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    /* package */ void setExhibitorIds(String[] exhibitorIds) {
        this.exhibitorIds = exhibitorIds;
    }

    @Override
    public void loadMoreItems(final ListCallback<Stand> callback, final @Nullable String searchString) {
        // A single sort key, so stands come back in ascending orderKey order.
        final String[] fieldNames = new String[] { "orderKey" };
        final Sort[] sortOrders = new Sort[] { Sort.ASCENDING };
        final SortSpec sortSpec = new SortSpec(fieldNames, sortOrders);
        final QueryConfig<Stand> config = new QueryConfig<>();
        // A null searchString is passed through unchanged. The adapter decides how it is matched
        // against the two search fields.
        config.searchText = searchString;
        config.searchFields = this.searchFields();
        config.queryModifier = buildFilter();
        config.ordering = sortSpec;
        adapter.executeQuery(callback, config);
    }
}
