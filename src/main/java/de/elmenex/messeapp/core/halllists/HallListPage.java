/*
 * Shows the halls that match a set of filters as a list backed by a Realm query. The builder fills
 * the mode, exhibitor ids, realm ids and search text through the package-private setters.
 * clearItems must then run before anything else, since it creates and opens the result list and
 * the item binder that the counting, layout, binding and click methods use. loadMoreItems runs one
 * sorted, filtered query whose results arrive through the callback, and close releases the result
 * list.
 */
package de.elmenex.messeapp.core.halllists;

import android.view.View;

import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;

import io.reactivex.functions.Function;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.HallItemBinder;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.stand.Hall;
import de.elmenex.messeapp.core.stand.HallStore;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import de.elmenex.module.android.bannerengine.BannerConfig;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class HallListPage extends ListPage<Hall> {

    private HallItemBinder adapter;
    private RealmResultsList<Hall, HallStore> listLoader;

    private HallItemBinder.ClickTarget mode;
    private String searchText;
    private String[] exhibitorIds;
    private String[] realmIds;

    @Inject
    HallListPage(final PageManager pageManager, final AppSettings appSettings) {
        super(pageManager, appSettings);
    }

    /**
     * Fields that the query's search text is matched against; a new set is built for each query.
     */
    private Set<String> defaultSearchFields() {
        Set<String> searchFields = new HashSet<>();
        searchFields.add("lowerCaseSearchString");
        searchFields.add("displayName");
        return searchFields;
    }

    /**
     * Limits the halls to those with stands of exhibitors in the given categories
     * (including their child categories) and to the given realm ids.
     */
    private Function<RealmQuery<Hall>, RealmQuery<Hall>> buildFilter() {
        // The lambda reads the fields when the query runs, not when the filter is built. It needs
        // listLoader to be open, because it reads that loader's Realm.
        return input -> {
            // A null or empty array adds no condition. Otherwise the ids are widened with their
            // child category ids, and a hall passes when some stand binding's exhibitor has a
            // category among them.
            if (exhibitorIds != null && exhibitorIds.length > 0) {
                final String[] categories = UserContentUtils.appendChildCategoryIds(listLoader.getRealm(), exhibitorIds, EntityKind.EXHIBITOR);
                input.in(ListUtils.joinPath("stands", "standBindings", "exhibitor", "categoryBindings", "category", "categoryId"), categories);
            }
            if (realmIds != null && realmIds.length > 0) {
                input.in("realmId", realmIds);
            }

            return input;
        };
    }

    @Override
    public boolean hasMoreItems() {
        // The whole filtered result arrives in one query, so there is no further page to load.
        return false;
    }

    @Override
    public void setItemCounter(final ItemCounter ic) {
        ic.baseCount = listLoader.size();
    }

    @Override
    public int getLayoutRes(final Class<? extends Hall> aClass) {
        return adapter.getLayoutRes();
    }

    @Override
    protected RealmResultsList<Hall, HallStore> getListAdapter() {
        return listLoader;
    }

    @Override
    protected String getTrackingKey() {
        return AnalyticsTracker.PageRoute.HALL_LIST.toString();
    }

    @Override
    public void clearItems() {
        // A new loader is opened on each call; close releases the one held here.
        listLoader = new RealmResultsList<>(Hall.class);
        listLoader.open(HallStore.builder());
        adapter = new HallItemBinder(listConfig);
        adapter.setTarget(mode);
        adapter.setExhibitorIds(exhibitorIds);
        // The searchText set by the builder goes to the binder as a hall plan id. The query text
        // comes from the loadMoreItems parameter, which shadows this field.
        adapter.setHallPlanId(searchText);
    }

    @Override
    public void loadMoreItems(final ListCallback<Hall> resultCallback, @Nullable final String searchText) {
        final String[] sortFields = {"orderKey"};
        final Sort[] sortOrders = {Sort.ASCENDING};
        final SortSpec sort = new SortSpec(sortFields, sortOrders);
        final QueryConfig<Hall> config = new QueryConfig<>();
        config.searchText = searchText;
        config.searchFields = defaultSearchFields();
        config.queryModifier = buildFilter();
        config.ordering = sort;

        listLoader.executeQuery(resultCallback, config);
    }

    @Override
    public void close() {
        listLoader.close();
    }

    @Override
    public BannerConfig getFooterComponent() {
        // A sponsor tab set earlier is kept. This default applies only while the field is null,
        // before the base class builds the footer.
        if (sponsorTab == null) {
            sponsorTab = "organization_hall_list_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Override
    public void bindView(final View view, final Hall item) {
        adapter.bindView(view, item);
    }

    @Override
    public void onItemClick(final View view, final Hall item) {
        adapter.onItemClick(view, item);
    }


    @Override
    public BannerConfig getEmptyComponent() {
        // Same rule as the footer: the default banner tab fills in only when none is set.
        if (bannerTab == null) {
            bannerTab = "organization_hall_list_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    void setExhibitorIds(final String[] exhibitorIds) {
        this.exhibitorIds = exhibitorIds;
    }

    void setMode(final HallItemBinder.ClickTarget mode) {
        this.mode = mode;
    }

    void setRealmIds(final String[] realmIds) {
        this.realmIds = realmIds;
    }

    void setSearchText(final String searchText) {
        this.searchText = searchText;
    }
}
