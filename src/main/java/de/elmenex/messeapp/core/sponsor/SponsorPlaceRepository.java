/*
 * Stores and updates sponsor place records in a Realm database, keeping a set of EntityType
 * sources for each record. That set is read by decoding e() with EntityType.fromMask and written
 * by passing EntityType.toMask to f. Every write runs in a Realm transaction: it runs directly
 * when one is already open and otherwise goes through executeTransaction, so saveAll can reach
 * addSource and saveSources inside its own transaction. A Builder sets the Realm and an optional
 * data source; that source decides what saveAll adds and which records setFlags touches, and
 * findUnconfirmed requires it.
 */
package de.elmenex.messeapp.core.sponsor;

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

public final class SponsorPlaceRepository implements ResourceHandle {

    /**
     * Either supplied through Builder.withRealm or opened by build; every query and transaction of
     * the repository goes through it.
     */
    private Realm      realm;
    /**
     * True only when build opened the Realm itself, so close leaves a Realm supplied by the caller
     * open.
     */
    private boolean    ownsRealm;
    /**
     * Optional, set by Builder.withSource; when null, saveAll adds no source and setFlags calls
     * a(flag) on every record of the query.
     */
    private EntityType dataSource;

    /**
     * Runs inside saveAll's transaction, so the nested saveSources calls run directly in it. A
     * record passes when a data source is set or when its decoded set already holds a source;
     * otherwise SchemaException aborts the batch, and executeTransaction cancels a transaction it
     * opened and rethrows.
     */
    private void attachAll(Collection<SponsorBindingConfig> items) {
        for (SponsorBindingConfig currentItem : items) {
            if (dataSource == null && getSources(currentItem).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given SponsorPlace: " +
                                          currentItem.getId());
            }

            addSource(currentItem, dataSource);
            currentItem.a(true);
        }
    }

    /**
     * Reads the current set, adds the source and writes the whole mask back; a null record or
     * source returns at once, and adding a source already present writes the same mask again.
     */
    private void addSource(SponsorBindingConfig place, EntityType source) {
        if (place == null || source == null) {
            return;
        }

        EnumSet<EntityType> currentFlag = getSources(place);
        currentFlag.add(source);

        saveSources(place, currentFlag);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Mirror of addSource: removing a source that is absent writes back an unchanged mask.
     */
    private void removeSource(SponsorBindingConfig place, EntityType source) {
        if (place == null || source == null) {
            return;
        }

        EnumSet<EntityType> currentFlag = getSources(place);
        currentFlag.remove(source);

        saveSources(place, currentFlag);
    }

    private void setPlaceFlag(final SponsorBindingConfig place, final boolean flag) {
        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                place.a(flag);
            }
        };

        // run directly when a transaction is already open
        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }
    }

    public void setAllFlags(boolean flag) {
        setFlags(flag, realm.where(SponsorBindingConfig.class));
    }

    /**
     * With a data source set, records whose decoded sources lack it are skipped; without one,
     * a(flag) is called on every record the query returns.
     */
    public void setFlags(final boolean flag, final RealmQuery<SponsorBindingConfig> query) {
        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (SponsorBindingConfig currentPlace : query.findAll()) {
                    if (dataSource != null && !getSources(currentPlace).contains(dataSource)) {
                        // if a data source is given, only use items of that data source
                        continue;
                    }

                    currentPlace.a(flag);
                }
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }
    }

    public void saveSources(final SponsorBindingConfig place, final EnumSet<EntityType> sources) {
        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                place.f(EntityType.toMask(sources));
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }
    }

    public void save(SponsorBindingConfig place) {
        saveAll(Collections.singleton(place));
    }

    /**
     * A null collection does nothing; attachAll runs before insertOrUpdate so the changed mask and
     * a(true) are on the objects when they are written, and if it throws, this call inserts none
     * of the batch.
     */
    public void saveAll(final Collection<SponsorBindingConfig> items) {
        if (items == null) {
            return;
        }

        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                attachAll(items);
                realm.insertOrUpdate(items);
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    public EnumSet<EntityType> getSources(SponsorBindingConfig place) {
        int value = place.e();
        return EntityType.fromMask(value);
    }

    /**
     * Returns the first record whose realmId equals placeId, or null without opening a
     * transaction; a found record first gets setPlaceFlag(result, true).
     */
    public SponsorBindingConfig findByRealmId(String placeId) {
        RealmQuery<SponsorBindingConfig> query = realm.where(SponsorBindingConfig.class);
        query.equalTo("realmId", placeId);
        SponsorBindingConfig result = query.findFirst();

        if (result != null) {
            setPlaceFlag(result, true);
        }

        return result;
    }

    /**
     * Handles the unconfirmed data of all sponsor places, see {@link #findUnconfirmed(RealmQuery)}.
     *
     * @return detached copies of the deleted sponsor places
     */
    public List<SponsorBindingConfig> findAll() {
        // Passes a query over all records to findUnconfirmed, so this call can remove sources and
        // delete records; the list holds only the deleted ones.
        RealmQuery<SponsorBindingConfig> query = realm.where(SponsorBindingConfig.class);
        return findUnconfirmed(query);
    }

    /**
     * Removes the current data source from all unconfirmed sponsor places of the query
     * and deletes those that have no data source left.
     *
     * @param query the query that selects the sponsor places to handle
     *
     * @return detached copies of the deleted sponsor places
     */
    public List<SponsorBindingConfig> findUnconfirmed(final RealmQuery<SponsorBindingConfig> query) {
        // Checked before any transaction starts, so a missing data source changes nothing.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<SponsorBindingConfig> result = new ArrayList<>();

        Realm.Transaction task = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The condition is added to the caller's query object itself, so that query keeps
                // it afterwards.
                query.equalTo("confirmed", Boolean.FALSE);

                for (SponsorBindingConfig place : query.findAll()) {
                    removeSource(place, dataSource);

                    // Example: a record whose sources were the data source and one other keeps the
                    // other and stays; one that had only the data source is left with an empty set
                    // and is deleted.
                    if (getSources(place).isEmpty()) {
                        // Copied before deleteFromRealm, since a deleted managed object can no
                        // longer be read; the detached copy is what the caller receives.
                        result.add(realm.copyFromRealm(place, 0));
                        place.deleteFromRealm();
                    }
                }
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        }
        else {
            realm.executeTransaction(task);
        }

        return result;
    }


    private SponsorPlaceRepository() {
    }


    /**
     * Holds one repository from construction, so every setter writes into it and build returns
     * that same instance on each call.
     */
    public static final class Builder implements app.store.Builder {

        private SponsorPlaceRepository repository = new SponsorPlaceRepository();

        @Override
        public app.store.Builder with(Object entity) {
            // Casts the argument, so anything that is not a Realm fails with ClassCastException.
            withRealm((Realm) entity);
            return this;
        }

        @Override
        public SponsorPlaceRepository build() {
            // Without a supplied Realm, opens one from the app component's configuration and marks
            // it owned so close releases it.
            if (repository.realm == null) {
                repository.realm    = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }

            return repository;
        }

        public Builder withSource(EntityType source) {
            repository.dataSource = source;
            return this;
        }

        public Builder withRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        private Builder() {
        }
    }

}
