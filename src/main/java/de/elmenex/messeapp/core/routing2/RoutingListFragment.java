/*
 * Exhibitors come from a Realm query run through a RealmResultsList. clearItems must run before
 * the other list methods, since it creates the adapter and item binder they use, and close
 * releases the adapter. Each loadMoreItems first reads the exhibitor ids scheduled on selectedDate
 * from the user Realm, then queries exhibitors with those ids, only those in the filter halls when
 * any are set, searching lowerCaseSearchString and sorted by orderKey ascending. selectedDate and
 * hallFilterIds are read on each load, so a change takes effect at the next one.
 */
package de.elmenex.messeapp.core.routing2;

import android.view.View;

import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

/**
 * The planning tab: the exhibitors planned for a visit, those of the selected day when one is
 * selected, narrowed to the given halls; a click plans them in (PLANNING mode).
 */
public class RoutingListFragment extends ListPage<ExhibitorRecord> {

    public enum SortOrder {
        TIME_AWARE
    }

    /**
     * Null until clearItems runs; every method that uses it needs that call first.
     */
    private RealmResultsList<ExhibitorRecord, ExhibitorStore> adapter;
    /**
     * Built on the adapter's handle, so it is replaced together with the adapter.
     */
    private ExhibitorItemBinder itemBinder;

    private Date[] topicDates;
    private SortOrder sortOrder;
    /**
     * Handed unchanged to getScheduledIdsOn at each load.
     */
    private Date selectedDate;
    /**
     * Null or empty means no hall filter.
     */
    private String[] hallFilterIds;

    @Inject
    public RoutingListFragment(PageManager pageManager, AppSettings settings) {
        super(pageManager, settings);
    }

    public void setTopicDates(Date[] topicDates) {
        this.topicDates = topicDates;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setHallFilterIds(String[] hallFilterIds) {
        this.hallFilterIds = hallFilterIds;
    }

    @Override
    protected String getTrackingKey() {
        return AnalyticsTracker.PageRoute.ROUTING.toString();
    }

    @Override
    public void clearItems() {
        // The binder below takes this adapter's handle, so the adapter must be created and opened
        // first.
        adapter = new RealmResultsList<>(ExhibitorRecord.class);
        adapter.open(ExhibitorStore.builder());
        itemBinder = new ExhibitorItemBinder(listConfig, adapter.getHandle());
        itemBinder.setClickMode(ExhibitorItemBinder.ClickMode.PLANNING);
    }

    @Override
    protected RealmResultsList<ExhibitorRecord, ExhibitorStore> getListAdapter() {
        return adapter;
    }

    @Override
    public int getLayoutRes(Class<? extends ExhibitorRecord> type) {
        return itemBinder.getLayoutRes();
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        // baseCount is set to the adapter's size at the time of the call.
        counter.baseCount = adapter.size();
    }

    @Override
    public void bindView(View view, ExhibitorRecord item) {
        itemBinder.bindView(view, item);
    }

    @Override
    public void onItemClick(View view, ExhibitorRecord item) {
        itemBinder.onClick(view, item);
    }

    @Override
    public void close() {
        adapter.close();
    }

    @Override
    public void loadMoreItems(ListCallback<ExhibitorRecord> callback, @Nullable String searchText) {
        String[] plannedIds;
        // The user Realm is closed right after reading; plannedIds is a plain String array, so it
        // stays usable in the query below.
        try (Realm userRealm = AppHolder.component.getUserRealmInstance()) {
            plannedIds = UserContentUtils.getScheduledIdsOn(userRealm, UserContentType.EXHIBITOR, selectedDate);
        }
        QueryConfig<ExhibitorRecord> config = new QueryConfig<>();
        config.searchText = searchText;
        config.searchFields = Collections.singleton("lowerCaseSearchString");
        // The modifier runs when the adapter builds the query, so hallFilterIds is read at that
        // moment, not when the config is made.
        config.queryModifier = query -> {
            query.in("realmId", plannedIds);
            if (hallFilterIds != null && hallFilterIds.length > 0) {
                // The path leads from the exhibitor through its stand bindings and stands to the
                // hall id, so an exhibitor matches when any of its stands lies in one of the
                // halls.
                query.in(ListUtils.joinPath("standBindings", "stand", "hall", "realmId"), hallFilterIds);
            }
            return query;
        };
        // A single sort key, orderKey, ascending.
        config.ordering = new SortSpec(new String[] { "orderKey" }, new Sort[] { Sort.ASCENDING });
        adapter.executeQuery(callback, config);
    }
}
