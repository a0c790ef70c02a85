/*
 * Shows the distinct event dates that match a filter map as a single-page list, and opens a
 * timeline or a dated event list when a date is tapped. loadMoreItems runs its own asynchronous
 * Realm query and stores the resulting dates, which setItemCounter then counts, so there is no
 * list adapter to open or close. Banner keys and the analytics route are built from the category
 * filters.
 */
package de.elmenex.messeapp.core.l6.r.days;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;

import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.timeline.TimelineViewBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.module.android.bannerengine.BannerConfig;

import io.realm.RealmModel;
import io.realm.RealmQuery;

import app.store.ResourceHandle;
import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DayList extends ListPage<Date> {
    /**
     * Filter values by key, the very map the builder passes in; each key becomes an in-condition
     * in loadMoreItems.
     */
    private Map<DayFilterKey, String[]> filters;
    /**
     * Distinct ascending dates from the latest query result; null until the listener in
     * loadMoreItems first runs, which setItemCounter relies on.
     */
    private List<Date> dates;

    @Inject
    DayList(final PageManager pm, final AppSettings settings) {
        super(pm, settings);
    }

    /**
     * CATEGORY_IDS takes precedence over EVENT_CATEGORY_IDS. With several ids, {"4","9"} gives
     * "day_list_eventdates_category_4_category_9"; with no categories the key is just the prefix.
     */
    private String buildListKey() {
        StringBuilder builder = new StringBuilder("day_list_eventdates");
        String[] categoryIds;
        if(filters.containsKey(DayFilterKey.CATEGORY_IDS)) {
            categoryIds = filters.get(DayFilterKey.CATEGORY_IDS);
        } else {
            categoryIds = filters.get(DayFilterKey.EVENT_CATEGORY_IDS);
        }
        if (categoryIds != null) {
            // a single category is keyed by its path, several by their ids
            if (categoryIds.length == 1) {
                final String categoryPath = UserContentUtils.getCategoryPath(getActivity2().getRealm(), categoryIds[0], EntityKind.EVENT);

                builder.append("_category_");
                builder.append(categoryPath);
            } else {
                for (final String categoryPath : categoryIds) {
                    builder.append("_category_");
                    builder.append(categoryPath);
                }
            }
        }
        return builder.toString();
    }

    @Override
    public BannerConfig getHeaderComponent() {
        // Banner keys derive from buildListKey once and are then kept, e.g. the header key is the
        // list key plus "_SponsorSplashscreen".
        if (mainTab == null) {
            mainTab = buildListKey() + "_SponsorSplashscreen";
        }
        return super.getHeaderComponent();
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        // The base count is the number of loaded dates, not a query size.
        counter.baseCount = dates.size();
    }

    @Override
    public int getLayoutRes(final Class<? extends Date> date) {
        return LayoutIds.item_string;
    }

    @Override
    protected String getTrackingKey() {
        // Either category key selects the category route, with CATEGORY_IDS preferred and the ids
        // joined by underscores; without one the plain sub-event route is used.
        if (filters.containsKey(DayFilterKey.CATEGORY_IDS) || filters.containsKey(DayFilterKey.EVENT_CATEGORY_IDS)) {
            final String[] categoryIds;
            if (filters.containsKey(DayFilterKey.CATEGORY_IDS)) {
                categoryIds = filters.get(DayFilterKey.CATEGORY_IDS);
            } else {
                categoryIds = filters.get(DayFilterKey.EVENT_CATEGORY_IDS);
            }
            return PageRoute.DAY_LIST_SUBEVENT_CATEGORY.toString() + AppUtils.join("_", categoryIds);
        } else {
            return PageRoute.DAY_LIST_SUBEVENT.toString();
        }
    }

    @Override
    public BannerConfig getFooterComponent() {
        if (sponsorTab == null) {
            sponsorTab = buildListKey() + "_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Override
    public void bindView(final View v, final Date date) {
        // Each row is a single text view holding the date formatted over lines.
        final TextView itemName = (TextView) v.findViewById(ViewIds.listitem_name);
        itemName.setText(DateUtils.formatDateLines(date, false));
    }

    @Override
    public void onItemClick(final View v, final Date date) {
        // With showVideos on, the date opens a timeline page; otherwise it opens an event-dates
        // list grouped chronologically by day and titled with the medium-format date. Both get a
        // copy of the filter map, so entries the next page's builder adds stay out of this page's
        // map.
        if (AppConfig.getInstance().showVideos) {
            final TimelineViewBuilder builder = listConfig.createTimelinePageItem();

            builder.withParams(new HashMap<>(filters));
            builder.withDates(date);
            builder.build().displayPage();
        } else {
            final ListBuilderBase builder = listConfig.createEventDatesListPageItem();

            builder.withFilters(new HashMap<>(filters));
            // The cast expects the event-dates builder to be a SubEventListBuilder, since
            // withDates hands back the builder typed as ListPageBuilder.
            final SubEventListBuilder dayBuilder = (SubEventListBuilder) builder.withDates(date);
            dayBuilder.setSortMode(ListSortOrder.CHRONOLOGICAL_GROUP_BY_DAY);
            dayBuilder.setTitle(DateUtils.formatMedium(date));
            dayBuilder.build().displayPage();
        }
    }

    @Override
    public BannerConfig getEmptyComponent() {
        if (bannerTab == null) {
            bannerTab = buildListKey() + "_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    @Override
    protected RealmResultsList<? extends RealmModel, ? extends ResourceHandle> getListAdapter() {
        // No Realm list backs this page; loadMoreItems delivers the dates directly, so clearItems
        // and close have nothing to reset.
        return null;
    }

    void setFilters(final Map<DayFilterKey, String[]> filters) {
        this.filters = filters;
    }

    @Override
    public void clearItems() {

    }

    @Override
    public void close() {

    }

    @Override
    public void loadMoreItems(final ListCallback<Date> callback, @Nullable final String searchText) {
        // Each filter key adds an in-condition on its key path; the conditions sit in one group
        // and Realm combines them with AND by default. Results are sorted by date and fetched
        // asynchronously.
        final RealmQuery<EventDate> query = getActivity2().getRealm().where(EventDate.class);

        if (!filters.isEmpty()) {
            query.beginGroup();
            for (final DayFilterKey key: filters.keySet()) {
                query.in(ListUtils.getKeyPathForEventList(key), filters.get(key));
            }
            query.endGroup();
        }
        query.sort("date");
        // Each time the listener runs the list is rebuilt: dates are extracted, duplicates dropped
        // by Date.equals so equal instants collapse, sorted ascending and passed to the callback,
        // which can therefore run more than once.
        UserContentUtils.addChangeListener(query.findAllAsync(), (items) -> {
            dates = Stream.of(items)
                    .map(EventDate::getDate)
                    .distinct()
                    .toList();

            Collections.sort(dates);
            callback.onItemsLoaded(dates);
        });
    }

    @Override
    public boolean hasMoreItems() {
        // All dates arrive through the one callback, so no further page is ever requested.
        return false;
    }


}
