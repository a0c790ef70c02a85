/*
 * Builds the data behind a one-day timeline: events for a date, optionally narrowed by category or
 * event, are grouped per location, each group holding its entries ordered by start minute, and the
 * groups are sorted so those with more favorites come first. The constructor only prepares the
 * store from the current activity's realms, so reload must run before the groups, time bounds or
 * counters hold anything. Callers then fetch entries by group index and minute window, and
 * toggleFavorite writes a favorite change back and re-sorts.
 */
package de.elmenex.messeapp.core.timeline;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class TimelineModel {

    /**
     * One event placed on the timeline, with its start and end converted to minutes of the day
     * once at construction; a non-null view marks the entry as already rendered.
     */
    class TimelineEntry {
        final EventDate event;
        int startMinute;
        int endMinute;
        private View view;

        public TimelineEntry(EventDate eventDate, LocationGroup group) {
            this.event = eventDate;
            startMinute = minuteOfDay(eventDate, true);
            endMinute = minuteOfDay(eventDate, false);
        }

        /**
         * For example start 540 and end 615 give 75; an event missing its end time is treated as
         * running to 1440.
         */
        public int getDurationMinutes() {
            return getEndMinute() - getStartMinute();
        }

        public int getEndMinute() {
            return endMinute;
        }

        public String getCategory() {
            return event.getId();
        }

        public String getLocationId() {
            return event.getParentSection() == null ? "nO_l0c4t10N" : event.getParentSection().getId();
        }

        public int getStartMinute() {
            return startMinute;
        }

        public String getTitle() {
            return event.getTitle();
        }

        public String getLocationName() {
            return event.getLocationName();
        }

        public boolean hasView() {
            return view != null;
        }

        public boolean isFavorite() {
            // Read from the store on each call rather than cached, so it reflects what
            // toggleFavorite has written.
            return repository.store(event).isRangeOpen();
        }

        public boolean isUnlocated() {
            return event.getParentSection() == null;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

    class LocationGroup implements Comparable<LocationGroup> {
        /**
         * Keyed by start minute, so iteration runs in time order; a later event with the same
         * start minute in the same group replaces the earlier one.
         */
        private Map<Integer, TimelineModel.TimelineEntry> entriesByMinute = new TreeMap<>();
        private int favoriteCount = 0;
        private final Location location;

        public LocationGroup(Location location) {
            this.location = location;
        }

        // Groups with more favorites first, then by location name, located before unlocated, then by entry count
        @Override
        public int compareTo(@NonNull LocationGroup other) {
            if (favoriteCount > other.favoriteCount) {
                return -1;
            } else if (favoriteCount < other.favoriteCount) {
                return 1;
            }

            if (location != null && other.location != null) {
                return location.getName().compareTo(other.location.getName());
            }

            if (this.location != null && other.location == null) {
                return -1;
            } else if (this.location == null && other.location != null) {
                return 1;
            }


            // Only reached when both locations are null; the group with fewer entries sorts first.
            return Integer.valueOf(entriesByMinute.size()).compareTo(other.entriesByMinute.size());
        }

        public boolean hasFavorite() {
            return favoriteCount > 0;
        }

        public String getLocationId() {
            if (location == null) {
                return "nO_l0c4t10N";
            }
            return location.getId();
        }

        public String getLocationName() {
            if (location == null) {
                return "";
            }
            return location.getName();
        }

        public boolean isUnlocated() {
            return location == null;
        }

    }

    /**
     * Totals across all groups; favoriteCount, like each group's own count, leaves out unlocated
     * events, while unlocatedCount counts every event without a location.
     */
    private int favoriteCount = 0;
    private int unlocatedCount = 0;

    private final Date date;
    private final String eventCategoryId;
    private final String eventId;
    private final String categoryId;
    /**
     * Timeline bounds in minutes of the day, set by buildGroups.
     */
    private int minTime;
    private int maxTime;
    private EventDateStore repository;
    private List<LocationGroup> locationGroups = new ArrayList<>();

    public TimelineModel(Date date, String eventCategoryId, String categoryId, String eventId) throws SQLException {
        this.date = date;
        this.eventCategoryId = eventCategoryId;
        this.eventId = eventId;
        this.categoryId = categoryId;

        // Requires a current activity; events are queried from its realm, and favorite changes are
        // written in transactions on the topic realm, passed in as the cache realm.
        BaseDrawerActivity activity = AppHolder.component.getCurrentActivity();
        Realm realm = activity.getRealm();
        Realm topicRealm = activity.getTopicRealm();

        EventDateStore.Builder builder = EventDateStore.builder();
        builder.setRealm(realm);
        builder.setCacheRealm(topicRealm);
        repository = builder.build();
    }

    // Minute of the day of the event's start or end; whole day bounds if the date is missing
    private int minuteOfDay(EventDate eventDate, boolean isStart) {
        Date date;
        int defaultValue;
        if (isStart) {
            date = eventDate.getStartTime();
            defaultValue = 0;
        } else {
            date = eventDate.getEndTime();
            defaultValue = 24 * 60;
        }

        if (date == null) {
            return defaultValue;
        }

        // Uses the default time zone; for example 14:30 gives 14 * 60 + 30 = 870.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
    }

    /**
     * Rebuilds the groups from the query with one group per location id, all events lacking a
     * location sharing a single group, and tracks the earliest start and latest end across all
     * events.
     */
    private void buildGroups() {
        Map<String, LocationGroup> groupMap = new TreeMap<>();

        // These start at opposite extremes so the first event sets both; with no events they stay
        // 1440 and 0, giving a negative duration.
        int minStart = (24 * 60);
        int maxEnd = 0;

        @NonNull List<EventDate> events = queryEvents();
        for (EventDate event : events) {
            int startMinute = minuteOfDay(event, true);
            int endMinute = minuteOfDay(event, false);
            Location location = event.getParentSection();
            boolean isFavorite = repository.store(event).isRangeOpen();

            String locationId;
            if (location == null) {
                locationId = "___no_LoCATioN___";
                unlocatedCount++;
            } else {
                locationId = location.getId();
            }

            LocationGroup locationGroup = groupMap.get(locationId);
            if (locationGroup == null) {
                locationGroup = new LocationGroup(location);
                groupMap.put(locationId, locationGroup);
                // Groups are kept both in the map for lookup and in the list whose order defines
                // the group indices.
                locationGroups.add(locationGroup);
            }

            if (isFavorite && location != null) {
                locationGroup.favoriteCount++;
                favoriteCount++;
            }

            TimelineEntry entry = new TimelineEntry(event, locationGroup);
            locationGroup.entriesByMinute.put(startMinute, entry);

            if (startMinute < minStart) {
                minStart = startMinute;
            }

            if (endMinute > maxEnd) {
                maxEnd = endMinute;
            }
        }

        // round the earliest start down to a quarter hour
        minTime = (minStart / 15) * 15;
        // For example a first start at 545 gives minTime 540; maxTime is not rounded.
        maxTime = maxEnd;

        Log.i("MIN/MAX", "" + minTime + " / " +  maxTime);


        // Sorting only after all counts are final fixes the group order that the index-based
        // methods rely on.
        Collections.sort(locationGroups);
    }

    @NonNull
    private List<EventDate> queryEvents() {
        RealmQuery<EventDate> query = repository.getRealm().where(EventDate.class);

        // Only the first non-null filter applies, in the order event category, category, event;
        // with none set, only the date filter below is used.
        if (eventCategoryId != null) {
            query.equalTo(UserContentUtils.joinWithDots(
                    "event",
                    "categoryBindings",
                    "category",
                    "categoryId"
            ), eventCategoryId);
        } else if (categoryId != null) {
            query.equalTo(UserContentUtils.joinWithDots(
                    "categoryBindings",
                    "category",
                    "categoryId"
            ), categoryId);
        } else if (eventId != null) {
            query.equalTo(UserContentUtils.joinWithDots(
                    "event",
                    "realmId"
            ), eventId);
        }

        query.equalTo("date", date);

        return query.findAll();
    }

    public boolean hasFavorites() {
        return favoriteCount > 0;
    }

    public boolean hasUnlocated() {
        return unlocatedCount > 0;
    }

    public Date getDate() {
        return date;
    }

    public int getDurationMinutes() {
        return maxTime - minTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    /**
     * Collects, per group index, the entries that overlap the minute window and have no view yet;
     * groups without such entries are left out of the map.
     */
    public Map<Integer, List<TimelineEntry>> getEntriesByGroup(int groupStart, int groupEnd, int timeStart, int timeEnd) {
        // Out-of-range group bounds are clamped; with no groups groupEnd becomes -1 and the loop
        // does not run.
        if (groupStart < 0) {
            groupStart = 0;
        }
        if (groupEnd >= locationGroups.size()) {
            groupEnd = locationGroups.size() - 1;
        }


        Map<Integer, List<TimelineEntry>> result = new HashMap<>();
        for (int i = groupStart; i <= groupEnd; i++) {
            for (TimelineEntry entry : locationGroups.get(i).entriesByMinute.values()) {
                // Entries arrive in ascending start order, so the first one starting after timeEnd
                // ends that group's scan. For window 600 to 720, an entry 540 to 600 is skipped,
                // 700 to 760 is kept and one starting at 730 stops the loop.
                if (entry.getEndMinute() <= timeStart) {
                    continue;
                } else if (entry.getStartMinute() > timeEnd) {
                    break;
                }

                // Entries already holding a view are not returned again.
                if (entry.hasView()) {
                    continue;
                }

                List<TimelineEntry> entries = result.get(i);
                if (entries == null) {
                    entries = new ArrayList<>();
                    result.put(i, entries);
                }
                entries.add(entry);
            }
        }
        return result;
    }

    public int countFavoriteGroups() {
        int count = 0;
        for (LocationGroup group : locationGroups) {
            if (group.hasFavorite()) {
                count++;
            }
        }
        return count;
    }

    public int getGroupCount() {
        return locationGroups.size();
    }

    public List<LocationGroup> getGroups() {
        return Collections.unmodifiableList(locationGroups);
    }

    /**
     * Both bounds are inclusive group indices; the TreeSet sorts the ids and drops duplicates.
     */
    public Set<String> getLocationIdsInRange(int from, int to) {
        Set<String> locationIds = new TreeSet<>();
        int i = -1;
        for (LocationGroup group : locationGroups) {
            i++;

            if (i < from || i > to) {
                continue;
            }

            locationIds.add(group.getLocationId());
        }

        return locationIds;
    }

    public int getMinTime() {
        return minTime;
    }

    /**
     * Must be called before reading groups or bounds; it clears the groups and the favorite total
     * before rebuilding.
     */
    public void reload() {
        locationGroups.clear();
        favoriteCount = 0;
        buildGroups();
    }

    // Updates favorite counters and the stored flag of the matching entry, then re-sorts the groups
    public void toggleFavorite(String eventRealmId) {
        // Reloads the event by realm id, then looks for a group entry with the same start minute
        // and the same event id.
        TimelineEntry newEntry = new TimelineEntry(repository.findByRealmId(eventRealmId), null);

        for (LocationGroup group : locationGroups) {
            TimelineEntry existing = group.entriesByMinute.get(newEntry.getStartMinute());
            if (existing != null && existing.getCategory().equals(newEntry.getCategory())) {
                // Acts only when the stored favorite states of the two entries differ; counters
                // change just for located events, and the new state is written inside a cache
                // realm transaction.
                if (existing.isFavorite() && !newEntry.isFavorite()) {
                    if (!existing.isUnlocated()) {
                        favoriteCount--;
                        group.favoriteCount--;
                    }
                    ScheduleEntry schedEntry = repository.store(existing.event);
                    // Un-favoriting stamps the current time with a true flag, whereas the
                    // favoriting branch below keeps the old timestamp and stores false.
                    repository.getCacheRealm().executeTransaction(r -> schedEntry.setRange(new StampedFlag(new Date().getTime(), true)));
                    // Favorite counts changed, so the group order may change and previously used
                    // group indices can point at different groups.
                    Collections.sort(locationGroups);
                } else if (!existing.isFavorite() && newEntry.isFavorite()) {
                    if (!existing.isUnlocated()) {
                        favoriteCount++;
                        group.favoriteCount++;
                    }
                    ScheduleEntry schedEntry = repository.store(existing.event);
                    repository.getCacheRealm().executeTransaction(r -> schedEntry.setRange(new StampedFlag(schedEntry.getRange().timestamp, false)));

                    Collections.sort(locationGroups);
                }
                // Stops at the first group holding a matching entry, so at most one entry is
                // updated.
                break;
            }
        }
    }
}
