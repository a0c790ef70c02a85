/*
 * Shows the user's calendar entries as one list with two sections, one for exhibitor records and
 * one for event dates. loadMoreItems reads schedule entries from the cache realm and sorts their
 * related ids by content type. buildMergedList then queries the main realm for the matching
 * records and wraps the async results in a MergedRealmList; that list's listener stores the
 * records in items and passes them to the callback. clearItems creates the stores and binders that
 * getLayoutRes, bindView and onItemClick use, so it has to run before them. getSortOrder and
 * getTitle report either the loaded size or the count taken while the queries were built.
 */
package de.elmenex.messeapp.core.appointment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.store.ResourceHandle;
import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.MergedRealmList;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder;
import de.elmenex.messeapp.core.list.adapters.ExhibitorItemBinder;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppointmentList extends ListPage<RealmObject> {
    private ExhibitorStore trademarkDb;
    private EventDateStore eventDb;
    private EventItemBinder eventAdapter;
    private ExhibitorItemBinder appointmentAdapter;
    /**
     * Null until the merged list first reports, which is how getSortOrder tells that nothing has
     * been loaded yet.
     */
    private List<RealmObject> items;
    /**
     * Chooses which result lists buildMergedList merges; the builder sets it and defaults to ALL.
     */
    private DisplayMode mode;
    /**
     * Sum of the synchronous query counts from the latest buildMergedList call; it is reset to 0
     * each call, so it stays 0 when there are no calendar entries.
     */
    private int itemCount;

    @Inject
    AppointmentList(PageManager app, AppSettings settings) {
        super(app, settings);
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        // FORCE_SECTIONS keeps headers in place even when only one kind of record is present; each
        // header comes from the record's runtime type.
        ListUtils.groupIntoSectionsWithMode(counter, items, item -> {
            if (item instanceof ExhibitorRecord) {
                return AppUtils.getString(StringResourceIds.fav_appointments_exhibitors);
            } else if (item instanceof EventDate) {
                return AppUtils.getString(StringResourceIds.fav_appointments_subevents);
            }
            // Any other record type falls under an empty header.
            return "";
        }, ListUtils.SectionMode.FORCE_SECTIONS);
    }

    @Override
    public int getLayoutRes(Class<? extends RealmObject> c) {
        // isAssignableFrom also matches subclasses of the model classes, so those map to the same
        // layout.
        if (ExhibitorRecord.class.isAssignableFrom(c)) {
            return appointmentAdapter.getLayoutRes();
        }
        if (EventDate.class.isAssignableFrom(c)) {
            return eventAdapter.getLayoutRes();
        }

        // Unknown classes throw here rather than getting a default layout.
        throw new IllegalArgumentException("unsupported item class: " + c);
    }

    @Override
    protected RealmResultsList<? extends RealmObject, ? extends ResourceHandle> getListAdapter() {
        return null;
    }

    @Override
    protected String getTrackingKey() {
        // Fills the shared favorite-list template with "calendarEntry".
        return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "calendarEntry");
    }

    @Override
    public String getTitle() {
        // Reading the count may start a load when nothing has been loaded yet; see getSortOrder.
        long count = getSortOrder();
        // The count appears only when it is positive; for example, with 3 entries the title
        // becomes "Title (3)".
        if (count > 0) {
            return super.getTitle() + " (" + count + ")";
        }
        return super.getTitle();
    }

    @Override
    public boolean hasMoreItems() {
        // The whole result arrives through one listener, so there is never a second page.
        return false;
    }

    /**
     * Builds the exhibitor and event-date stores from the activity's main and cache realms, then
     * builds a binder on top of each store.
     */
    @Override
    public void clearItems() {
        ExhibitorStore.Builder builder1 = ExhibitorStore.builder();
        builder1.realm(getActivity2().getRealm());
        builder1.cacheRealm(getActivity2().getCacheRealm());
        trademarkDb = builder1.build();

        EventDateStore.Builder builder2 = EventDateStore.builder();
        builder2.setRealm(getActivity2().getRealm());
        builder2.setCacheRealm(getActivity2().getCacheRealm());
        eventDb = builder2.build();

        appointmentAdapter = new ExhibitorItemBinder(listConfig, trademarkDb);
        eventAdapter = new EventItemBinder(listConfig, eventDb);
    }

    @Override
    public void close() {
        // Both stores were opened in clearItems and are released together.
        trademarkDb.close();
        eventDb.close();
    }

    @Override
    public void bindView(View view, RealmObject item) {
        if (item instanceof ExhibitorRecord) {
            appointmentAdapter.bindItem(view, (ExhibitorRecord) item);
        } else if (item instanceof EventDate) {
            eventAdapter.bindEvent(view, (EventDate) item);
        } else {
            throw new IllegalArgumentException("unsupported item class: " + item.getClass());
        }
    }

    @Override
    public void onItemClick(View view, RealmObject item) {
        // Clicks on unsupported types are ignored, while bindView throws for them.
        if (item instanceof ExhibitorRecord) {
            appointmentAdapter.onClick(view, (ExhibitorRecord) item);
        } else if (item instanceof EventDate) {
            eventAdapter.openDetail(view, (EventDate) item);
        }
    }

    void setMode(DisplayMode mode) {
        this.mode = mode;
    }

    @Override
    public void loadMoreItems(final ListEngine.ListCallback<RealmObject> callback, @Nullable final String query) {
        // Records live in the main realm and schedule entries live in the cache realm, which is
        // why two realms are read here.
        final Realm realm = getActivity2().getRealm();
        final Realm cache = getActivity2().getCacheRealm();
        final RealmQuery<ScheduleEntry> query1 = cache.where(ScheduleEntry.class);
        // Only schedule entries with a calendar lookup key above 0 are calendar entries.
        query1.greaterThan("calendarLookupKey", 0);
        RealmResults<ScheduleEntry> entries = query1.findAll();

        final List<String> exhibitors = new ArrayList<>();
        final List<String> eventDates = new ArrayList<>();
        for (ScheduleEntry se : entries) {

            // The entry's content type picks the target kind and the related entity id is that record's
            // id; other types are ignored.
            if (UserContentType.EXHIBITOR == se.getContentType()) {
                exhibitors.add(se.getRelatedEntityId());
            } else if (UserContentType.EVENT_DATE == se.getContentType()) {
                eventDates.add(se.getRelatedEntityId());
            }
        }

        MergedRealmList merged = buildMergedList(realm, exhibitors, eventDates);
        // items is filled only once the merged list reports, so until then getSortOrder falls back
        // to the precomputed count.
        merged.setListener(items -> {
            AppointmentList.this.items = items;
            if (callback != null)
                callback.onItemsLoaded(items);
        });
    }

    @NonNull
    private MergedRealmList buildMergedList(Realm realm, List<String> exhibitors, List<String> eventDates) {
        // Reset before counting so the total reflects only this call.
        itemCount = 0;

        // A list stays null when there are no ids of its kind.
        RealmResults<ExhibitorRecord> exList = null;
        RealmResults<EventDate> edList = null;

        if (!exhibitors.isEmpty()) {
            RealmQuery<ExhibitorRecord> trademarkQuery = realm.where(ExhibitorRecord.class);
            trademarkQuery.in("realmId", exhibitors.toArray(new String[exhibitors.size()]));
            // count() runs synchronously before findAllAsync, so the total is known at once; for
            // example, 2 exhibitor ids and 3 event-date ids give 5.
            itemCount += trademarkQuery.count();
            trademarkQuery.sort("orderKey");
            // The async results fill in later, and the merged list's listener fires once they are
            // available.
            exList = trademarkQuery.findAllAsync();
        }

        if (!eventDates.isEmpty()) {
            final RealmQuery<EventDate> eventQuery = realm.where(EventDate.class);
            eventQuery.in("realmId", eventDates.toArray(new String[eventDates.size()]));
            itemCount += eventQuery.count();
            eventQuery.sort("orderKey");
            edList = eventQuery.findAllAsync();
        }

        // EXHIBITOR and EVENT_DATE merge only their own list; ALL merges both, exhibitors first.
        switch (mode) {
            case EXHIBITOR:
                return new MergedRealmList(exList);
            case EVENT_DATE:
                return new MergedRealmList(edList);
            default:
                return new MergedRealmList(exList, edList);
        }
    }

    @Override
    public int getSortOrder() {
        // With null items this starts a load without a callback, which recomputes itemCount before
        // it is returned; the stored items then replace that count once they arrive.
        if (items == null) {
            loadMoreItems(null, null);
            return itemCount;
        } else {
            return items.size();
        }
    }

    public enum DisplayMode {ALL, EXHIBITOR, EVENT_DATE}

    ;
}
