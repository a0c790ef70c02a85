/*
 * Lists stored SectionPart events through a Realm-backed RealmResultsList, ordered by orderKey,
 * searchable by text and narrowed by a map from FilterKey to string values. clearItems must run
 * first: it opens realmList and creates the EventItemBinder2 that supplies layout, binding,
 * decoration and clicks. setFilters must be called before loading or tracking, since both read the
 * map without a null check. Category filters are widened to child categories, and day strings are
 * parsed into dates that an event's range must cover. close releases the Realm list.
 */
package de.elmenex.messeapp.core.eventlist;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder2;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.realm.model.EventRepository;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.OptionalValue;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.Insets;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class EventList extends ListPage<SectionPart> {
    private static final String TAG = EventList.class.getSimpleName();

    /**
     * Created and opened in clearItems, released in close.
     */
    private RealmResultsList<SectionPart, EventRepository> realmList;
    private EventItemBinder2 itemHelper;

    private Map<FilterKey, String[]> filters;

    @Inject
    EventList(PageManager context, AppSettings settings) {
        super(context, settings);
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        // Sections items by the upper-cased first character of the title, e.g. "expo hall" goes
        // under "E".
        realmList.decorate(counter, sectionPart -> String.valueOf(sectionPart.getTitle().charAt(0)).toUpperCase());
    }

    @Override
    public int getLayoutRes(Class<? extends SectionPart> type) {
        return itemHelper.getLayoutRes();
    }

    @Override
    protected RealmResultsList<SectionPart, EventRepository> getListAdapter() {
        return realmList;
    }

    @Override
    protected String getTrackingKey() {
        // Checked from most to least specific. With categories {"c1"} and days {"d1","d2"}, the
        // template is formatted with "c1" and "d1_d2"; when only one key is present, its joined
        // values are appended to the matching route.
        if (filters.containsKey(FilterKey.CATEGORY_IDS) && filters.containsKey(FilterKey.DAYS)) {
            final String categoryId = AppUtils.join("_", filters.get(FilterKey.CATEGORY_IDS));
            final String dayId = AppUtils.join("_", filters.get(FilterKey.DAYS));
            return StringUtils.format(AnalyticsTracker.PageRoute.EVENT_LIST_CATEGORY_DAY_TEMPLATE.toString(), categoryId, dayId);
        }
        if (filters.containsKey(FilterKey.CATEGORY_IDS)) {
            return AnalyticsTracker.PageRoute.EVENT_LIST_CATEGORY + AppUtils.join("_", filters.get(FilterKey.CATEGORY_IDS));
        }
        if (filters.containsKey(FilterKey.DAYS)) {
            return AnalyticsTracker.PageRoute.EVENT_LIST_BY_DAY + AppUtils.join("_", filters.get(FilterKey.DAYS));
        }
        return AnalyticsTracker.PageRoute.EVENT_LIST.toString();
    }

    @Override
    public void clearItems() {
        // Replaces the list and the binder on every call.
        realmList = new RealmResultsList<>(SectionPart.class);
        realmList.open(EventRepository.builder());
        itemHelper = new EventItemBinder2(listConfig);
    }

    @Override
    public void close() {
        realmList.close();
    }

    @Override
    public BannerConfig getFooterComponent() {
        if (this.sponsorTab == null) {
            this.sponsorTab = "event_list_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Nullable
    @Override
    public Insets getItemTypeSpec(@NonNull Class<? extends SectionPart> type) {
        return itemHelper.getItemDecoration();
    }

    @Override
    public void bindView(View view, SectionPart item) {
        itemHelper.bindView(view, item);
    }

    @Override
    public BannerConfig getEmptyComponent() {
        if (this.bannerTab == null) {
            this.bannerTab = "event_list_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    @Override
    public void onItemClick(View v, SectionPart item) {
        itemHelper.onItemClick(v, item);
    }

    /* list config */

    void setFilters(Map<FilterKey, String[]> filters) {
        this.filters = filters;
    }

    @Override
    public void loadMoreItems(ListCallback<SectionPart> callback, @Nullable String query) {
        // A single ascending key; the ordering is passed to the query through SortSpec.
        final String[] sortKeys = {"orderKey"};
        final Sort[] sortOrders = {Sort.ASCENDING};
        final SortSpec sortSpec = new SortSpec(sortKeys, sortOrders);

        final QueryConfig<SectionPart> queryConfig = new QueryConfig<>();
        // Null when there is no search text.
        queryConfig.searchText = query;
        queryConfig.searchFields = searchFields();
        queryConfig.queryModifier = buildFilterQuery();
        queryConfig.ordering = sortSpec;
        realmList.executeQuery(callback, queryConfig);
    }

    public static Set<String> searchFields() {
        Set<String> result = new HashSet<>();
        result.add("lowerCaseSearchString");
        result.add("name");
        // infoText is searched only when the app config enables messages.
        if (AppConfig.getInstance().showMessages) {
            result.add("infoText");
        }
        return result;
    }

    /**
     * Creates a closure over the referenced filters-Map and queryBuilder.
     */
    private Function<RealmQuery<SectionPart>, RealmQuery<SectionPart>> buildFilterQuery() {
        // The closure reads filters and realmList when the query runs, not when the closure is
        // built.
        return realmQuery -> {
            if (!filters.isEmpty()) {
                // All filter kinds go into one group, and Realm ANDs the conditions added inside
                // it, so an event must satisfy every filter kind.
                realmQuery.beginGroup();
                for (FilterKey filterKey : filters.keySet()) {
                    if (filterKey == FilterKey.DAYS) {
                        realmQuery.beginGroup();
                        boolean first = true;
                        for (Date dateFilter : filterDays()) {
                            if (!first) {
                                realmQuery.or();
                            }
                            first = false;

                            // For each day, an event matches if it lacks a start or end date, or
                            // if its range covers the day; the days are ORed with each other.
                            realmQuery.beginGroup().isNull("startDate").or().isNull("endDate").endGroup().or();
                            realmQuery.beginGroup().lessThanOrEqualTo("startDate", dateFilter).greaterThanOrEqualTo("endDate", dateFilter);
                            realmQuery.endGroup();
                        }
                        realmQuery.endGroup();
                    } else {
                        final String[] filterValues;
                        if (filterKey == FilterKey.CATEGORY_IDS) {
                            // Selected categories are widened with their child categories before
                            // matching.
                            filterValues = UserContentUtils.appendChildCategoryIds(realmList.getRealm(), filters.get(filterKey), EntityKind.EVENT);
                        } else {
                            filterValues = filters.get(filterKey);
                        }

                        realmQuery.in(ListUtils.getKeyPathForSimpleList(filterKey), filterValues);
                    }
                }

                realmQuery.endGroup();
            }

            return realmQuery;
        };
    }

    /**
     * Called only when DAYS is in filters. Each string is parsed with AppUtils.getDateFormat, and
     * unparsable ones are logged and dropped, so {valid date, "xx"} yields one date. blockingGet
     * returns at once because the source is a plain array.
     */
    private List<Date> filterDays() {
        return Observable.fromArray(filters.get(FilterKey.DAYS))
                .map(dateString -> {
                    try {
                        return OptionalValue.of(AppUtils.getDateFormat().parse(dateString));
                    } catch (ParseException e) {
                        Log.e(TAG, "invalid date '" + dateString + "'. ignoring...");
                        return OptionalValue.<Date> empty();
                    }
                })
                .filter(OptionalValue::isPresent)
                .map(OptionalValue::get)
                .toList()
                .blockingGet();
    }
}
