/*
 * Saves trademarks into a data Realm and keeps one ScheduleEntry per trademark in a separate cache
 * Realm. Saving adds the repository's dataSource to a record's source mask and marks it confirmed.
 * handleUnconfirmedData then removes that source from records still unconfirmed and deletes any
 * left with no source. So records drop out only if setConfirmedAll(false) runs first and they are
 * not saved or found again before the cleanup. Each write joins an open transaction or runs in its
 * own.
 */
package de.elmenex.messeapp.core.cache.trademark;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class TrademarkRepository implements ResourceHandle, Store<TrademarkRecord, ScheduleEntry> {
    private Realm cacheRealm;
    private Realm realm;
    /**
     * True only when Builder.build opened the realm itself; close closes only owned realms, and a
     * realm passed in stays open.
     */
    private boolean ownsCacheRealm;
    private boolean ownsRealm;
    /**
     * When null, a save needs each record to carry its own sources, and handleUnconfirmedData
     * throws.
     */
    private EntityType dataSource;

    private TrademarkRepository() {
    }

    @Contract("null -> null")
    public List<TrademarkRecord> saveAll(Collection<TrademarkRecord> data) {
        if (data == null) return null;

        List<TrademarkRecord> savedData;
        boolean ownedTransaction = false;

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            ownedTransaction = true;
        }

        try {
            prepareForSave(data);

            savedData = realm.copyToRealmOrUpdate(data);

            if (ownedTransaction) {
                realm.commitTransaction();
            }
        } catch (Throwable e) {
            if (ownedTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            throw e;
        }

        return savedData;
    }

    /**
     * Only the revision is taken from the stored row; flags and all other columns come from the
     * incoming object. Example: a stored mask of two sources and an empty incoming mask save with
     * only dataSource set.
     */
    private void prepareForSave(Collection<TrademarkRecord> data) {
        for (TrademarkRecord trademark : data) {
            if (dataSource == null && getSources(trademark).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Trademark: " + trademark.getId());
            }

            RealmQuery<TrademarkRecord> recordQuery = realm.where(TrademarkRecord.class);
            recordQuery.equalTo("realmId", trademark.b());
            copyRevision(recordQuery.findFirst(), trademark);
            addSource(trademark, dataSource);
            trademark.a(true);
        }
    }

    public EnumSet<EntityType> getSources(TrademarkRecord trademark) {
        return EntityType.fromMask(trademark.e());
    }

    private void removeSource(TrademarkRecord record, EntityType source) {
        if (record == null || source == null) return;

        EnumSet<EntityType> sources = getSources(record);
        sources.remove(source);
        setSources(record, sources);
    }

    /**
     * Example: stored revision 7 and incoming revision 0 give incoming 7, which
     * copyToRealmOrUpdate then writes. Nothing is copied when no row has that realmId yet.
     */
    private void copyRevision(TrademarkRecord oldTrademark, TrademarkRecord newTrademark) {
        if (oldTrademark != null && newTrademark != null) {
            long oldRev = oldTrademark.p0();
            newTrademark.y0(oldRev);
        }
    }

    private void applyConfirmed(final TrademarkRecord trademark, final boolean confirmed) {
        Realm.Transaction tx = txRealm -> trademark.a(confirmed);
        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }
    }

    private void addSource(TrademarkRecord record, EntityType source) {
        if (record == null || source == null) return;

        EnumSet<EntityType> sources = getSources(record);
        sources.add(source);
        setSources(record, sources);
    }

    /**
     * A hit is marked confirmed, which is a write, so the lookup keeps the record from the next
     * cleanup; a miss returns null without writing.
     */
    public TrademarkRecord findByRealmId(String realmId) {
        RealmQuery<TrademarkRecord> recordQuery = realm.where(TrademarkRecord.class);
        recordQuery.equalTo("realmId", realmId);
        TrademarkRecord trademark = recordQuery.findFirst();
        if (trademark != null) {
            applyConfirmed(trademark, true);
        }

        return trademark;
    }

    public void setConfirmedAll(boolean confirmed) {
        RealmQuery<TrademarkRecord> recordQuery = realm.where(TrademarkRecord.class);
        setConfirmed(confirmed, recordQuery);
    }

    @Override
    public ScheduleEntry store(TrademarkRecord data) {
        return lookup(data.b());
    }

    /**
     * With a dataSource, records whose mask lacks it are skipped; without one, every record the
     * query finds is changed.
     */
    public void setConfirmed(boolean confirmed, RealmQuery<TrademarkRecord> from) {
        final Realm.Transaction tx = txRealm -> {
            for (TrademarkRecord trademark : from.findAll()) {
                if (dataSource != null && !getSources(trademark).contains(dataSource)) continue;

                trademark.a(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }
    }

    public void setSources(TrademarkRecord trademark, EnumSet<EntityType> sources) {
        final Realm.Transaction tx = txRealm -> trademark.f(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            tx.execute(realm);
        } else {
            realm.executeTransaction(tx);
        }
    }

    @Override
    public ScheduleEntry lookup(String realmId) {
        boolean ownedTransaction = false;

        if (!cacheRealm.isInTransaction()) {
            ownedTransaction = true;
            cacheRealm.beginTransaction();
        }

        try {
            // entries are keyed by content type and the trademark id
            String trademarkRealmId = UserContentType.TRADEMARK.name() + '/' + realmId;

            RealmQuery<ScheduleEntry> query = cacheRealm.where(ScheduleEntry.class);
            query.equalTo("realmId", trademarkRealmId);
            ScheduleEntry result = query.findFirst();

            if (result == null) {
                result = new ScheduleEntry();
                result.assignRealmId(trademarkRealmId);
                result.setContentType(UserContentType.TRADEMARK);
                result.assignRelatedEntityId(realmId);
                result = cacheRealm.copyToRealm(result);
            }

            if (ownedTransaction) {
                cacheRealm.commitTransaction();
            }

            return result;
        } catch (Throwable e) {
            if (ownedTransaction && cacheRealm.isInTransaction()) {
                cacheRealm.cancelTransaction();
            }

            throw e;
        }
    }

    public Realm getCacheRealm() {
        return cacheRealm;
    }

    /**
     * Returns the detached copies of the records that the cleanup over the whole table deleted,
     * not the stored trademarks.
     */
    public List<TrademarkRecord> findAll() {
        RealmQuery<TrademarkRecord> products = realm.where(TrademarkRecord.class);

        return handleUnconfirmedData(products);
    }

    /**
     * Runs in one transaction. Example with dataSource A: an unconfirmed record with mask {A, B}
     * stays with {B}, while one with {A} is copied at depth 0 (its own fields only), deleted, and
     * returned.
     */
    public List<TrademarkRecord> handleUnconfirmedData(RealmQuery<TrademarkRecord> toHandle) {
        final List<TrademarkRecord> outOfScopeData = new ArrayList<>();
        if (dataSource == null) throw new SchemaException("handleUnconfirmedData needs a data source");

        final Realm.Transaction tx = txRealm -> {
            // equalTo changes the passed query object itself, so the caller's query keeps this
            // filter.
            toHandle.equalTo("confirmed", Boolean.FALSE);

            for (TrademarkRecord result : toHandle.findAll()) {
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

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }

        if (ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    @Contract("null -> null")
    public TrademarkRecord save(TrademarkRecord trademark) {
        if (trademark == null) return null;

        List<TrademarkRecord> trademarks = saveAll(Collections.singleton(trademark));

        return trademarks == null || trademarks.isEmpty() ? null : trademarks.get(0);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements ExtendedBuilder {
        private TrademarkRepository repository = new TrademarkRepository();

        private Builder() {
        }

        @Override
        public app.store.Builder withOptions(Object data) {
            return setCacheRealm((Realm) data);
        }

        @Override
        public app.store.Builder with(Object data) {
            return setRealm((Realm) data);
        }

        @Override
        public TrademarkRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().dataRealmConfiguration());
                repository.ownsRealm = true;
            }
            if (repository.cacheRealm == null) {
                repository.cacheRealm = Realm.getInstance(AppHolder.getComponent().cacheRealmConfiguration());
                repository.ownsCacheRealm = true;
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

        public Builder setCacheRealm(Realm cacheRealm) {
            repository.cacheRealm = cacheRealm;

            return this;
        }
    }
}
