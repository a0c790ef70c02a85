/*
 * Writes notes to a Realm, the cache realm by default, tags each with the repository's data source
 * and confirms it, and removes notes whose sources have all lapsed. Each write joins an open
 * transaction or runs in its own. With autoCommit off, one transaction opened up front collects
 * all saves until close commits it. Notes drop out only if setConfirmedAll(false) runs first and
 * they are not saved again before handleUnconfirmedData or findAll.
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

public final class NoteRepository implements ResourceHandle {
    private Realm realm;
    private boolean ownsRealm;
    private EntityType dataSource;
    /**
     * True by default; setAutoCommit(false) starts the batch transaction.
     */
    private boolean autoCommit = true;

    private NoteRepository() {
    }

    /**
     * Changes the caller's objects before they are written; a null dataSource leaves each mask as
     * it is.
     */
    private void addSourcesAndConfirm(Collection<NoteRecord> data) {
        for (NoteRecord record : data) {
            addSource(record, dataSource);
            record.a(true);
        }
    }

    public void save(NoteRecord data) {
        saveAll(Collections.singleton(data));
    }

    /**
     * insertOrUpdate returns no managed copies, so the caller holds only its own objects. No
     * stored column is carried over, and a note without sources is accepted.
     */
    public void saveAll (Collection<NoteRecord> data) {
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

    public EnumSet<EntityType> getSources(NoteRecord record) {
        return EntityType.fromMask(record.e());
    }

    private void addSource(NoteRecord record, EntityType source) {
        if (record == null || source == null) return;

        EnumSet<EntityType> sources = getSources(record);
        sources.add(source);
        setSources(record, sources);
    }

    private void removeSource(NoteRecord record, EntityType source) {
        if (record == null || source == null) return;

        EnumSet<EntityType> sources = getSources(record);
        sources.remove(source);
        setSources(record, sources);
    }

    public void setSources(NoteRecord record, EnumSet<EntityType> sources) {
        final Realm.Transaction tx = txRealm -> record.f(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }
    }

    /**
     * Unconfirmed notes lose dataSource, and each note left with no source is copied at depth 0,
     * deleted, and returned. The passed query keeps the confirmed filter afterwards.
     */
    public List<NoteRecord> handleUnconfirmedData(RealmQuery<NoteRecord> toHandle) {
        final List<NoteRecord> outOfScopeData = new ArrayList<>();
        if (dataSource == null) throw new SchemaException("handleUnconfirmedData needs a data source");

        final Realm.Transaction tx = txRealm -> {
            toHandle.equalTo("confirmed", Boolean.FALSE);

            for (NoteRecord result : toHandle.findAll()) {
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

    public void setConfirmedAll(boolean confirmed) {
        RealmQuery<NoteRecord> records = realm.where(NoteRecord.class);
        setConfirmed(confirmed, records);
    }

    public void setConfirmed(boolean confirmed, RealmQuery<NoteRecord> from) {
        final Realm.Transaction tx = txRealm -> {
            for (NoteRecord note : from.findAll()) {
                if (dataSource != null && !getSources(note).contains(dataSource)) continue;

                note.a(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }
    }

    /**
     * Returns only the notes the cleanup deleted, not every stored note; throws SchemaException
     * without a dataSource.
     */
    public List<NoteRecord> findAll() {
        RealmQuery<NoteRecord> notes = realm.where(NoteRecord.class);

        return handleUnconfirmedData(notes);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean getAutoCommit() {
        return autoCommit;
    }

    /**
     * Off: the saves that follow join one transaction, which close commits.
     */
    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
        // Setting it true again leaves an open transaction open; close commits only while
        // autoCommit is false.
        if (!autoCommit && !realm.isInTransaction()) {
            realm.beginTransaction();
        }
    }

    @Override
    public void close() {
        // Commits the batched saves before the owned realm is released; a realm passed in is
        // committed but stays open.
        if (!autoCommit && realm.isInTransaction()) {
            realm.commitTransaction();
        }
        if (ownsRealm) {
            realm.close();
        }
    }

    public Realm getRealm() {
        return realm;
    }

    public static final class Builder implements app.store.Builder {
        private NoteRepository repository = new NoteRepository();

        private Builder() {
        }

        @Override
        public app.store.Builder with(Object data) {
            return setRealm((Realm) data);
        }

        @Override
        public NoteRepository build() {
            // Defaults to the cache realm configuration, not the data realm that
            // TrademarkRepository opens.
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
