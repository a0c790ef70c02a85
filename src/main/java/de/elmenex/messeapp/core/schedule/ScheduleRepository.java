/*
 * Same source-tracking store as NoteRepository, for schedule records on the cache realm by
 * default. Saves add dataSource to each record's mask and confirm it. handleUnconfirmedData strips
 * that source from unconfirmed records and deletes those left with none. With no batching switch,
 * each call made outside a caller's transaction commits on its own.
 */
package de.elmenex.messeapp.core.schedule;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class ScheduleRepository implements ResourceHandle {
    private Realm realm;
    private boolean ownsRealm;
    private EntityType dataSource;

    private ScheduleRepository() {
    }

    /**
     * Changes the caller's objects in place; a null dataSource leaves masks unchanged.
     */
    private void addSourcesAndConfirm(Collection<ScheduleRecord> data) {
        for (ScheduleRecord record : data) {
            addSource(record, dataSource);
            record.a(true);
        }
    }

    public void save(ScheduleRecord data) {
        saveAll(Collections.singleton(data));
    }

    /**
     * Writes the whole collection in one transaction; insertOrUpdate returns no managed copies.
     */
    public void saveAll (Collection<ScheduleRecord> data) {
        if (data == null) return;

        final Realm.Transaction tx = txRealm -> {
            addSourcesAndConfirm(data);

            txRealm.insertOrUpdate(data);
        };

        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }
    }

    public EnumSet<EntityType> getSources(ScheduleRecord record) {
        return EntityType.fromMask(record.e());
    }

    private void addSource(ScheduleRecord record, EntityType source) {
        if (record == null || source == null) return;

        EnumSet<EntityType> sources = getSources(record);
        sources.add(source);
        setSources(record, sources);
    }

    private void removeSource(ScheduleRecord record, EntityType source) {
        if (record == null || source == null) return;

        EnumSet<EntityType> sources = getSources(record);
        sources.remove(source);
        setSources(record, sources);
    }

    public void setSources(ScheduleRecord record, EnumSet<EntityType> sources) {
        final Realm.Transaction tx = txRealm -> record.f(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }
    }

    /**
     * Example with dataSource A: an unconfirmed record with mask {A, B} stays with {B}, while one
     * with {A} is copied at depth 0, deleted, and returned. The passed query keeps the confirmed
     * filter.
     */
    public List<ScheduleRecord> handleUnconfirmedData(RealmQuery<ScheduleRecord> toHandle) {
        final List<ScheduleRecord> outOfScopeData = new ArrayList<>();
        if (dataSource == null) throw new SchemaException("handleUnconfirmedData needs a data source");

        final Realm.Transaction tx = txRealm -> {
            toHandle.equalTo("confirmed", Boolean.FALSE);

            for (ScheduleRecord result : toHandle.findAll()) {
                removeSource(result, dataSource);

                if (getSources(result).isEmpty()) {
                    //no data source left
                    outOfScopeData.add(txRealm.copyFromRealm(result, 0));
                    result.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }

        return outOfScopeData;
    }

    /**
     * Takes records rather than a query and does not check dataSource, so every given record is
     * changed.
     */
    public void setConfirmed(boolean confirmed, Collection<ScheduleRecord> from) {
        final Realm.Transaction tx = txRealm -> {
            for (ScheduleRecord record : from) {
                record.a(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }
    }

    /**
     * Returns only the copies the cleanup deleted; throws SchemaException without a dataSource.
     */
    public List<ScheduleRecord> findAll() {
        RealmQuery<ScheduleRecord> schedule = realm.where(ScheduleRecord.class);

        return handleUnconfirmedData(schedule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    public Realm getRealm() {
        return realm;
    }

    public static final class Builder implements app.store.Builder {
        private ScheduleRepository repository = new ScheduleRepository();

        private Builder() {
        }

        @Override
        public app.store.Builder with(Object data) {
            return setRealm((Realm) data);
        }

        @Override
        public ScheduleRepository build() {
            // Defaults to the cache realm configuration and marks the realm owned.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().cacheRealmConfiguration());
                repository.ownsRealm = true;
            }

            return repository;
        }

        public Builder setDataSource(EntityType dataSource) {
            repository.dataSource = dataSource;

            return this;
        }

        public Builder setRealm(Realm realm) {
            repository.realm = realm;

            return this;
        }
    }
}
