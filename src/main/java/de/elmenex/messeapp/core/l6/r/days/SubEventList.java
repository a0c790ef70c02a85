/*
 * Builds a list page of event dates read from Realm, narrowed by a time window, a favorites flag
 * and a map of filter values, and shows it in sections. The builder pushes its settings in through
 * the setters; clearItems then opens the two result lists and makes the row binders, which
 * loading, counting and binding all need, and close releases them. In chronological mode only
 * event dates are queried, with sections by day or start time. In lexicographical mode, non-serial
 * event dates are merged with series entries by title, with sections by first letter. buildListKey
 * names the banner slots and getTrackingKey picks the analytics route.
 */
package de.elmenex.messeapp.core.l6.r.days;

import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.util.StringUtils;

import com.annimon.stream.Stream;
import io.reactivex.functions.Function;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.MergedRealmList;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder2;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.realm.model.EventRepository;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.eventlist.EventList;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.tools.OptionalValue;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SubEventList extends ListPage<RealmObject> {

    private static final String TAG = SubEventList.class.getSimpleName();

    /**
     * Both binders are made fresh in clearItems: seriesHelper serves SectionPart rows, eventHelper
     * serves EventDate rows.
     */
    private EventItemBinder2 seriesHelper;
    private EventItemBinder eventHelper;

    private ListSortOrder sortMode;

    /**
     * Opened in clearItems and closed in close; getSortOrder may open it briefly and put it back
     * to null.
     */
    private RealmResultsList<EventDate, EventDateStore> eventAdapter;
    private RealmResultsList<SectionPart, EventRepository> seriesAdapter;

    //data filters
    private TimeFilter timeFilter;
    /**
     * Must be non-null before any query, key or title is built, since containsKey, get and isEmpty
     * are called on it without a check.
     */
    private Map<DayFilterKey, String[]> filters;
    public enum TimeFilter {
        ALL, TODAY, CURRENT, UPCOMING, WHATS_ON_NOW
    }

    private boolean favoritesOnly;

    /**
     * Holds the merged list in lexicographical mode and stays null until the merge listener first
     * fires; itemCount is the count of events plus series, worked out on its own in loadMoreItems.
     */
    private List<RealmObject> items;
    private int itemCount;

    @Inject
    SubEventList(PageManager context, AppSettings appSettings) {
        super(context, appSettings);
        showSearchBar = !AppConfig.getInstance().showContactForm;
    }

    /**
     * Parses each DAYS string with the app day format, and logs and drops any that fail instead of
     * failing the query, so the list can be shorter than the input or empty. applyFilters calls it
     * only when the DAYS key is present.
     */
    private List<Date> parseDays() {
        return Stream.of(filters.get(DayFilterKey.DAYS)).map(day -> {
            try {
                return OptionalValue.of(AppUtils.getDayFormat().parse(day));
            } catch (ParseException e) {
                Log.e(TAG, "invalid date '" + day + "'. ignoring...");
                return OptionalValue.<Date>empty();
            }
        }).filter(OptionalValue::isPresent).map(OptionalValue::get).toList();
    }

    /**
     * Matches today's dates whose start is unknown or already reached and whose end is unknown or
     * still ahead. Realm joins the three parts with AND. With now at 10:30, an entry from 10:00 to
     * 11:00 matches, one that ends at exactly 10:30 does not (the end test is strict), and one
     * that starts at 10:31 does not.
     */
    private void addCurrentRange(RealmQuery<EventDate> query, Date today, Date truncatedNow) {
        query.equalTo("date", today);
        query.beginGroup();
        query.isNull("startTime");
        query.or();
        query.lessThanOrEqualTo("startTime", truncatedNow);
        query.endGroup();
        query.beginGroup();
        query.isNull("endTime");
        query.or();
        query.greaterThan("endTime", truncatedNow);
        query.endGroup();
    }

    private void addUpcomingRange(RealmQuery<EventDate> query, Date today, Date truncatedNow) {
        // The window ends 120 minutes after now. With now at 10:00, starts from 10:01 to 12:00
        // match, while starts at 10:00 or 12:01 do not; dates with no start time always match.
        Date thresholdSoon = DateUtils.addMinutes(truncatedNow, 120);
        query.equalTo("date", today);
        query.beginGroup();
        query.isNull("startTime");
        query.or();
        query.beginGroup();
        query.greaterThan("startTime", truncatedNow);
        query.lessThanOrEqualTo("startTime", thresholdSoon);
        query.endGroup();
        query.endGroup();
    }

    // start time within a window around now, end time not too close to now
    private void addWhatsOnNowRange(RealmQuery<EventDate> query, Date today, Date truncatedNow) {
        // With now at 10:00, the start must lie in 9:45 inclusive to 10:30 exclusive, and the end
        // must be missing or at 10:15 or later, so items about to finish drop out.
        Date frontOffset = DateUtils.addMinutes(truncatedNow, -15);
        Date rearOffset = DateUtils.addMinutes(truncatedNow, 30);
        Date endOffset = DateUtils.addMinutes(truncatedNow, 15);
        query.equalTo("date", today);
        query.beginGroup();
        query.greaterThanOrEqualTo("startTime", frontOffset);
        query.lessThan("startTime", rearOffset);
        query.endGroup();
        query.beginGroup();
        query.isNull("endTime");
        query.or();
        query.greaterThanOrEqualTo("endTime", endOffset);
        query.endGroup();
    }

    /**
     * In favorites mode the key is fixed. Otherwise "date_list" gets segments in a fixed order:
     * categories, event categories, event IDs, days, locations, then the time filter. For example,
     * DAYS {"a","b"} with CURRENT gives "date_list_day_a_day_b_current".
     */
    private String buildListKey() {
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "eventdate");
        }
        String sharedPrefix = "date_list";
        StringBuilder keyBuilder = new StringBuilder(sharedPrefix);
        if (filters.containsKey(DayFilterKey.CATEGORY_IDS)) {
            String[] categoryIds = filters.get(DayFilterKey.CATEGORY_IDS);
            // A single category is written as its category path looked up in eventAdapter's realm,
            // so the adapter must be open here; several categories are written as their raw IDs.
            if (categoryIds.length == 1) {
                String categoryPath = UserContentUtils.getCategoryPath(eventAdapter.getRealm(), categoryIds[0], EntityKind.EVENTDATE);
                keyBuilder.append("_category_").append(categoryPath);
            } else {
                for (String categoryId : categoryIds) {
                    keyBuilder.append("_category_").append(categoryId);
                }
            }
        }
        if (filters.containsKey(DayFilterKey.EVENT_CATEGORY_IDS)) {
            String[] eventCatIds = filters.get(DayFilterKey.EVENT_CATEGORY_IDS);

            if (eventCatIds.length == 1) {
                String eventCatPath = UserContentUtils.getCategoryPath(eventAdapter.getRealm(), eventCatIds[0], EntityKind.EVENT);
                keyBuilder.append("_eventcategory_").append(eventCatPath);
            } else {
                for (String eventCategoryId : filters.get(DayFilterKey.EVENT_CATEGORY_IDS)) {
                    keyBuilder.append("_eventcategory_").append(eventCategoryId);
                }
            }
        }
        if (filters.containsKey(DayFilterKey.EVENT_IDS)) {
            for (String eventId : filters.get(DayFilterKey.EVENT_IDS)) {
                keyBuilder.append("_event_").append(eventId);
            }
        }
        if (filters.containsKey(DayFilterKey.DAYS)) {
            for (String day : filters.get(DayFilterKey.DAYS)) {
                keyBuilder.append("_day_").append(day);
            }
        }
        if (filters.containsKey(DayFilterKey.LOCATION_NAMES)) {
            for (String location : filters.get(DayFilterKey.LOCATION_NAMES)) {
                keyBuilder.append("_location_").append(location);
            }
        }
        // ALL and TODAY add no segment, so they share a key with the same filters.
        switch (timeFilter) {
            case ALL:
                break;
            case TODAY:
                break;
            case CURRENT:
                keyBuilder.append("_current");
                break;
            case UPCOMING:
                keyBuilder.append("_upcoming");
                break;
            case WHATS_ON_NOW:
                keyBuilder.append("_whatson");
                break;
        }
        return keyBuilder.toString();
    }

    @Override
    public String getTitle() {
        if (!favoritesOnly) {
            return super.getTitle();
        }
        // getSortOrder returns the item count here, so a favorites page with three entries is
        // titled, for example, "Title (3)"; a count of zero leaves the plain title.
        long count = getSortOrder();
        if (count > 0) {
            return super.getTitle() + " (" + count + ")";
        }
        return super.getTitle();
    }

    /**
     * When exactly one day is filtered, all items share a date, so headings show the start time
     * instead: a full-time label, an empty heading for a missing start, or the start cut to the
     * minute. With any other day filter, headings are the long date. Sections are forced even if
     * there is only one.
     */
    private void addDaySections(ItemCounter itemCounter) {
        String[] days = filters.get(DayFilterKey.DAYS);
        Function<EventDate, String> sectionDecorator;
        if (days != null && days.length == 1) {
            // detect full-time and time -> amend headings
            sectionDecorator = item -> {
                if (item.isFullTime()) {
                    return AppUtils.getString(StringResourceIds.pr_is_fulltime);
                }
                if (item.getStartTime() == null) {
                    return "";
                }
                Date startTime = DateUtils.truncateToMinute(item.getStartTime());
                return String.format(AppUtils.getString(StringResourceIds.list_event_date_section_header_time_template), DateUtils.formatTime(startTime));
            };
        } else {
            sectionDecorator = item -> DateUtils.formatLong(item.getDate());
        }
        eventAdapter.decorateSections(itemCounter, sectionDecorator, ListUtils.SectionMode.FORCE_SECTIONS);
    }

    private void addInitialSections(ItemCounter itemCounter) {
        // Groups the merged items by the upper-cased first character of their title, and shows
        // headings only when there is more than one group.
        ListUtils.groupIntoSectionsWithMode(itemCounter, items, (Function<RealmObject, String>) item -> {
            if (item instanceof SectionPart) {
                return String.valueOf(((SectionPart) item).getTitle().charAt(0)).toUpperCase();
            } else if (item instanceof EventDate) {
                return String.valueOf(((EventDate) item).getTitle().charAt(0)).toUpperCase();
            } else {
                return "";
            }
        }, ListUtils.SectionMode.SHOW_SECTIONS_IF_MORE_THAN_ONE);
    }

    /**
     * All filter conditions sit in one group and are joined with AND, so an item must match every
     * key present, each through an in-clause on that key's path. An empty map adds nothing.
     */
    private void applyFilters(RealmQuery<EventDate> query) {
        if (!filters.isEmpty()) {
            query.beginGroup();
            for (DayFilterKey filterKey : filters.keySet()) {
                String keyPath = ListUtils.getKeyPathForEventList(filterKey);
                if (filterKey == DayFilterKey.DAYS) {
                    // needs to be treated specially, since the dates must be parsed
                    List<Date> dates = parseDays();
                    Date[] result = new Date[dates.size()];
                    query.in(keyPath, dates.toArray(result));
                } else {
                    String[] ids = filters.get(filterKey);
                    if (filterKey == DayFilterKey.CATEGORY_IDS) {
                        // Category IDs are widened with their child category IDs, so items filed
                        // under a subcategory also match.
                        ids = UserContentUtils.appendChildCategoryIds(eventAdapter.getRealm(), ids, EntityKind.EVENTDATE);
                    }
                    query.in(keyPath, ids);
                }
            }
            query.endGroup();
        }
    }

    @NonNull
    private QueryConfig<EventDate> buildEventQuery(@Nullable String searchText) {
        // Pairs keep each field next to its direction until they are split into the two parallel
        // arrays SortSpec takes; index i in one array matches index i in the other. Chronological
        // order is date, start, full-time flag (single day only) and orderKey; otherwise orderKey
        // comes first, then date and start.
        final List<Pair<String, Sort>> fields = new ArrayList<>();
        if (sortMode == ListSortOrder.CHRONOLOGICAL_GROUP_BY_DAY) {
            String[] days = filters.get(DayFilterKey.DAYS);
            fields.add(Pair.create("date", Sort.ASCENDING));
            fields.add(Pair.create("startTime", Sort.ASCENDING));
            if (days != null && days.length == 1) {
                // show full-time events at the bottom, if it's the same day
                fields.add(Pair.create("isFulltime", Sort.ASCENDING));
            }
            fields.add(Pair.create("orderKey", Sort.ASCENDING));
        } else {
            fields.add(Pair.create("orderKey", Sort.ASCENDING));
            fields.add(Pair.create("date", Sort.ASCENDING));
            fields.add(Pair.create("startTime", Sort.ASCENDING));
        }
        String[] fieldNames = Stream.of(fields).map(p -> p.first).toList().toArray(new String[0]);
        Sort[] order = Stream.of(fields).map(p -> p.second).toList().toArray(new Sort[0]);
        SortSpec sortSpec = new SortSpec(
                fieldNames,
                order
        );
        QueryConfig<EventDate> queryConfig = new QueryConfig<>();
        queryConfig.searchText = searchText;
        queryConfig.searchFields = getSearchFields();
        // The modifier is a function run when the query executes, so the time window uses the
        // clock at that moment, not when the config was built.
        queryConfig.queryModifier = eventQueryBuilder();
        queryConfig.ordering = sortSpec;
        return queryConfig;
    }

    /**
     * Applies its steps in order: the favorites restriction, the time window, the filter map, and,
     * in lexicographical mode, the removal of serial dates. With no favorites it returns null
     * instead of a query.
     */
    private Function<RealmQuery<EventDate>, RealmQuery<EventDate>> eventQueryBuilder() {
        return query -> {
            if (favoritesOnly) {
                String[] favoritedEntryIds = UserContentUtils.getFavoriteIds(eventAdapter.getBackgroundRealm(), UserContentType.EVENT_DATE);
                if (favoritedEntryIds.length <= 0) {
                    // no favorites: nothing to query
                    return null;
                }
                query.in("realmId", favoritedEntryIds);
            }
            // Now is read once per run, so today and truncatedNow come from the same moment.
            Date now = new Date();
            Date today = DateUtils.truncateToDay(now);
            Date truncatedNow = DateUtils.toEpochDate(now);
            switch (timeFilter) {
                case ALL:
                    break;
                case TODAY:
                    query.equalTo("date", DateUtils.truncateToDay(new Date()));
                    break;
                case CURRENT:
                    addCurrentRange(query, today, truncatedNow);
                    break;
                case UPCOMING:
                    addUpcomingRange(query, today, truncatedNow);
                    break;
                case WHATS_ON_NOW:
                    addWhatsOnNowRange(query, today, truncatedNow);
                    break;
            }
            applyFilters(query);
            if (sortMode == ListSortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL) {
                // Serial dates are left out here because buildSerialQuery adds the series that own
                // them as SectionPart rows in the same merged list.
                query.equalTo("isSerial", false);
            }

            return query;
        };
    }

    /**
     * Selects series linked to at least one serial event date, ordered by orderKey and searched
     * with EventList's fields. Unlike the event query, it applies no time window, favorites or
     * filter map.
     */
    private QueryConfig<SectionPart> buildSerialQuery(String searchText) {
        final String[] fieldNames = {"orderKey"};
        final Sort[] order = {Sort.ASCENDING};
        SortSpec sortSpec = new SortSpec(
                fieldNames, order
        );
        QueryConfig<SectionPart> queryConfig = new QueryConfig<>();
        queryConfig.searchText = searchText;
        queryConfig.searchFields = EventList.searchFields();
        queryConfig.queryModifier = q -> {
            q.equalTo(UserContentUtils.joinWithDots("eventDates", "isSerial"), true);
            return q;
        };
        queryConfig.ordering = sortSpec;
        return queryConfig;
    }

    /**
     * Returns a new set on each call: five base fields plus up to three nested paths, each gated
     * by an AppConfig flag. It is also used for counting.
     */
    public static Set<String> getSearchFields() {
        Set<String> searchFields = new HashSet<>();
        searchFields.add("lowerCaseSearchString");
        searchFields.add("name");
        searchFields.add("company");
        searchFields.add(ListUtils.joinPath("location", "name"));
        searchFields.add(ListUtils.joinPath("event", "name"));
        if (AppConfig.getInstance().showOfflineMode) {
            searchFields.add(ListUtils.joinPath("event", "location", "name"));
        }
        if (AppConfig.getInstance().showDarkTheme) {
            searchFields.add(ListUtils.joinPath("personBindings", "person", "displayName"));
        }
        if (AppConfig.getInstance().showMessages) {
            searchFields.add("infoText");
        }
        return searchFields;
    }

    /**
     * Returns the event-date list in either sort mode; series rows reach the page only through the
     * merged list in loadMoreItems.
     */
    @Override
    protected RealmResultsList<EventDate, EventDateStore> getListAdapter() {
        if (sortMode == ListSortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL) {
            return eventAdapter;
        } else {
            return eventAdapter;
        }
    }

    @Override
    public void setItemCounter(ItemCounter itemCounter) {
        // Lexicographical mode makes letter sections over the merged items; every other mode makes
        // day or time sections through eventAdapter.
        switch (sortMode) {
            case LEXICOGRAPHICAL_GROUP_BY_INITIAL:
                addInitialSections(itemCounter);
                break;
            default:
                addDaySections(itemCounter);
                break;
        }
    }

    @Override
    public int getLayoutRes(Class<? extends RealmObject> clz) {
        // isAssignableFrom instead of equality also matches the subclasses Realm makes for managed
        // objects. An unsupported class throws.
        if (SectionPart.class.isAssignableFrom(clz)) {
            return seriesHelper.getLayoutRes();
        } else if (EventDate.class.isAssignableFrom(clz)) {
            return eventHelper.getLayoutRes();
        } else {
            throw new IllegalArgumentException("unsupported item class: " + clz);
        }
    }

    @Override
    public int getIdFor(EntryListBuilder builder, RealmObject item) {
        // Only date rows get options and an id from eventHelper; series rows get 0.
        if (item instanceof EventDate) {
            return eventHelper.addOptions(builder, (EventDate) item);
        }
        return 0;
    }

    @Override
    public void onItemClick(View view, RealmObject item) {
        if (item instanceof SectionPart) {
            seriesHelper.onItemClick(view, (SectionPart) item);
        } else if (item instanceof EventDate) {
            eventHelper.openDetail(view, (EventDate) item);
        }
    }

    @Override
    public int getEmptyIconRes() {
        if (favoritesOnly) {
            return DrawableResources.ic_action_favorites_selected;
        } else {
            return super.getEmptyIconRes();
        }
    }

    /**
     * Hands the favorite toggle for this position to eventHelper along with the update callback.
     */
    @Override
    public void bindItem(int position, RealmObject item, SectionedListAdapter.ItemUpdateCallback cb) {
        // this applies to Date only
        if (item instanceof EventDate) {
            eventHelper.toggleFavorite(position, (EventDate) item, cb);
        }
    }

    @Override
    public void bindView(View view, RealmObject item) {
        if (item instanceof SectionPart) {
            seriesHelper.bindView(view, (SectionPart) item);
        } else if (item instanceof EventDate) {
            eventHelper.bindEvent(view, (EventDate) item);
        }
    }

    @Nullable
    @Override
    public Insets getItemTypeSpec(@NonNull Class<? extends RealmObject> clz) {
        // Uses the same class dispatch as getLayoutRes, so both must accept the same types.
        if (SectionPart.class.isAssignableFrom(clz)) {
            return seriesHelper.getItemDecoration();
        } else if (EventDate.class.isAssignableFrom(clz)) {
            return eventHelper.getItemDecoration();
        } else {
            throw new IllegalArgumentException("unsupported item class: " + clz);
        }
    }

    /**
     * Provides the comparison key for the merged list. The merged inputs are only EventDate and
     * SectionPart results, so these two branches cover them.
     */
    private String getSortTitle(RealmObject item) {
        if (item instanceof SectionPart) {
            return ((SectionPart) item).getTitle();
        } else if (item instanceof EventDate) {
            return ((EventDate) item).getTitle();
        } else {
            return null;
        }
    }

    @Override
    protected String getTrackingKey() {
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "eventdate");
        } else if ((this.timeFilter == TimeFilter.WHATS_ON_NOW) && (filters.containsKey(DayFilterKey.CATEGORY_IDS) || filters.containsKey(DayFilterKey.EVENT_CATEGORY_IDS))) {
            String catIds = AppUtils.join("_", filters.containsKey(DayFilterKey.CATEGORY_IDS) ? filters.get(DayFilterKey.CATEGORY_IDS) : filters.get(DayFilterKey.EVENT_CATEGORY_IDS));
            return StringUtils.format(AnalyticsTracker.PageRoute.EVENTDATE_LIST_CATEGORY_WHATS_ON_NOW_TEMPLATE.toString(), catIds);
        } else if (this.timeFilter == TimeFilter.WHATS_ON_NOW) {
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_WHATS_ON_NOW.toString();
        } else if (this.timeFilter == TimeFilter.TODAY) {
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_TODAY.toString();
        } else if (this.timeFilter == TimeFilter.CURRENT) {
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_CURRENT.toString();
        } else if (this.timeFilter == TimeFilter.UPCOMING) {
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_UPCOMING.toString();
        } else if ((filters.containsKey(DayFilterKey.CATEGORY_IDS) || filters.containsKey(DayFilterKey.EVENT_CATEGORY_IDS)) && filters.containsKey(DayFilterKey.DAYS)) {
            String catIds = AppUtils.join("_", filters.containsKey(DayFilterKey.CATEGORY_IDS) ? filters.get(DayFilterKey.CATEGORY_IDS) : filters.get(DayFilterKey.EVENT_CATEGORY_IDS));
            String days = AppUtils.join("_", filters.get(DayFilterKey.DAYS));
            return StringUtils.format(AnalyticsTracker.PageRoute.EVENTDATE_LIST_CATEGORY_DAY_TEMPLATE.toString(), catIds, days);
        } else if (filters.containsKey(DayFilterKey.CATEGORY_IDS)) {
            String catIds = AppUtils.join("_", filters.get(DayFilterKey.CATEGORY_IDS));
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_CATEGORY + catIds;
        } else if (filters.containsKey(DayFilterKey.EVENT_CATEGORY_IDS)) {
            String catIds = AppUtils.join("_", filters.get(DayFilterKey.EVENT_CATEGORY_IDS));
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_CATEGORY + catIds;
        } else if (filters.containsKey(DayFilterKey.DAYS)) {
            String dayNames = AppUtils.join("_", filters.get(DayFilterKey.DAYS));
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_DAY + dayNames;
        } else if (filters.containsKey(DayFilterKey.LOCATION_NAMES)) {
            String locationIds = AppUtils.join("_", filters.get(DayFilterKey.LOCATION_NAMES));
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_LOCATION + locationIds;
        } else {
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST.toString();
        }
    }

    @Override
    public String getNoDataMessage() {
        if (favoritesOnly) {
            return AppUtils.getString(StringResourceIds.empty_list_event_favorites);
        } else if (timeFilter == TimeFilter.WHATS_ON_NOW) {
            return AppUtils.getString(StringResourceIds.whatson_empty);
        } else {
            return super.getNoDataMessage();
        }
    }

    @Override
    public BannerConfig getHeaderComponent() {
        // The slot name is worked out from buildListKey once and then reused, so later filter
        // changes do not rename it. The other two banner methods follow the same rule.
        if (this.mainTab == null) {
            this.mainTab = buildListKey() + "_SponsorSplashscreen";
        }
        return super.getHeaderComponent();
    }

    @Override
    public BannerConfig getEmptyComponent() {
        if (this.bannerTab == null) {
            this.bannerTab = buildListKey() + "_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    @Override
    public BannerConfig getFooterComponent() {
        if (this.sponsorTab == null) {
            this.sponsorTab = buildListKey() + "_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    /**
     * Returns the item count. In lexicographical mode it loads without a callback if the merge has
     * not arrived yet, and returns the event-plus-series count computed in that load; otherwise it
     * returns the merged size. In chronological mode it counts with no search text. If the page is
     * not open, it opens the lists for the count and then closes them and sets eventAdapter back
     * to null.
     */
    @Override
    public int getSortOrder() {
        if (sortMode == ListSortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL) {
            if (items == null) {
                loadMoreItems(null, null);
                return itemCount;
            } else {
                return items.size();
            }
        } else {
            boolean wasClosed = false;
            if (eventAdapter == null) {
                clearItems();
                wasClosed = true;
            }
            int count = eventAdapter.countQuery(null, getSearchFields(), eventQueryBuilder());
            if (wasClosed) {
                close();
                eventAdapter = null;
            }
            return count;
        }
    }

    @Override
    public boolean hasMoreItems() {
        // Paging is on only for non-favorites pages with a blank subtitle; the builder stores the
        // search text as the subtitle.
        return !favoritesOnly && StringUtils.isBlank(subtitle);
    }

    /**
     * The builder calls this and the three setters below before the page is used.
     */
    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    void setTimeFilter(TimeFilter filter) {
        this.timeFilter = filter;
    }

    void setFilters(Map<DayFilterKey, String[]> filters) {
        this.filters = filters;
    }

    void setSortMode(ListSortOrder sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Each call replaces both result lists and both binders. sortMode must already be set, because
     * the event binder gets it as a flag along with eventAdapter's handle.
     */
    @Override
    public void clearItems() {
        seriesAdapter = new RealmResultsList<>(SectionPart.class);
        seriesAdapter.open(EventRepository.builder());

        eventAdapter = new RealmResultsList<>(EventDate.class);
        eventAdapter.open(EventDateStore.builder());

        this.seriesHelper = new EventItemBinder2(listConfig);
        this.eventHelper = new EventItemBinder(listConfig, eventAdapter.getHandle(), sortMode == ListSortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL);
    }

    @Override
    public void loadMoreItems(final ListCallback<RealmObject> listCallback, @Nullable String searchText) {
        // Widens the typed event results to RealmObject for the page callback; a null callback, as
        // passed by getSortOrder, just discards them.
        ListCallback<EventDate> eventCallback = results -> {
            if (listCallback != null) {
                List<RealmObject> newItems = new ArrayList<>(results);
                listCallback.onItemsLoaded(newItems);
            }
        };

        QueryConfig<EventDate> eventConfig = buildEventQuery(searchText);
        RealmResults<EventDate> results = eventAdapter.executeQuery(eventCallback, eventConfig);
        if (sortMode == ListSortOrder.LEXICOGRAPHICAL_GROUP_BY_INITIAL) {
            itemCount = eventAdapter.countQuery(searchText, getSearchFields(), eventQueryBuilder());
            // A raw list, because it holds result sets of two different element types for
            // MergedRealmList.
            List queryResults = new ArrayList<>();
            queryResults.add(results);

            QueryConfig<SectionPart> serialQuery = buildSerialQuery(searchText);
            RealmQuery<SectionPart> query = seriesAdapter.buildRealmQuery(serialQuery.searchText, serialQuery.searchFields, serialQuery.queryModifier);
            // itemCount starts with the event count and then adds the series query, before sorting.
            itemCount += query.count();
            query.sort("orderKey");
            queryResults.add(query.findAllAsync());

            // Both result sets are merged into one list sorted by title; each time the merge
            // listener fires, it stores the combined list in items for counting and sectioning and
            // passes it on.
            MergedRealmList merged = new MergedRealmList(queryResults, (lhs, rhs) -> getSortTitle(lhs).compareTo(getSortTitle(rhs)));
            merged.setListener(all -> {
                items = all;
                if (listCallback != null) {
                    listCallback.onItemsLoaded(items);
                }
            });
        }
    }

    @Override
    public void close() {
        seriesAdapter.close();
        eventAdapter.close();
    }
}
