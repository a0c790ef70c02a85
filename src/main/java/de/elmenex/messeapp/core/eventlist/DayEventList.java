/*
 * Shows the distinct days on which stored events take place, optionally limited to given
 * categories, as a list of dates delivered in one load. loadMoreItems queries SectionPart records
 * and collects their start dates, end dates and the dates in between. It sorts them into days,
 * which setItemCounter later reads for its size. Tapping a day opens an events page filtered to
 * that day and to the same categories. The category ids are set by the builder after construction
 * and also shape the banner keys and tracking key, so they must be in place before those are first
 * read.
 */
package de.elmenex.messeapp.core.eventlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.store.ResourceHandle;
import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.common.ui.core.util.DateRanges;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.module.android.bannerengine.BannerConfig;

import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class DayEventList extends ListPage<Date> {

    /**
     * Sorted, de-duplicated days from the latest query result; assigned only inside the listener
     * that loadMoreItems sets up.
     */
    private List<Date> days;
    private String[] categoryIds;


    @Override
    protected RealmResultsList<? extends RealmObject, ? extends ResourceHandle> getListAdapter() {
        // No Realm-backed adapter here: the days are built by hand in loadMoreItems and passed
        // straight to the callback.
        return null;
    }

    @Override
    public void clearItems() {
        // nix
    }

    @Override
    public void close() {
        // nix
    }

    @Inject
    DayEventList(PageManager context, AppSettings settings) {
        super(context, settings);
    }

    @Override
    public BannerConfig getHeaderComponent() {
        // Filled only on the first call; the category ids are fixed by then, so the cached key
        // stays valid.
        if (this.mainTab == null) {
            this.mainTab = buildCacheKeyPrefix() + "_SponsorSplashscreen";
        }
        return super.getHeaderComponent();
    }

    /**
     * A single id is replaced by its category path looked up in Realm, while several ids are
     * appended raw, e.g. {"a","b"} gives "day_list_events_category_a_category_b". Null or empty
     * ids give just "day_list_events".
     */
    private String buildCacheKeyPrefix() {
        final StringBuilder builder = new StringBuilder("day_list_events");

        if (this.categoryIds != null) {
            if (this.categoryIds.length == 1) {
                final String categoryPath = UserContentUtils.getCategoryPath(getActivity2().getRealm(), categoryIds[0], EntityKind.EVENT);
                builder.append("_category_").append(categoryPath);
            } else {
                for (String catId : categoryIds) {
                    builder.append("_category_").append(catId);
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void onItemClick(View v, Date item) {
        // Narrows the events page to the tapped day and carries the category restriction over, so
        // the event list shows the same categories as this day list.
        final EventFilter filter = this.listConfig.createEventsListPageItem();
        filter.dates(item);
        filter.setTitle(DateUtils.formatFull(item));
        ((EventFilter) filter).categoryIds(categoryIds);
        filter.build().displayPage();
    }

    @Override
    public void bindView(View view, Date item) {
        final TextView text = (TextView) view.findViewById(ViewIds.listitem_name);
        text.setText(DateUtils.formatDateLines(item, false));
    }

    @Override
    public int getLayoutRes(Class<? extends Date> type) {
        return LayoutIds.item_string;
    }

    @Override
    protected String getTrackingKey() {
        // Null and empty both mean no category filter, which matches the check in loadMoreItems.
        if (this.categoryIds == null || this.categoryIds.length == 0) {
            return AnalyticsTracker.PageRoute.DAY_LIST_EVENT.toString();
        }
        return AnalyticsTracker.PageRoute.DAY_LIST_EVENT_CATEGORY.toString() + AppUtils.join("_", categoryIds);
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        // Relies on loadMoreItems having delivered a result, because days is only assigned there.
        counter.baseCount = days.size();
    }

    @Override
    public BannerConfig getFooterComponent() {
        if (this.sponsorTab == null) {
            this.sponsorTab = buildCacheKeyPrefix() + "_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Override
    public BannerConfig getEmptyComponent() {
        if (this.bannerTab == null) {
            this.bannerTab = buildCacheKeyPrefix() + "_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    @Override
    public void loadMoreItems(ListCallback<Date> callback, @Nullable String query) {
        final RealmQuery<SectionPart> queryBuilder = getActivity2().getRealm().where(SectionPart.class);
        // Without ids, every SectionPart is considered.
        if (categoryIds != null && categoryIds.length > 0) {
            queryBuilder.in(ListUtils.getKeyPathForSimpleList(FilterKey.CATEGORY_IDS), categoryIds);
        }

        // Each time the listener runs, it rebuilds the whole day list from the current results and
        // hands it to the callback.
        UserContentUtils.addChangeListener(queryBuilder.findAllAsync(), events -> {
            // A set merges days shared by several events; matching uses exact Date equality, so
            // two values on the same day but at different times stay separate.
            final Set<Date> itemSet = new HashSet<>();
            for (SectionPart event : events) {
                // Both endpoints are added even when the other is missing; the nulls from events
                // lacking a date are removed afterwards.
                itemSet.add(event.getStartDate());
                itemSet.add(event.getEndDate());
                if (event.getStartDate() != null && event.getEndDate() != null) {
                    // Interior days come from DateRanges.datesBetween, and only when both ends are
                    // known.
                    final List<Date> dates = DateRanges.datesBetween(event.getStartDate(), event.getEndDate());
                    itemSet.addAll(dates);
                }
            }
            itemSet.remove(null);
            days = new LinkedList<>(itemSet);
            // Sorted ascending so the days appear in calendar order.
            Collections.sort(days);
            callback.onItemsLoaded(days);
        });
    }

    @Override
    public boolean hasMoreItems() {
        // The full day list arrives in one load, so there is never a further page.
        return false;
    }

    /* list config */

    void setCategoryIds(String[] categoryIds) {
        // Called by DayEventListBuilder.build after construction; null means no category filter.
        this.categoryIds = categoryIds;
    }
}
