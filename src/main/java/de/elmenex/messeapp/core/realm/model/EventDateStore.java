/*
 * Manages EventDate rows in a main Realm and ScheduleEntry rows in a separate cache Realm. Saving
 * marks each row with the store's data source and a(true), then copies it in and returns managed
 * objects. A sync pass calls setConfirmed on delivered rows and takeUnconfirmed to strip its
 * source from the others, deleting rows with no source left. Through the Store interface an
 * EventDate is mapped to a ScheduleEntry keyed by its primary key, created on first lookup. Each
 * Realm has its own ownership flag, so close() releases only what build() opened.
 */
package de.elmenex.messeapp.core.realm.model;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.store.EntityType;
import app.store.ExtendedBuilder;
import app.store.ResourceHandle;
import app.store.Store;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class EventDateStore implements ResourceHandle, Store<EventDate, ScheduleEntry> {
    /**
     * Main Realm holding EventDate rows.
     */
    private Realm realm;
    /**
     * True only if build() opened the main Realm; governs whether close() closes it.
     */
    private boolean ownsRealm;

    /**
     * Second Realm where ScheduleEntry rows are looked up and created; set by withOptions or
     * setCacheRealm, or opened by build().
     */
    private Realm cacheRealm;
    /**
     * Tracked apart from ownsRealm, so one Realm may be supplied and the other opened.
     */
    private boolean ownsCacheRealm;

    /**
     * Source stamped on save and withdrawn by takeUnconfirmed; takeUnconfirmed refuses to run when
     * it is null.
     */
    @Nullable
    private EntityType dataSource;

    private EventDateStore() {

    }

    // region Factory

    public static Builder builder() {
        return new Builder();
    }

    // endregion

    // region Helper

    private void attach(Collection<EventDate> items) {
        for (final EventDate item : items) {
            // Unlike the section stores, no id is derived here; each EventDate is saved under the
            // primary key it already carries.
            if (dataSource == null && getDataSources(item).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given EventDate: " + item.getId());
            }

            // Skipped when dataSource is null; adding a source already in the mask changes
            // nothing.
            addDataSource(item, dataSource);
            item.a(true);
        }
    }

    private void addDataSource(final EventDate detailSection, final EntityType value) {
        if (detailSection == null || value == null) {
            return;
        }

        // Decode, add and re-encode; inside saveAll the transaction is open, so the write runs
        // inline.
        final EnumSet<EntityType> sources = getDataSources(detailSection);
        sources.add(value);
        writeDataSources(detailSection, sources);
    }

    private void removeDataSource(final EventDate detailSection, final EntityType value) {
        if (detailSection == null || value == null) {
            return;
        }

        final EnumSet<EntityType> sources = getDataSources(detailSection);
        sources.remove(value);
        writeDataSources(detailSection, sources);
    }

    private void setConfirmed(final EventDate item, final boolean confirmed) {

        // Single-row variant used by findByRealmId; it joins an open transaction or opens its own.
        final Realm.Transaction operation = realm -> {
            item.a(confirmed);
        };

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public void removeInvalid() {
        final Realm.Transaction operation = realm -> {
            final RealmQuery<EventDate> query = realm.where(EventDate.class);
            query.isNull("date");

            // or() joins the two null checks, so a row goes when either its date column or its
            // event link is empty.
            query.or();

            query.isNull("event");

            final RealmResults<EventDate> list = query.findAll();
            for (final EventDate element : list) {
                Log.w("EventDate", "deleting invalid entry: " + element.b());
            }
            // Rows are logged by primary key before deletion, since deleted managed objects can no
            // longer be read.
            list.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    // endregion

    // region Accessor

    @Contract("null -> null")
    public EventDate save(final EventDate eventDate) {
        if (eventDate == null) {
            return null;
        }
        // Reuses saveAll with one element so the same stamping and transaction rules apply.
        final List<EventDate> result = saveAll(Collections.singleton(eventDate));
        // With one input the result holds its managed copy at index 0.
        if (result != null && !result.isEmpty()) {
            return result.get(0);
        } else {
            return null;
        }
    }

    @Contract("null -> null")
    public List<EventDate> saveAll(final Collection<EventDate> items) {
        if (items == null) {
            return null;
        }

        // lastTransaction is true when this call opens the transaction, and only then does it
        // commit or cancel; a caller's open transaction is left to that caller.
        final boolean lastTransaction = !realm.isInTransaction();
        if (lastTransaction) {
            realm.beginTransaction();
        }
        try {
            attach(items);
            // Returns managed copies in the order the items are iterated; an empty collection
            // gives an empty list, for which save returns null.
            final List<EventDate> result = realm.copyToRealmOrUpdate(items);

            if (lastTransaction) {
                realm.commitTransaction();
            }

            return result;
        } finally {
            // The transaction is still open here only if attach or the copy threw; cancelling
            // rolls back the source writes made in this call.
            if (lastTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    public EventDate findByRealmId(final String realmKey) {
        final RealmQuery<EventDate> query = realm.where(EventDate.class);
        query.equalTo("realmId", realmKey);

        // findFirst returns null when no row has this realmId.
        final EventDate result = query.findFirst();
        if (result != null) {
            // A found row is also marked confirmed, so this lookup writes and opens a transaction
            // when none is open.
            setConfirmed(result, true);
        }
        return result;
    }

    public List<EventDate> getUnconfirmed() {
        // Needs a data source, or takeUnconfirmed throws SchemaException.
        return takeUnconfirmed(realm.where(EventDate.class));
    }

    public void setAllConfirmed(final boolean confirmed) {
        setConfirmed(confirmed, realm.where(EventDate.class));
    }

    public void setConfirmed(final boolean confirmed, final RealmQuery<EventDate> query) {
        final Realm.Transaction operation = realm -> {
            for (final EventDate item : query.findAll()) {
                // Rows that never carried this store's source keep their flag; with no source
                // every matched row is set.
                if (dataSource != null && !getDataSources(item).contains(dataSource)) {
                    continue;
                }

                item.a(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public void writeDataSources(@Nullable final EventDate item, @NonNull final EnumSet<EntityType> dataSource) {
        // toMask encodes the set, which f() stores in the dataSources column.
        final Realm.Transaction operation = realm -> item.f(EntityType.toMask(dataSource));

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public EnumSet<EntityType> getDataSources(@Nullable final EventDate item) {
        return EntityType.fromMask(item.e());
    }

    public Realm getRealm() {
        // Returns the main Realm; when the store owns it, it is closed by close().
        return realm;
    }

    public Realm getCacheRealm() {
        // Same ownership rule as getRealm, through ownsCacheRealm.
        return cacheRealm;
    }

    // endregion

    // region Unconfirmed helper

    public List<EventDate> takeUnconfirmed(final RealmQuery<EventDate> query) {
        if (dataSource == null) {
            // Checked before any transaction, so nothing is written without a source.
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<EventDate> removed = new ArrayList<>();

        final Realm.Transaction operation = realm -> {
            // Appended to the caller's query object, which stays restricted to unconfirmed rows
            // afterwards.
            query.equalTo("confirmed", false);

            for (final EventDate item : query.findAll()) {
                // e.g. {A, B} with store source A leaves {B} and the row stays; a row with only
                // {A} is emptied and deleted.
                removeDataSource(item, dataSource);

                if (getDataSources(item).isEmpty()) {
                    // The copy is taken before deletion, as the managed row is unreadable
                    // afterwards; depth 0 leaves linked objects out of the copy.
                    removed.add(realm.copyFromRealm(item, 0));
                    item.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }

        // Holds only the rows deleted in this call, as unmanaged copies.
        return removed;
    }

    // endregion

    // region Store

    @Override
    public ScheduleEntry store(final EventDate item) {
        // Maps the item by its primary key through lookup; the EventDate itself is not written
        // here.
        return lookup(item.b());
    }

    @Override
    public ScheduleEntry lookup(String id) {
        // Same rule as saveAll: commit or cancel only a transaction this call opened, in the cache
        // Realm.
        final boolean lastTransaction = !cacheRealm.isInTransaction();
        if (lastTransaction) {
            cacheRealm.beginTransaction();
        }
        try {
            // The key is the enum constant's name, a slash and the id; e.g. id "abc" gives
            // "EVENT_DATE/abc".
            final String realmId = UserContentType.EVENT_DATE.name() + "/" + id;

            RealmQuery<ScheduleEntry> query = cacheRealm.where(ScheduleEntry.class);
            query.equalTo("realmId", realmId);

            ScheduleEntry entry = query.findFirst();
            if (entry == null) {
                // A missing entry is built unmanaged, given its key, content type and related id,
                // then copied in.
                entry = new ScheduleEntry();
                entry.assignRealmId(realmId);
                entry.setContentType(UserContentType.EVENT_DATE);
                entry.assignRelatedEntityId(id);

                // The managed copy from copyToRealm replaces the local object, so callers always
                // get a managed entry.
                entry = cacheRealm.copyToRealm(entry);
            }

            if (lastTransaction) {
                cacheRealm.commitTransaction();
            }

            return entry;
        } finally {
            // Reached with the transaction open only if the query or copy threw; the new entry is
            // then discarded.
            if (lastTransaction && cacheRealm.isInTransaction()) {
                cacheRealm.cancelTransaction();
            }
        }
    }

    // endregion

    // region ResourceHandle

    @Override
    public void close() {
        // Each Realm is closed only if build() opened it; supplied Realms stay open for their
        // owners.
        if (ownsRealm) {
            realm.close();
        }

        if (ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    // endregion

    // region Builder

    public final static class Builder implements ExtendedBuilder {

        private EventDateStore store;

        private Builder() {
            store = new EventDateStore();
        }

        @Override
        public app.store.Builder with(@NonNull Object store) {
            // with() supplies the main Realm; a non-Realm argument throws ClassCastException.
            setRealm((Realm)store);
            return this;
        }

        @Override
        public app.store.Builder withOptions(@NonNull Object store) {
            // withOptions() supplies the cache Realm used for ScheduleEntry rows.
            setCacheRealm((Realm)store);
            return this;
        }

        @Override
        public EventDateStore build() {
            // Each missing Realm is opened from its own config: the main one from getRealmConfig,
            // the cache from getCacheRealmConfig.
            if (store.realm == null) {
                store.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig());
                store.ownsRealm = true;
            }

            if (store.cacheRealm == null) {
                store.cacheRealm = Realm.getInstance(AppHolder.getComponent().getCacheRealmConfig());
                store.ownsCacheRealm = true;
            }

            // The builder keeps one instance, so a repeated build() returns the same store.
            return store;
        }

        public Builder setDataSource(final EntityType from) {
            store.dataSource = from;
            return this;
        }

        public Builder setRealm(@NonNull final Realm realm) {
            store.realm = realm;
            return this;
        }

        public Builder setCacheRealm(@NonNull final Realm realm) {
            store.cacheRealm = realm;
            return this;
        }
    }

    // endregion
}
