/*
 * Runs after a full update and copies user content from the old ORMLite SQLite file into the user
 * realm. It opens the file read-only and queries eight user-content tables for rows with a
 * favourite timestamp, a note, a contact or calendar key, or a read flag. Each row becomes a
 * ScheduleEntry whose realm id joins the type and the bare id. Entries are grouped by the row's
 * topic name; for each topic TopicManager knows, the current topic is switched, the group is
 * written in one transaction and the old topic is restored. Per-table failures are logged and
 * skipped, so other tables still migrate.
 */
package de.elmenex.messeapp.core.datamigration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import io.reactivex.Observable;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This task searches for a ormlite database file and migrates user content old entries to realm objects.
 */
public class OrmLiteUserContentMigrationTask extends DataMigrationTask {
    /**
     * Column names shared by the per-table queries below.
     */
    private static final String NOTES_FIELD = "notes";
    private static final String FAV_TIMESTAMP_FIELD = "favoriteTimestamp";
    private static final String FAV_DELETED_FIELD = "favoriteDeleted";
    private static final String CONTACT_KEY_FIELD = "contactLookupKey";
    private static final String CALENDAR_KEY_FIELD = "calendarLookupKey";
    private static final String IS_READ_FIELD = "isRead";
    private static final String TOPIC_FIELD = "topic";

    private static final String LOGTAG = "OrmLiteMigration";

    public OrmLiteUserContentMigrationTask(CoreApplication application) {
        super(application);
    }

    @Override
    public DataMigrationMode getDataMigrationMode() {
        return DataMigrationMode.AFTER_FULL_UPDATE;
    }

    /**
     * Strips everything up to and including the first "##": "topic##42" gives "42", "a##b##c"
     * gives "b##c", and an id without the marker is returned unchanged.
     */
    private String untopifyId(String id) {
        int pos = id.indexOf("##");
        if(pos >= 0) {
            id = id.substring(pos + 2);
        }

        return id;
    }

    private ScheduleEntry createUserContent(UserContentType type, String id) {
        ScheduleEntry model = new ScheduleEntry();
        // The realm id joins the type's string form and the bare id with a slash, so equal ids of
        // different types stay distinct.
        model.assignRealmId(type + "/" + id);
        model.setContentType(type);
        model.assignRelatedEntityId(id);

        return model;
    }

    private void findEvents(Map<String, List<ScheduleEntry>> tabToModelsMap, SQLiteDatabase db) {
        try {
            // Only favourited events are read. The deleted flag is not read and is always stored
            // as false.
            String sql = "SELECT * FROM EventUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0";
            Cursor c = db.rawQuery(sql, null);
            // An exception on any row, such as a null id reaching untopifyId, ends this table's
            // loop; rows already added to the map are kept.
            while(c.moveToNext()) {
                String topic = c.getString(c.getColumnIndex(TOPIC_FIELD));
                String id = untopifyId(c.getString(c.getColumnIndex("eventId")));
                long ts = c.getLong(c.getColumnIndex(FAV_TIMESTAMP_FIELD));

                ScheduleEntry model = createUserContent(UserContentType.EVENT, id);
                model.setRange(new StampedFlag(ts, false));
                add(tabToModelsMap, model, topic);
            }
            c.close();
        }
        catch (Exception e) {
            Log.w(LOGTAG, "could not migrate events", e);
        }
    }

    private void findSubevents(Map<String, List<ScheduleEntry>> tabToModelsMap, SQLiteDatabase db) {
        try {
            // A row qualifies if it is favourited, has a non-empty note or has a positive calendar
            // key.
            String sql = "SELECT * FROM SubeventUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0 OR (" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '') OR " + CALENDAR_KEY_FIELD + " > 0";
            Cursor c = db.rawQuery(sql, null);
            while(c.moveToNext()) {
                String topic = c.getString(c.getColumnIndex(TOPIC_FIELD));
                String id = untopifyId(c.getString(c.getColumnIndex("subeventId")));
                long ts = c.getLong(c.getColumnIndex(FAV_TIMESTAMP_FIELD));
                boolean del = c.getInt(c.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                String note = c.getString(c.getColumnIndex(NOTES_FIELD));
                long key = c.getLong(c.getColumnIndex(CALENDAR_KEY_FIELD));

                ScheduleEntry model = createUserContent(UserContentType.EVENT_DATE, id);
                model.setRange(new StampedFlag(ts, del));
                model.setNotes(note);
                model.setCalendarLookupKey(key);
                add(tabToModelsMap, model, topic);
            }
            c.close();
        }
        catch (Exception e) {
            Log.w(LOGTAG, "could not migrate event dates", e);
        }
    }

    /**
     * Groups models by the topic name of their row; the first model of a topic creates its list.
     */
    private void add(Map<String, List<ScheduleEntry>> tabToModelsMap, ScheduleEntry model, String tabname) {
        if(!tabToModelsMap.containsKey(tabname)) {
            tabToModelsMap.put(tabname, new ArrayList<>());
        }

        tabToModelsMap.get(tabname).add(model);
    }

    private void findExhibitors(Map<String, List<ScheduleEntry>> tabToModelsMap, SQLiteDatabase db) {
        try {
            // Exhibitor rows qualify on a favourite, a note, a non-empty contact key or a positive
            // calendar key. The contact key is read as text, while the calendar key is numeric.
            String sql = "SELECT * FROM ExhibitorUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0 OR (" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '') OR (" + CONTACT_KEY_FIELD + " IS NOT NULL AND " + CONTACT_KEY_FIELD + " <> '') OR " + CALENDAR_KEY_FIELD + " > 0";
            Cursor c = db.rawQuery(sql, null);
            while(c.moveToNext()) {
                String topic = c.getString(c.getColumnIndex(TOPIC_FIELD));
                String id = untopifyId(c.getString(c.getColumnIndex("exhibitorId")));
                long ts = c.getLong(c.getColumnIndex(FAV_TIMESTAMP_FIELD));
                boolean del = c.getInt(c.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                String note = c.getString(c.getColumnIndex(NOTES_FIELD));
                String key = c.getString(c.getColumnIndex(CONTACT_KEY_FIELD));
                long calKey = c.getLong(c.getColumnIndex(CALENDAR_KEY_FIELD));

                ScheduleEntry model = createUserContent(UserContentType.EXHIBITOR, id);
                model.setRange(new StampedFlag(ts, del));
                model.setNotes(note);
                model.setContactLookupKey(key);
                model.setCalendarLookupKey(calKey);
                add(tabToModelsMap, model, topic);
            }
            c.close();
        }
        catch (Exception e) {
            Log.w(LOGTAG, "could not migrate exhibitors", e);
        }
    }

    private void findPersons(Map<String, List<ScheduleEntry>> tabToModelsMap, SQLiteDatabase db) {
        try {
            // Persons carry no notes, only favourite state and a contact key.
            String sql = "SELECT * FROM PersonUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0 OR (" + CONTACT_KEY_FIELD + " IS NOT NULL AND " + CONTACT_KEY_FIELD + " <> '')";
            Cursor c = db.rawQuery(sql, null);
            while(c.moveToNext()) {
                String topic = c.getString(c.getColumnIndex(TOPIC_FIELD));
                String id = untopifyId(c.getString(c.getColumnIndex("personId")));
                long ts = c.getLong(c.getColumnIndex(FAV_TIMESTAMP_FIELD));
                boolean del = c.getInt(c.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                String key = c.getString(c.getColumnIndex(CONTACT_KEY_FIELD));

                ScheduleEntry model = createUserContent(UserContentType.PERSON, id);
                model.setRange(new StampedFlag(ts, del));
                model.setContactLookupKey(key);
                add(tabToModelsMap, model, topic);
            }
            c.close();
        }
        catch (Exception e) {
            Log.w(LOGTAG, "could not migrate persons", e);
        }
    }

    private void findProducts(Map<String, List<ScheduleEntry>> tabToModelsMap, SQLiteDatabase db) {
        try {
            // Products and trademarks qualify on a favourite or a non-empty note.
            String sql = "SELECT * FROM ProductUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0 OR (" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '')";
            Cursor c = db.rawQuery(sql, null);
            while(c.moveToNext()) {
                String topic = c.getString(c.getColumnIndex(TOPIC_FIELD));
                String id = untopifyId(c.getString(c.getColumnIndex("productId")));
                long ts = c.getLong(c.getColumnIndex(FAV_TIMESTAMP_FIELD));
                boolean del = c.getInt(c.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                String note = c.getString(c.getColumnIndex(NOTES_FIELD));

                ScheduleEntry model = createUserContent(UserContentType.PRODUCT, id);
                model.setRange(new StampedFlag(ts, del));
                model.setNotes(note);
                add(tabToModelsMap, model, topic);
            }
            c.close();
        }
        catch (Exception e) {
            Log.w(LOGTAG, "could not migrate products", e);
        }
    }

    private void findTrademarks(Map<String, List<ScheduleEntry>> tabToModelsMap, SQLiteDatabase db) {
        try {
            String sql = "SELECT * FROM TrademarkUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0 OR (" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '')";
            Cursor c = db.rawQuery(sql, null);
            while(c.moveToNext()) {
                String topic = c.getString(c.getColumnIndex(TOPIC_FIELD));
                String id = untopifyId(c.getString(c.getColumnIndex("trademarkId")));
                long ts = c.getLong(c.getColumnIndex(FAV_TIMESTAMP_FIELD));
                boolean del = c.getInt(c.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                String note = c.getString(c.getColumnIndex(NOTES_FIELD));

                ScheduleEntry model = createUserContent(UserContentType.TRADEMARK, id);
                model.setRange(new StampedFlag(ts, del));
                model.setNotes(note);
                add(tabToModelsMap, model, topic);
            }
            c.close();
        }
        catch (Exception e) {
            Log.w(LOGTAG, "could not migrate trademarks", e);
        }
    }

    private void findSpecialFairItems(Map<String, List<ScheduleEntry>> tabToModelsMap, SQLiteDatabase db) {
        try {
            // Special fair items are stored as custom entities and, like events, keep only
            // favourite state, with the deleted flag fixed to false.
            String sql = "SELECT * FROM SpecialFairItemUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0";
            Cursor c = db.rawQuery(sql, null);
            while(c.moveToNext()) {
                String topic = c.getString(c.getColumnIndex(TOPIC_FIELD));
                String id = untopifyId(c.getString(c.getColumnIndex("specialFairItemId")));
                long ts = c.getLong(c.getColumnIndex(FAV_TIMESTAMP_FIELD));

                ScheduleEntry model = createUserContent(UserContentType.CUSTOM_ENTITY, id);
                model.setRange(new StampedFlag(ts, false));
                add(tabToModelsMap, model, topic);
            }
            c.close();
        }
        catch (Exception e) {
            Log.w(LOGTAG, "could not migrate custom entities", e);
        }
    }

    private void findNewsItems(Map<String, List<ScheduleEntry>> tabToModelsMap, SQLiteDatabase db) {
        try {
            // News items also qualify when they have merely been read; the read flag becomes the
            // viewed state.
            String sql = "SELECT * FROM NewsItemUserContent WHERE " + FAV_TIMESTAMP_FIELD + " > 0 OR (" + NOTES_FIELD + " IS NOT NULL AND " + NOTES_FIELD + " <> '') OR " + IS_READ_FIELD + " <> 0";
            Cursor c = db.rawQuery(sql, null);
            while(c.moveToNext()) {
                String topic = c.getString(c.getColumnIndex(TOPIC_FIELD));
                String id = untopifyId(c.getString(c.getColumnIndex("newsItemId")));
                long ts = c.getLong(c.getColumnIndex(FAV_TIMESTAMP_FIELD));
                boolean del = c.getInt(c.getColumnIndex(FAV_DELETED_FIELD)) != 0;
                String note = c.getString(c.getColumnIndex(NOTES_FIELD));
                boolean read = c.getInt(c.getColumnIndex(IS_READ_FIELD)) != 0;

                ScheduleEntry model = createUserContent(UserContentType.NEWS_ITEM, id);
                model.setRange(new StampedFlag(ts, del));
                model.setNotes(note);
                model.setViewed(read);
                add(tabToModelsMap, model, topic);
            }
            c.close();
        }
        catch (Exception e) {
            Log.w(LOGTAG, "could not migrate news items", e);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A missing file still ends the task normally, so the manager marks it finished and it
        // never runs again.
        File f = application.getDatabasePath("messeORMLite.db");
        if(!f.exists()) {
            Log.i(LOGTAG, "no ormlite db found, nothing to migrate");
            return null;
        }

        // Opened read-only, so the old file is left in place; try-with-resources closes the
        // database on every path.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            final Map<String, List<ScheduleEntry>> tabToModelsMap = new HashMap<>();

            Log.i(LOGTAG, "migrating events ...");
            findEvents(tabToModelsMap, db);
            Log.i(LOGTAG, "migrating event dates ...");
            findSubevents(tabToModelsMap, db);
            Log.i(LOGTAG, "migrating exhibitors ...");
            findExhibitors(tabToModelsMap, db);
            Log.i(LOGTAG, "migrating news items ...");
            findNewsItems(tabToModelsMap, db);
            Log.i(LOGTAG, "migrating persons ...");
            findPersons(tabToModelsMap, db);
            Log.i(LOGTAG, "migrating products ...");
            findProducts(tabToModelsMap, db);
            Log.i(LOGTAG, "migrating trademarks ...");
            findTrademarks(tabToModelsMap, db);
            Log.i(LOGTAG, "migrating custom entities ...");
            findSpecialFairItems(tabToModelsMap, db);

            // Each topic's models are written in their own transaction. A failed write leaves
            // earlier topics stored and skips the remaining topics through the catch below.
            for(String name : tabToModelsMap.keySet()) {
                TopicManager topicManager = AppHolder.component.topicManager();
                Topic topic = topicManager.findTopic(name, false);
                // Entries whose topic name matches no known topic are dropped without a log line.
                if(topic == null) {
                    continue;
                }

                // the models are written into the realm of their own topic
                Topic oldTopic = topicManager.getOrSelectTopic();
                // The target topic is selected before the realm is opened, and the previous one is
                // restored in the finally block even when the write fails.
                topicManager.setTopic(topic, false);
                final String key = name;
                try (final Realm realm = AppHolder.component.getUserRealmInstance()) {
                    // The whole list for one topic goes into a single transaction.
                    realm.executeTransaction(realm1 -> realm1.insertOrUpdate(tabToModelsMap.get(key)));
                } finally {
                    topicManager.setTopic(oldTopic, false);
                }
            }

            // Sums list sizes across all topics, including groups dropped for an unknown topic:
            // lists of 2 and 5 give 7.
            int total = Observable.fromIterable(tabToModelsMap.values()).reduce(0, (t, models) -> t + models.size()).blockingGet();
            Log.i(LOGTAG, "migration successful, " + total + " user content(s) migrated to realm");
        }
        catch (Exception e) {
            // Failures are only logged; the task still completes normally and is marked finished,
            // so it is not retried.
            Log.w(LOGTAG, "migration failed", e);
        }

        return null;
    }

    @Override
    public int getTargetAppcoreVersion() {
        // The task is scheduled only while the current appcore version is below 290000.
        return 290000;
    }
}
