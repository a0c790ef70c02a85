/*
 * Stores Stand entries in Realm and tracks, as an EntityType bit mask per stand, which sync
 * sources still supply each one. Entries are marked unconfirmed with setAllConfirmed(false) and
 * re-confirmed when saved or looked up by id. collectUnconfirmed then drops this repository's
 * source from the rest and deletes those left without any source. Write helpers join an open
 * transaction or otherwise run in their own, while saveStands manages its transaction by hand so
 * it can return the stored objects.
 */
package de.elmenex.messeapp.core.stand;

import android.util.Log;

import app.store.Builder;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class StandRepository implements ResourceHandle {
    private Realm realm;
    /**
     * True only when build opened the realm; close then releases it, and a realm supplied by the
     * caller is left open.
     */
    private boolean ownsRealm;
    private EntityType dataSource;

    public static final class StandRepositoryBuilder implements Builder {
        private StandRepository instance = new StandRepository();

        @Override
        public Builder with(Object realm) {
            return this.setRealm((Realm) realm);
        }

        @Override
        public StandRepository build() {
            if (instance.realm == null) {
                instance.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                instance.ownsRealm = true;
            }

            return instance;
        }

        public StandRepositoryBuilder setRealm(Realm realm) {
            instance.realm = realm;
            return this;
        }

        public StandRepositoryBuilder setDataSource(EntityType type) {
            instance.dataSource = type;
            return this;
        }

        private StandRepositoryBuilder() {
        }
    }

    private StandRepository() {
    }

    /**
     * No key or local version is assigned here; stands keep the realmId they arrive with.
     */
    private void prepareStands(Collection<Stand> itemsToPrepare) {
        for (Stand stand : itemsToPrepare) {

            // either provide a data source here, first, or specify it in the stand info before.
            if (dataSource == null && this.getDataSources(stand).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Stand: " + stand.getId());
            }

            this.addDataSource(stand, dataSource);
            stand.setConfirmed(true);
        }
    }

    private void addDataSource(Stand stand, EntityType source) {
        if (stand == null || source == null) {
            return;
        }

        EnumSet<EntityType> dataSources = this.getDataSources(stand);
        dataSources.add(source);

        this.setDataSources(stand, dataSources);
    }

    public static StandRepositoryBuilder builder() {
        return new StandRepositoryBuilder();
    }

    private void removeDataSource(Stand stand, EntityType source) {
        if (stand == null || source == null) {
            return;
        }

        EnumSet<EntityType> dataSources = this.getDataSources(stand);
        dataSources.remove(source);

        this.setDataSources(stand, dataSources);
    }

    private void setStandConfirmed(Stand stand, boolean aBoolean) {
        Realm.Transaction transaction = (realm) -> stand.setConfirmed(aBoolean);

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void setAllConfirmed(boolean confirmed) {
        this.setConfirmed(confirmed, realm.where(Stand.class));
    }

    public void setConfirmed(boolean confirmed, RealmQuery<Stand> query) {
        Realm.Transaction transaction = (realm) -> {
            for (Stand stand : query.findAll()) {
                // With no data source set, every stand is changed; otherwise only stands that list
                // this source change.
                if (dataSource == null || getDataSources(stand).contains(dataSource)) {
                    stand.setConfirmed(confirmed);
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Appends confirmed == false to the caller's query object. Each match loses this repository's
     * source, and those left with none are deleted and returned as detached depth-0 copies, taken
     * before deletion invalidates them. For example, with source A, {A, B} keeps {B}, while {A}
     * alone is deleted and returned.
     */
    public List<Stand> collectUnconfirmed(RealmQuery<Stand> query) {

        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        List<Stand> unconfirmedStands = new ArrayList<>();
        Realm.Transaction transaction = (realm) -> {
            query.equalTo("confirmed", Boolean.FALSE);

            for (Stand stand : query.findAll()) {
                removeDataSource(stand, dataSource);

                if (getDataSources(stand).isEmpty()) {
                    unconfirmedStands.add(realm.copyFromRealm(stand, 0));
                    stand.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }

        return unconfirmedStands;
    }

    public void setDataSources(Stand stand, EnumSet<EntityType> dataSources) {
        Realm.Transaction transaction = (realm) -> stand.setFlags(EntityType.toMask(dataSources));

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Contract("null -> null")
    public List<Stand> saveStands(Collection<Stand> itemsToSave) {
        if (itemsToSave == null) {
            return null;
        }

        // Begins a transaction only when none is open and remembers that, so only this call
        // commits or cancels it.
        boolean doTransaction = !this.realm.isInTransaction();
        if (doTransaction) {
            this.realm.beginTransaction();
        }

        try {
            this.prepareStands(itemsToSave);

            // Returns managed copies bound to this realm, not the passed objects; they stay usable
            // only while the realm is open.
            List<Stand> savedItems = this.realm.copyToRealmOrUpdate(itemsToSave);

            if (doTransaction) {
                this.realm.commitTransaction();
            }

            return savedItems;

        } finally {
            // The transaction is still open here only when prepareStands or the copy threw before
            // the commit. Cancelling discards the partial batch, and an outer transaction is left
            // to its owner.
            if (doTransaction && this.realm.isInTransaction()) {
                this.realm.cancelTransaction();
            }
        }
    }

    @Override
    public void close() {
        if (this.ownsRealm) {
            this.realm.close();
        }
    }

    public void deleteInvalidStands() {
        Realm.Transaction transaction = (realm) -> {
            RealmQuery<Stand> query = realm.where(Stand.class);

            // Deletes every stand whose "hall" column is null, logging each id first.
            query.isNull("hall");

            RealmResults<Stand> standsToDelete = query.findAll();
            for (Stand stand : standsToDelete) {
                Log.w("Stand", "deleting invalid entry: " + stand.getRealmId());
            }

            standsToDelete.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);

        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Looking a stand up also marks it confirmed in a write transaction, so a stand read during a
     * sync is not removed by collectUnconfirmed.
     */
    public Stand findByRealmId(String id) {
        RealmQuery<Stand> query = realm.where(Stand.class);
        query.equalTo("realmId", id);

        Stand result = query.findFirst();
        if (result != null) {
            this.setStandConfirmed(result, true);
        }

        return result;
    }

    public List<Stand> listUnconfirmed() {
        return this.collectUnconfirmed(realm.where(Stand.class));
    }

    /**
     * Decodes the stand's flags mask into a set; addDataSource and removeDataSource change that
     * set and write it back through setDataSources.
     */
    public EnumSet<EntityType> getDataSources(Stand stand) {
        return EntityType.fromMask(stand.getFlags());
    }
}
