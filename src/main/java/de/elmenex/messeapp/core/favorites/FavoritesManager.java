/*
 * Keeps the user's favorite flags and notes, stored as ScheduleEntry rows in a user realm, in step
 * with a backend, and exports favorites to a shareable CSV file. scheduleSync and
 * scheduleSyncAfter set syncScheduled and post a delayed performSync on the main looper.
 * performSync collects entries whose favorite or note timestamp is newer than the stored
 * lastFavSyncTimestamp and sends them with Retrofit, with this manager as the callback. onResponse
 * stores lastSyncStart as the next baseline, and applyRemoteChanges writes the server's entries
 * into the user realm, shifted by the local-minus-remote clock difference. Export builds rows from
 * both realms and hands them to CsvExporter, whose callbacks open a share chooser or show a toast.
 */
package de.elmenex.messeapp.core.favorites;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.core.content.FileProvider;

import app.store.Identifiable;
import app.store.StampedFlag;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.events.DataChangedEvent;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.events.SyncFailedEvent;
import de.elmenex.messeapp.core.events.SyncPendingEvent;
import de.elmenex.messeapp.core.events.TimestampEvent;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.schedule.ScheduleEntryRepository;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.security.KeystoreHelper;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.CsvExporter;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts both as the CSV export callback and as the Retrofit callback for the sync call, so one
 * instance receives the results of its own requests. syncScheduled and lastSyncStart carry state
 * from scheduling, through the request, to the response.
 */
public class FavoritesManager implements CsvExporter.ExportCallback, Callback<FavoriteSyncResponse> {

    private static final String TAG = FavoritesManager.class.getSimpleName();

    /**
     * Wire strings for the "kind" field exchanged with the backend. Several kinds can map to one
     * local UserContentType, so the kind is kept alongside the type when remote entries are
     * applied.
     */
    private enum UserContentKind {
        EXHIBITOR("organization"),
        PRODUCT("product"),
        TRADEMARK("trademark"),
        EVENT_DATE("eventdate"),
        NEWS("news"),
        EXHIBITOR_CATEGORY("organizationcategory"),
        PRODUCT_CATEGORY("productcategory"),
        NEWS_CATEGORY("newscategory"),
        PERSON("person"),
        MATCH_PERSON("sotuser"),
        UNKNOWN("unknown");
        private String value;
        UserContentKind(String value) {
            this.value = value;
        }
        /**
         * Matches case-insensitively, so "SOTUSER" gives MATCH_PERSON. An unmatched string, or a
         * null one, gives null rather than UNKNOWN, and toFavoriteType then returns null, so
         * applyRemoteChanges logs the entry and skips it.
         */
        public static UserContentKind fromValue(String value) {
            for (UserContentKind type : values())  {
                if (type.getValue().equalsIgnoreCase(value))  {
                    return type;
                }
            }
            return null;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * Reused for every sync; performSync sets the base URL on it again each time before building.
     */
    private Retrofit.Builder retrofitBuilder;
    private Provider<String> baseUrlProvider;
    /**
     * Providers are asked for their value at each use, not at construction, so every call works
     * with whatever activity and context they supply at that moment.
     */
    private Provider<BaseDrawerActivity> activityProvider;
    private Provider<Context> contextProvider;

    /**
     * Each construction registers a further SubeventReminderScheduler on the default EventBus, so
     * the number of managers built decides how many of them listen.
     */
    @Inject
    FavoritesManager(Retrofit.Builder retrofitBuilder, Provider<String> baseUrlProvider, Provider<BaseDrawerActivity> activityProvider, Provider<Context> contextProvider) {
        this.retrofitBuilder = retrofitBuilder;
        this.baseUrlProvider = baseUrlProvider;
        this.activityProvider = activityProvider;
        this.contextProvider = contextProvider;
        // Favorite event dates get a reminder; changes to favorites re-arm the alarms.
        EventBus.getDefault().register(new SubeventReminderScheduler());
    }

    /**
     * Appends one entry for each ScheduleEntry of the given type whose favoriteTimestamp is
     * strictly greater than last. The local related entity id is sent unchanged as the backend id,
     * so this path serves only types whose local id and backend id are the same. For example, with
     * last at 1000, an entry stamped 1000 is left out and one stamped 1001 is sent.
     */
    private void collectChangedFavorites(Realm userRealm, UserContentType type, List<UserContentJson> jsonData, long last) {
        RealmQuery<ScheduleEntry> changedQuery = userRealm.where(ScheduleEntry.class);
        changedQuery.equalTo("typeString", type.name());
        changedQuery.greaterThan("favoriteTimestamp", last);
        RealmResults<ScheduleEntry> realmEntries = changedQuery.findAll();
        for (ScheduleEntry schedule : realmEntries) {
            UserContentJson userContent = new UserContentJson();
            userContent.id = schedule.getRelatedEntityId();
            userContent.kind = kindOf(type).getValue();
            StampedFlag favorite = schedule.getRange();
            // The flag's own timestamp is what goes out as lastModified; it is formatted to whole
            // seconds, so milliseconds are dropped.
            userContent.lastModified = formatTimestamp(favorite.timestamp);
            userContent.deleted = favorite.enabled ? true : false;
            jsonData.add(userContent);
        }
    }

    /**
     * Like the plain favorite collector, but each changed entry is first paired with its entity in
     * the main realm through queryChangedMatches. The two functions then read the backend id and
     * kind from that entity, so the id sent can differ from the entry's relatedEntityId. Used for
     * categories and for persons.
     */
    private <T extends RealmObject & Identifiable> void collectChangedCategories(Realm mainRealm,
                                     Realm userRealm,
                                     List<UserContentJson> changedContent,
                                     long lastSyncTimestamp,
                                     UserContentType type,
                                     Class<T> categoryClass,
                                     String categoryIdField,
                                     Function<T, String> categoryId,
                                     Function<T, UserContentKind> categoryType) {
        Map<ScheduleEntry, T> changedMatches = queryChangedMatches(mainRealm, userRealm, "favoriteTimestamp", lastSyncTimestamp, type, categoryClass, categoryIdField);
        for (Map.Entry<ScheduleEntry, T> entry : changedMatches.entrySet()) {
            ScheduleEntry schedule = entry.getKey();
            T category = entry.getValue();
            // Category kinds come from toUserContentKind, so a category whose EntityKind is not
            // exhibitor, product or news is sent with the kind "unknown".
            UserContentKind userContentKind = categoryType.apply(category);
            UserContentJson userContent = new UserContentJson();
            userContent.id = categoryId.apply(category);
            userContent.kind = userContentKind.getValue();
            StampedFlag favorite = schedule.getRange();
            userContent.lastModified = formatTimestamp(favorite.timestamp);
            userContent.deleted = favorite.enabled ? true : false;
            changedContent.add(userContent);
        }
    }

    /**
     * Same selection as the favorite collector, but filtered on noteTimestamp, and it carries the
     * note text in place of the deleted flag. An entry whose note was cleared is sent with
     * whatever getNotes returns, which may be null.
     */
    private void collectChangedNotes(Realm userRealm,
                        UserContentType type,
                        List<UserContentJson> jsonData,
                        long last) {
        RealmQuery<ScheduleEntry> changedQuery = userRealm.where(ScheduleEntry.class);
        changedQuery.equalTo("typeString", type.name());
        changedQuery.greaterThan("noteTimestamp", last);
        RealmResults<ScheduleEntry> realmEntries = changedQuery.findAll();
        for (ScheduleEntry schedule : realmEntries) {
            UserContentJson userContent = new UserContentJson();
            userContent.id = schedule.getRelatedEntityId();
            userContent.kind = kindOf(type).getValue();
            userContent.lastModified = formatTimestamp(schedule.getNoteTimestamp());
            userContent.text = schedule.getNotes();
            jsonData.add(userContent);
        }
    }

    /**
     * Adds one row for each favorite of the type that findFavorites returns. An entry whose entity
     * is not found in the main realm is skipped without a row or a log. Columns follow csvHeader:
     * type label, name, note, favorite mark, link, location.
     */
    private void collectCsvRows(Realm mainRealm, Realm userRealm, UserContentType type, List<List<String>> rows) {
        RealmResults<ScheduleEntry> entries = UserContentUtils.findFavorites(userRealm, type);
        String typeLabel = csvTypeLabel(type);
        for (ScheduleEntry entry : entries) {
            Identifiable entity = findEntity(mainRealm, type, entry.getRelatedEntityId());
            if (entity == null) {
                continue;
            }
            List<String> row = new LinkedList<>();
            row.add(typeLabel);
            row.add(entityName(entity));
            row.add(entry.getNotes() == null ? "" : entry.getNotes());
            // Written as "X" when isRangeOpen is true and left blank otherwise.
            row.add(entry.isRangeOpen() ? "X" : "");
            row.add(entityDetail(entity));
            row.add(entityExtra(entity));
            rows.add(row);
        }
    }

    /**
     * The raw Map cast is needed because queryChangedMatches is called with Person.class while T
     * belongs to the caller. Both callers pass functions typed on Person, so T is Person in
     * practice. Selection is on noteTimestamp, so only persons whose note changed since last are
     * sent.
     */
    private <T extends RealmObject & Identifiable> void collectChangedPersonNotes(Realm mainRealm,
                                         Realm userRealm,
                                         List<UserContentJson> jsonData,
                                         long last,
                                         Function<T, String> personId,
                                         Function<T, UserContentKind> personType) {
        Map<ScheduleEntry, T> changedMatches = (Map) queryChangedMatches(mainRealm, userRealm, "noteTimestamp", last, UserContentType.PERSON, Person.class, "realmId");
        for (Map.Entry<ScheduleEntry, T> entry : changedMatches.entrySet()) {
            ScheduleEntry schedule = entry.getKey();
            T person = entry.getValue();
            UserContentKind userContentKind = personType.apply(person);
            UserContentJson userContent = new UserContentJson();
            userContent.id = personId.apply(person);
            userContent.kind = userContentKind.getValue();
            userContent.lastModified = formatTimestamp(schedule.getNoteTimestamp());
            userContent.text = schedule.getNotes();
            jsonData.add(userContent);
        }
    }

    /**
     * Uses the device's default time zone and whole seconds. Locale.US keeps the digits ASCII so
     * the backend can parse them. A new SimpleDateFormat is made on each call because that class
     * is not thread-safe.
     */
    private String formatTimestamp(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return format.format(new Date(timestamp));
    }

    /**
     * Returns -1 as the failure mark, and callers test for a value below zero. A well-formed time
     * before 1970 also parses to a negative value and is therefore treated as a failure.
     */
    private long parseTimestamp(String s) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            return format.parse(s).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * The header row comes first, then the types in this fixed order. Categories are not exported,
     * although csvTypeLabel has a label for them. Both realms come from the current activity, so
     * an activity must be available when export runs.
     */
    private List<List<String>> buildCsvRows() {
        Realm mainRealm = activityProvider.get().getRealm();
        Realm userRealm = activityProvider.get().getTopicRealm();

        List<List<String>> rows = new LinkedList<>();
        rows.add(csvHeader());
        collectCsvRows(mainRealm, userRealm, UserContentType.EXHIBITOR, rows);
        collectCsvRows(mainRealm, userRealm, UserContentType.EVENT_DATE, rows);
        collectCsvRows(mainRealm, userRealm, UserContentType.PERSON, rows);
        collectCsvRows(mainRealm, userRealm, UserContentType.NEWS_ITEM, rows);
        collectCsvRows(mainRealm, userRealm, UserContentType.PRODUCT, rows);
        collectCsvRows(mainRealm, userRealm, UserContentType.TRADEMARK, rows);
        return rows;
    }

    /**
     * The reverse of toUserContentKind for the three category kinds. Its one caller reaches it
     * only for CATEGORY, which toFavoriteType produces only from those three kinds, so the
     * exception is not hit on that path.
     */
    private EntityKind toCategoryType(final UserContentKind userContentKind) {
        switch (userContentKind) {
            case EXHIBITOR_CATEGORY:
                return EntityKind.EXHIBITOR;
            case PRODUCT_CATEGORY:
                return EntityKind.PRODUCT;
            case NEWS_CATEGORY:
                return EntityKind.NEWS;
            default:
                throw new IllegalArgumentException("No matching CategoryType for userContentKind: " + userContentKind);
        }
    }

    /**
     * Six localized titles whose order must stay aligned with the cells that collectCsvRows adds.
     */
    private List<String> csvHeader() {
        return Arrays.asList(
                AppUtils.getText(StringResourceIds.favorites_csv_title_type),
                AppUtils.getText(StringResourceIds.favorites_csv_title_name),
                AppUtils.getText(StringResourceIds.favorites_csv_title_note),
                AppUtils.getText(StringResourceIds.favorites_csv_title_favorite),
                AppUtils.getText(StringResourceIds.favorites_csv_title_url),
                AppUtils.getText(StringResourceIds.favorites_csv_title_location)
        );
    }

    /**
     * The unchecked cast relies on toEntityClass returning a class that is both a RealmObject and
     * Identifiable. findFirst yields null when no entity has that realmId, and collectCsvRows
     * skips such rows.
     */
    private <T extends RealmObject & Identifiable> T findEntity(Realm mainRealm, UserContentType type, String id) {
        RealmQuery<?> query = mainRealm.where(UserContentUtils.toEntityClass(type));
        query.equalTo("realmId", id);
        return (T) query.findFirst();
    }

    /**
     * Kinds other than exhibitor, product and news become UNKNOWN instead of throwing, so an
     * unusual category is still sent with the kind "unknown".
     */
    private UserContentKind toUserContentKind(final EntityKind type) {
        switch (type) {
            case EXHIBITOR:
                return UserContentKind.EXHIBITOR_CATEGORY;
            case PRODUCT:
                return UserContentKind.PRODUCT_CATEGORY;
            case NEWS:
                return UserContentKind.NEWS_CATEGORY;
            default:
                return UserContentKind.UNKNOWN;
        }
    }

    /**
     * Only the five plain types are passed here by the collectors; any other type falls to
     * UNKNOWN.
     */
    private UserContentKind kindOf(UserContentType type) {
        switch (type) {
            case EXHIBITOR:
                return UserContentKind.EXHIBITOR;
            case EVENT_DATE:
                return UserContentKind.EVENT_DATE;
            case PERSON:
                return UserContentKind.PERSON;
            case NEWS_ITEM:
                return UserContentKind.NEWS;
            case PRODUCT:
                return UserContentKind.PRODUCT;
            case TRADEMARK:
                return UserContentKind.TRADEMARK;
            default:
                return UserContentKind.UNKNOWN;
        }
    }

    /**
     * The order of the calls sets the order of the entries in the request: plain types first, then
     * categories, then persons.
     */
    private List<UserContentJson> collectChangedFavorites(Realm mainRealm, Realm userRealm, long lastSyncTimestamp) {
        ArrayList<UserContentJson> changedContent = new ArrayList<>();
        collectChangedFavorites(userRealm, UserContentType.EXHIBITOR, changedContent, lastSyncTimestamp);
        collectChangedFavorites(userRealm, UserContentType.PRODUCT, changedContent, lastSyncTimestamp);
        collectChangedFavorites(userRealm, UserContentType.TRADEMARK, changedContent, lastSyncTimestamp);
        collectChangedFavorites(userRealm, UserContentType.EVENT_DATE, changedContent, lastSyncTimestamp);
        collectChangedFavorites(userRealm, UserContentType.NEWS_ITEM, changedContent, lastSyncTimestamp);
        // Categories and persons are resolved through the main realm so the backend id and kind
        // can be read from the entity. Person entries are sent as the match kind when isReversed
        // is true.
        collectChangedCategories(mainRealm, userRealm, changedContent, lastSyncTimestamp, UserContentType.CATEGORY, Category.class, "realmId", category -> category.getCategoryId(), category -> toUserContentKind(category.getType()));
        collectChangedCategories(mainRealm, userRealm, changedContent, lastSyncTimestamp, UserContentType.PERSON, Person.class, "realmId", person -> person.getId(), person -> person.isReversed() ? UserContentKind.MATCH_PERSON : UserContentKind.PERSON);
        return changedContent;
    }

    /**
     * Fills the link column. Exhibitors give their website, event dates and news give their link,
     * and the other kinds stay empty. A null link becomes "" so the CSV cell is never null.
     */
    private String entityDetail(Identifiable entity) {
        String result = "";
        if (entity instanceof ExhibitorRecord) {
            ExhibitorRecord exhibitor = (ExhibitorRecord) entity;
            result = exhibitor.realmGet$website();
        } else if (entity instanceof EventDate) {
            EventDate eventDate = (EventDate) entity;
            result = eventDate.getLink();
        } else if (entity instanceof Person) {
            // persons have no link
        } else if (entity instanceof NewsItem) {
            NewsItem newsItem = (NewsItem) entity;
            result = newsItem.getLink();
        } else if (entity instanceof Product) {
            // products have no link
        } else if (entity instanceof TrademarkRecord) {
            // trademarks have no link
        }
        return result != null ? result : "";
    }

    /**
     * Fills the location column. For an exhibitor, its stand names are joined with ", ", so stands
     * "A1" and "B2" give "A1, B2". For an event date it is the parent section's name, if there is
     * one. Other kinds stay empty.
     */
    private String entityExtra(Identifiable entity) {
        String result = "";
        if (entity instanceof ExhibitorRecord) {
            ExhibitorRecord exhibitor = (ExhibitorRecord) entity;
            int numSubStands = exhibitor.getStandBindings().size();
            if (numSubStands != 0) {
                // The counter is compared with the stand count so that no separator follows the
                // last name.
                int i = 0;
                for (StandBinding standBinding : exhibitor.getStandBindings()) {
                    i += 1;
                    result += standBinding.getStand().getName();
                    if (i != numSubStands) {
                        result += ", ";
                    }
                }
            }
        } else if (entity instanceof EventDate) {
            EventDate eventDate = (EventDate) entity;
            Location location = eventDate.getParentSection();
            if (location != null) {
                result = location.getName();
            }
        } else if (entity instanceof Person) {
            // persons have no location
        } else if (entity instanceof NewsItem) {
            // news items have no location
        } else if (entity instanceof Product) {
            // products have no location
        } else if (entity instanceof TrademarkRecord) {
            // trademarks have no location
        }
        return result != null ? result : "";
    }

    /**
     * Throws for any type without a label, so rows can only be built for the types listed here.
     */
    private String csvTypeLabel(UserContentType type) {
        switch (type) {
            case CATEGORY:
                return AppUtils.getText(StringResourceIds.favorites_csv_type_category);
            case EXHIBITOR:
                return AppUtils.getText(StringResourceIds.favorites_csv_type_exhibitor);
            case EVENT_DATE:
                return AppUtils.getText(StringResourceIds.favorites_csv_type_subevent);
            case PERSON:
                return AppUtils.getText(StringResourceIds.favorites_csv_type_person);
            case NEWS_ITEM:
                return AppUtils.getText(StringResourceIds.favorites_csv_type_news);
            case PRODUCT:
                return AppUtils.getText(StringResourceIds.favorites_csv_type_product);
            case TRADEMARK:
                return AppUtils.getText(StringResourceIds.favorites_csv_type_trademark);
            default:
                throw new IllegalArgumentException("unknown user content type: " + type.name());
        }
    }

    /**
     * Plain types use their local id; person notes go through the main realm so the person's
     * backend id and match kind can be sent.
     */
    private List<UserContentJson> collectChangedNotes(Realm mainRealm, Realm userRealm, long lastSyncTimestamp) {
        ArrayList<UserContentJson> changedContent = new ArrayList<>();
        collectChangedNotes(userRealm, UserContentType.EXHIBITOR, changedContent, lastSyncTimestamp);
        collectChangedNotes(userRealm, UserContentType.PRODUCT, changedContent, lastSyncTimestamp);
        collectChangedNotes(userRealm, UserContentType.TRADEMARK, changedContent, lastSyncTimestamp);
        collectChangedNotes(userRealm, UserContentType.EVENT_DATE, changedContent, lastSyncTimestamp);
        collectChangedNotes(userRealm, UserContentType.NEWS_ITEM, changedContent, lastSyncTimestamp);
        collectChangedPersonNotes(mainRealm, userRealm, changedContent, lastSyncTimestamp, (Person person) -> person.getId(), (Person person) -> person.isReversed() ? UserContentKind.MATCH_PERSON : UserContentKind.PERSON);
        return changedContent;
    }

    /**
     * Throws for an entity class that is not listed here. Adding a new exportable type therefore
     * needs a branch here as well as in entityDetail and entityExtra.
     */
    private String entityName(Identifiable entity) {
        String name;
        if (entity instanceof ExhibitorRecord) {
            name = ((ExhibitorRecord) entity).getName();
        } else if (entity instanceof EventDate) {
            name = ((EventDate) entity).getTitle();
        } else if (entity instanceof Person) {
            name = ((Person) entity).getDisplayName();
        } else if (entity instanceof NewsItem) {
            name = ((NewsItem) entity).getTitle();
        } else if (entity instanceof Product) {
            name = ((Product) entity).getName();
        } else if (entity instanceof TrademarkRecord) {
            name = ((TrademarkRecord) entity).h();
        } else if (entity instanceof Category) {
            name = ((Category) entity).getName();
        } else {
            throw new IllegalArgumentException("unknown entity type: " + entity.getClass().getCanonicalName());
        }
        return name;
    }

    /**
     * First finds the changed entries of the type, using the given timestamp field. It then loads
     * the entities whose categoryIdField is among the entries' related ids. Both lists are sorted
     * by id and zipped by position into a map from entry to entity.
     */
    private <T extends RealmObject & Identifiable> Map<ScheduleEntry, T> queryChangedMatches(Realm mainRealm,
                                                                  Realm userRealm,
                                                                  String timestampField,
                                                                  long lastSyncTimestamp,
                                                                  UserContentType type,
                                                                  Class<T> categoryClass,
                                                                  String categoryIdField) {
        RealmQuery<ScheduleEntry> changedQuery = userRealm.where(ScheduleEntry.class);
        changedQuery.equalTo("typeString", type.name());
        changedQuery.greaterThan(timestampField, lastSyncTimestamp);
        RealmResults<ScheduleEntry> realmEntries = changedQuery.findAll();
        // blockingGet does not wait on any other thread here, because fromIterable over the Realm
        // results emits synchronously on the calling thread.
        final List<String> ids = Observable.fromIterable(realmEntries).map(schedule -> schedule.getRelatedEntityId()).toList().blockingGet();
        RealmQuery<T> categoryQuery = mainRealm.where(categoryClass);
        categoryQuery.in(categoryIdField, ids.toArray(new String[0]));
        RealmResults<T> categories = categoryQuery.findAll();
        // entries and entities are paired by position after sorting both by id
        Observable<ScheduleEntry> sortedChangedEntries = Observable.fromIterable(realmEntries).sorted((entry1, entry2) -> entry1.getRelatedEntityId().compareTo(entry2.getRelatedEntityId()));
        Observable<T> sortedCategories = Observable.fromIterable(categories).sorted((category1, category2) -> category1.getId().compareTo(category2.getId()));
        // zipWith stops at the shorter sequence, so the map holds as many pairs as the smaller of
        // the two lists. Each pair is made purely by position after sorting.
        return sortedChangedEntries.zipWith(sortedCategories, (entry1, entry2) -> new Pair<>(entry1, entry2)).toMap(pair -> pair.first, pair -> pair.second).blockingGet();
    }

    /**
     * Collapses the three category kinds into CATEGORY and both person kinds into PERSON, so
     * callers that need to know which category kind it was must also keep backendType. Null and
     * UNKNOWN both give null.
     */
    private UserContentType toFavoriteType(UserContentKind backendType) {
        if (backendType == null) {
            return null;
        }
        switch (backendType) {
            case EXHIBITOR:
                return UserContentType.EXHIBITOR;
            case EVENT_DATE:
                return UserContentType.EVENT_DATE;
            case PRODUCT:
                return UserContentType.PRODUCT;
            case TRADEMARK:
                return UserContentType.TRADEMARK;
            case NEWS:
                return UserContentType.NEWS_ITEM;
            case EXHIBITOR_CATEGORY:
            case PRODUCT_CATEGORY:
            case NEWS_CATEGORY:
                return UserContentType.CATEGORY;
            case PERSON:
            case MATCH_PERSON:
                return UserContentType.PERSON;
            default:
                return null;
        }
    }

    /**
     * For a category, the backend id and the category type together locate the local Category, and
     * its local id becomes relatedId. If no such category exists, the entry is dropped without a
     * log. All other types use the backend id directly as relatedId.
     */
    private void applyRemoteFavorite(Realm mainRealm, Realm userRealm, long modifiedTimestamp, UserContentJson jsonEntry, UserContentKind backendType, UserContentType userContentType) {
        // The flag carries the corrected remote time, so later local changes have larger
        // timestamps and are picked up by the next sync.
        StampedFlag stampedFlag = new StampedFlag(modifiedTimestamp, jsonEntry.deleted);
        String relatedId;
        if (userContentType == UserContentType.CATEGORY) {
            RealmQuery<Category> query = mainRealm.where(Category.class);
            query.equalTo("categoryId", jsonEntry.id);
            query.equalTo("categoryTypeName", toCategoryType(backendType).name());
            Category category = query.findFirst();
            if (category != null) {
               relatedId = category.getId();
            } else {
                return;
            }
        } else {
            relatedId = jsonEntry.id;
        }

        // The write runs inside executeTransaction. The repository is built on the transaction's
        // realm and closed before the transaction ends.
        userRealm.executeTransaction(user -> {
            ScheduleEntryRepository scheduleRepo = ScheduleEntryRepository.builder().withRealm(user).build();
            // The lookup also filters on content type, so an exhibitor and a product that share an
            // id keep separate entries. When nothing matches, a new entry is created so that a
            // remote favorite for an unseen item is still stored.
            ScheduleEntry entry = scheduleRepo.findByRelatedId(relatedId, it -> it.getContentType() == userContentType);
            if (entry == null) {
                entry = UserContentUtils.createUserContent(user, userContentType, relatedId);
            }
            entry.setRange(stampedFlag);
            scheduleRepo.close();
        });
    }

    /**
     * Uses the backend id directly as the related id, with no category lookup. It finds or creates
     * the entry and overwrites both the note text and its timestamp, even when the text is null.
     */
    private void applyRemoteNote(Realm userRealm, UserContentJson jsonEntry, UserContentType userContentType, long modifiedTimestamp) {
        String id = jsonEntry.id;
        userRealm.executeTransaction(user -> {
            ScheduleEntryRepository scheduleRepo = ScheduleEntryRepository.builder().withRealm(user).build();
            ScheduleEntry entry = scheduleRepo.findByRelatedId(id, it -> it.getContentType() == userContentType);
            if (entry == null) {
                entry = UserContentUtils.createUserContent(user, userContentType, id);
            }
            entry.setNoteTimestamp(modifiedTimestamp);
            entry.setNotes(jsonEntry.text);
            scheduleRepo.close();
        });
    }

    /**
     * Returns without applying anything if the activity or either realm is missing. Favorites are
     * applied first, then notes. Each entry with an unknown kind or an unreadable time is logged
     * and skipped, and the rest still go through.
     */
    private void applyRemoteChanges(List<UserContentJson> changedFavorites, List<UserContentJson> changedNotes, long timeCorrection) {
        BaseDrawerActivity activity = activityProvider.get();
        if (activity == null) {
            return;
        }
        Realm userRealm = activity.getTopicRealm();
        if (userRealm == null) {
            return;
        }
        Realm mainRealm = activity.getRealm();
        if (mainRealm == null) {
            return;
        }
        for (UserContentJson jsonEntry : changedFavorites) {
            UserContentKind backendType = UserContentKind.fromValue(jsonEntry.kind);
            UserContentType userContentType = toFavoriteType(backendType);
            if (userContentType == null) {
                Log.e(TAG, "unknown favorite kind: " + jsonEntry.kind);
                continue;
            }
            long modifiedTimestamp = parseTimestamp(jsonEntry.lastModified);
            if (modifiedTimestamp < 0) {
                Log.e(TAG, "wrong format for last modified time of entity " + jsonEntry.id + ": " + jsonEntry.lastModified);
                continue;
            }
            // timeCorrection is localTime minus remoteTime. If the server clock runs 120000 ms
            // behind, each server time is moved 120000 ms later so that it lines up with local
            // timestamps.
            applyRemoteFavorite(mainRealm, userRealm, modifiedTimestamp + timeCorrection, jsonEntry, backendType, userContentType);
            // One event is posted for each favorite that gets past the checks, so listeners may be
            // told many times in a single sync.
            EventBus.getDefault().post(new FavoriteChangedEvent());
        }
        for (UserContentJson jsonEntry : changedNotes) {
            UserContentKind backendType = UserContentKind.fromValue(jsonEntry.kind);
            UserContentType userContentType = toFavoriteType(backendType);
            if (userContentType == null) {
                Log.e(TAG, "unknown favorite kind: " + jsonEntry.kind);
                continue;
            }
            long modifiedTimestamp = parseTimestamp(jsonEntry.lastModified);
            if (modifiedTimestamp < 0) {
                Log.e(TAG, "wrong format for last modified time of entity " + jsonEntry.id + ": " + jsonEntry.lastModified);
                continue;
            }
            applyRemoteNote(userRealm, jsonEntry, userContentType, modifiedTimestamp + timeCorrection);
            // Notes announce themselves with DataChangedEvent, not FavoriteChangedEvent, so
            // listeners for favorite changes are not told about note edits.
            EventBus.getDefault().post(new DataChangedEvent());
        }
    }

    /**
     * Guards against stacking delayed syncs. It is set when a sync is scheduled and cleared when
     * performSync starts or reset is called.
     */
    private boolean syncScheduled;
    /**
     * The time the latest performSync began. onResponse stores it as the next baseline, so a local
     * change made while the request is in flight has a later stamp and goes out with the next
     * sync.
     */
    private long lastSyncStart;

    /**
     * The flag is cleared first, so a new sync can be scheduled while this request is still
     * running.
     */
    private void performSync() {
        syncScheduled = false;
        lastSyncStart = System.currentTimeMillis();

        UserProfile user = AppHolder.component.getSession().getUserProfile();
        if (user == null) {
            return;
        }
        // Defaults to 0, so the first sync sends every entry whose timestamp is above zero.
        long lastSyncTimestamp = AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0);

        List<UserContentJson> changedFavorites;
        List<UserContentJson> changedNotes;
        // The realms are closed at the end of this block, so everything needed is copied into
        // plain UserContentJson objects first. Live Realm objects cannot be read after their realm
        // has closed.
        try (Realm mainRealm = AppHolder.component.getMainRealm(); Realm userRealm = AppHolder.component.getUserRealmInstance()) {
            changedFavorites = collectChangedFavorites(mainRealm, userRealm, lastSyncTimestamp);
            changedNotes = collectChangedNotes(mainRealm, userRealm, lastSyncTimestamp);
        }
        FavoriteSyncRequest syncRequest = new FavoriteSyncRequest();
        syncRequest.changedFavorites = changedFavorites;
        syncRequest.changedNotes = changedNotes;
        syncRequest.currentTime = formatTimestamp(System.currentTimeMillis());
        // Both times use the same seconds-precision format that parseTimestamp reads back.
        syncRequest.lastSyncTime = formatTimestamp(lastSyncTimestamp);
        AppConfig config = AppConfig.getInstance();
        // Only the login mode that remembers the password sends it, read from the keystore; in
        // every other mode the field is null.
        syncRequest.password = config.loginMode == AppConfig.LoginMode.USERNAME_AND_REMEMBER_PASSWORD ? KeystoreHelper.INSTANCE.getValue("login_password") : null;
        Retrofit retrofit = retrofitBuilder.baseUrl(baseUrlProvider.get()).build();
        FavoriteSyncResource favoriteSyncResource = retrofit.create(FavoriteSyncResource.class);
        // enqueue returns at once; the result later arrives at onResponse or onFailure on this
        // manager.
        favoriteSyncResource.syncFavorites(KeystoreHelper.INSTANCE.getValue("jwt_app_device"), user.id, syncRequest).enqueue(this);
    }

    /**
     * Schedules a sync after the given amount of seconds, unless one is already scheduled.
     * @param delay the delay in seconds
     */
    public void scheduleSyncAfter(int delay) {
        // Does nothing when showSponsors is false. When not logged in, it posts SyncFailedEvent at
        // once instead of scheduling.
        AppConfig config = AppConfig.getInstance();
        if (!config.showSponsors) {
            return;
        }

        if (!BackendHelper.instance.isLoggedIn()) {
            EventBus.getDefault().post(new SyncFailedEvent());
            return;
        }
        if (this.syncScheduled) {
            Log.d(TAG, "favorite sync already scheduled");
            return;
        }

        syncScheduled = true;
        // Sticky, so late subscribers also see the pending state; only onResponse and onFailure
        // remove it.
        EventBus.getDefault().postSticky(new SyncPendingEvent());
        Log.d(TAG, "favorite sync scheduled");
        // Posting through a Handler on the main looper makes performSync, and its Realm reads, run
        // on the main thread. The delay is given in seconds, so 5 becomes 5000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> performSync(), delay * 1000);
    }

    /**
     * Back in the foreground: a sync that was scheduled before the app left may be scheduled anew.
     */
    public void reset() {
        // Clearing the flag does not cancel a callback already posted, so a later schedule can
        // queue a second performSync next to the old one.
        syncScheduled = false;
    }

    public void scheduleSync() {
        // The default delay is five seconds.
        scheduleSyncAfter(5);
    }

    @Override
    public void onResponse(Call<FavoriteSyncResponse> call, Response<FavoriteSyncResponse> response) {
        // The pending marker is removed first, whatever the outcome. On an HTTP error the baseline
        // stays unchanged, so the same local changes are sent again next time.
        EventBus.getDefault().removeStickyEvent(SyncPendingEvent.class);
        if (!response.isSuccessful()) {
            EventBus.getDefault().post(new SyncFailedEvent());
            Request request = call.request();
            Log.e(TAG, "favorite synchronization failed: " + response.code() + " " + response.message() + " : " + request);
            Toast.makeText(contextProvider.get(), StringResourceIds.fav_sync_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        FavoriteSyncResponse syncResponse = response.body();
        String currentTime = syncResponse.currentTime;
        // The local time is read when the response arrives, so network latency ends up inside the
        // clock correction.
        long localTime = System.currentTimeMillis();
        long remoteTime = parseTimestamp(currentTime);
        // An unreadable server time stops processing before the baseline is saved, and no failure
        // event is posted.
        if (remoteTime < 0) {
            Log.e(TAG, "wrong format for backend current time: " + currentTime);
            return;
        }
        // The baseline is saved before the remote changes are applied. apply() writes it to disk
        // in the background.
        AppUtils.getPreferences().edit().putLong("lastFavSyncTimestamp", lastSyncStart).apply();
        applyRemoteChanges(syncResponse.favorites, syncResponse.notes, localTime - remoteTime);
        // Carries the start time of this sync, the same value just stored as the baseline.
        EventBus.getDefault().post(new TimestampEvent(this.lastSyncStart));
        Log.i(TAG, "favorite synchronization successful");
    }

    @Override
    public void onFailure(Call<FavoriteSyncResponse> call, Throwable t) {
        // Reached for transport or conversion failures; the UI sees the same failure event and
        // toast as an HTTP error.
        EventBus.getDefault().removeStickyEvent(SyncPendingEvent.class);
        EventBus.getDefault().post(new SyncFailedEvent());
        Log.e(TAG, "favorite synchronization failed", t);
        Toast.makeText(contextProvider.get(), StringResourceIds.fav_sync_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExported(File file) {
        // The file is shared through a FileProvider URI, and the authority built here must match
        // the one the provider declares. The read-permission flag lets the chosen app open the
        // file.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        Context ctx = AppHolder.component.getAppContext();
        Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + "." + ctx.getPackageName() + ".provider", file);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getText(StringResourceIds.favorites_csv_export_subject));
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activityProvider.get().startActivity(Intent.createChooser(sharingIntent, AppUtils.getText(StringResourceIds.csv_export_title)));
    }

    @Override
    public void onDenied() {
        // Called when the exporter was not allowed to write the file; the user only sees a short
        // toast.
        Toast.makeText(AppHolder.component.getCurrentContext(), StringResourceIds.csv_export_no_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Exception e) {

    }

    /**
     * Rows are built synchronously on the calling thread from the activity's realms, then written
     * to a fixed file name. The exporter reports back through onExported, onDenied or onError on
     * this manager.
     */
    public void exportFavorites() {
        List<List<String>> rows = buildCsvRows();
        CsvExporter exporter = new CsvExporter(this);
        exporter.setRows(rows);
        exporter.startExport("favoritesAndNotes.csv");
    }
}
