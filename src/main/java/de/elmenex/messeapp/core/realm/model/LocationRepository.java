/*
 * Writes and prunes Location records in one Realm and tracks each record's data sources as an int
 * mask. insertAll gives each record an id derived from its content, adds the builder's source,
 * marks it confirmed, and upserts it. setConfirmed and takeUnconfirmed let one source flag its
 * records and later remove and return those that lost every source. LocationBuilder opens the
 * default Realm when none is given, and close() closes only that one. Writes join a transaction
 * already open on the Realm or else run their own.
 */
package de.elmenex.messeapp.core.realm.model;

import app.store.Builder;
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

import app.util.HexUtils;

/**
 * Repository for CRUD operations of Locations.
 */
public final class LocationRepository implements ResourceHandle {

    /**
     * closeRealm is true only when build() opened the Realm.
     */
    private Realm realm;
	private boolean closeRealm;

    /**
     * Source this repository acts for. It may be null for insertAll when records carry their own
     * source, but takeUnconfirmed throws without it.
     */
    private EntityType source;

    /**
     * Assigns each passed location its id, adds this repository's source to it and marks it confirmed.
     * Throws if neither the repository nor the location has a source.
     */
    private void prepareLocations(Collection<Location> locs) {
        for (Location loc : locs) {
            // assignId runs before the check, so the error message reports the derived id.
            assignId(loc);
            if (source == null && getSources(loc).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Location: " + loc.getId());
            }

            addSource(loc, source);
            loc.a(true);
        }
    }

    /**
     * A null location or null source makes this a no-op; otherwise the changed mask is written
     * back through setSources.
     */
    private void removeSource(Location loc, EntityType source) {
        if (loc != null && source != null) {
            EnumSet<EntityType> sources = getSources(loc);
            sources.remove(source);
            setSources(loc, sources);
        }
    }

    private void addSource(Location loc, EntityType source) {
        if (loc != null && source != null) {
            EnumSet<EntityType> sources = getSources(loc);
            sources.add(source);
            setSources(loc, sources);
        }
    }

    public static LocationBuilder builder() {
        return new LocationBuilder();
    }

    /**
     * Derives the id of the location from its name, type and param string.
     */
    public void assignId(Location l) {
        // Reads name, type and params through h(), K0() and f8(). A null part becomes the text
        // null in the concatenation. Equal content always hashes to the same id, so insertOrUpdate
        // replaces an existing record instead of adding a second one.
        String combination = l.h() + l.K0() + l.f8();
        l.c(HexUtils.md5(combination));
    }

    public EnumSet<EntityType> getSources(Location location) {
        return EntityType.fromMask(location.e());
    }

    /**
     * Applies setConfirmed to every Location in the Realm.
     */
    public void setAllConfirmed(boolean confirmed) {
        RealmQuery<Location> q = realm.where(Location.class);

        setConfirmed(confirmed, q);
    }

    /**
     * Runs takeUnconfirmed over all Location records.
     */
    public List<Location> getUnconfirmed() {
        RealmQuery<Location> q = realm.where(Location.class);
        return takeUnconfirmed(q);
    }

    // sets the flag on the queried locations of this repository's source (on all of them without a source)
    public void setConfirmed(boolean confirmed, RealmQuery<Location> methQ) {
        Realm.Transaction setter = realm -> {
            for (Location loc : methQ.findAll()) {
                if (source == null || getSources(loc).contains(source)) {
                    loc.a(confirmed);
                }
            }
        };

        if (realm.isInTransaction()) {
            setter.execute(realm);
        }
        else {
            realm.executeTransaction(setter);
        }
    }

    /**
     * Converts the set with EntityType.toMask and writes it through f(), joining an open
     * transaction if there is one.
     */
    public void setSources(Location location, EnumSet<EntityType> sources) {
        Realm.Transaction setter = realm -> location.f(EntityType.toMask(sources));
        if (realm.isInTransaction()) {
            setter.execute(realm);
        }
        else {
            realm.executeTransaction(setter);
        }
    }

    /**
     * Adds a confirmed == false filter to the passed query object. Each match loses this
     * repository's source; matches left with no source are returned as detached copies and
     * deleted. Matches still held by another source stay stored.
     */
    public List<Location> takeUnconfirmed(RealmQuery<Location> methQ) {
        if (source == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        List<Location> result = new ArrayList<>();

        Realm.Transaction handler = realm -> {
            methQ.equalTo("confirmed", false);

            for (Location loc : methQ.findAll()) {

                // remove us as source of the saved entity
                removeSource(loc, source);


                if (getSources(loc).isEmpty()) {
                    // Copied before deletion because a deleted managed object can no longer be
                    // read; depth 0 copies only the object's own fields.
                    result.add(realm.copyFromRealm(loc, 0));

                    // delete the record that has no source left
                    loc.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            handler.execute(realm);
        }
        else {
            realm.executeTransaction(handler);
        }

        return result;
    }

    public void insert(Location loc) {
        insertAll(Collections.singleton(loc));
    }

    /**
     * Null input is ignored. Preparation and upsert share one transaction, so a SchemaException
     * from prepareLocations aborts the whole batch. Inside a caller's open transaction, the
     * exception propagates to that caller.
     */
    public void insertAll(Collection<Location> locs) {
        if (locs == null) {
            return;
        }

        Realm.Transaction insert = realm -> {
            prepareLocations(locs);
            realm.insertOrUpdate(locs);
        };

        if (realm.isInTransaction()) {
            insert.execute(realm);
        }
        else {
            realm.executeTransaction(insert);
        }
    }

    /**
     * Fills one repository instance; every build() call returns that same instance.
     */
    public static final class LocationBuilder implements Builder {

        private LocationRepository repository = new LocationRepository();

        public LocationBuilder setSource(EntityType source) {
            repository.source = source;
            return this;
        }

        public LocationBuilder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        @Override
        public Builder with(Object context) {
            setRealm((Realm) context);
            return this;
        }
        @Override
        public LocationRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig());
                repository.closeRealm = true;
            }
            return repository;
        }

        private LocationBuilder() {}
    }

    /**
     * A Realm passed in through the builder is left open for its owner.
     */
    @Override
    public void close() {
        if (closeRealm) {
            realm.close();
        }
    }

    private LocationRepository() {}
}
