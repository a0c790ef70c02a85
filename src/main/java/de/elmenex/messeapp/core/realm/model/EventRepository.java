/*
 * Keeps SectionPart records in a main Realm and ScheduleEntry cache records in a second Realm.
 * Each SectionPart carries its data sources as an int mask. Instances come only from EventBuilder,
 * whose build() opens a default Realm for any Realm not supplied and marks it for close() to
 * release. saveAll stamps records with the builder's source before upserting them. takeUnconfirmed
 * strips that source from records whose confirmed field is false, then deletes and returns those
 * left with no source. Every write joins a transaction already open on the target Realm or else
 * runs its own.
 */
package de.elmenex.messeapp.core.realm.model;

import app.store.Builder;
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

/**
 * CRUD repository for Event entities.
 * The cache entries for the events are kept in a separate cache realm.
 */
public final class EventRepository implements ResourceHandle, Store<SectionPart, ScheduleEntry> {

    /**
     * closeRealm is true only when build() opened this Realm, so close() never closes a Realm the
     * caller passed in.
     */
    private Realm realm;
    private boolean closeRealm;
    /**
     * Cache Realm for ScheduleEntry records, with the same ownership rule as the main Realm.
     */
    private Realm cacheRealm;
    private boolean closeCacheRealm;

    /**
     * Source this repository acts for. A null source is accepted by saveAll for records that
     * already carry a source, and by setConfirmed, but takeUnconfirmed rejects it.
     */
    private EntityType source;

    /**
     * Runs inside saveAll's transaction before the upsert. A record passes only if the repository
     * has a source or the record already has one; with a null repository source, addSource leaves
     * the mask unchanged.
     */
    private void prepareEvents(Collection<SectionPart> events) {
        for (SectionPart event : events) {
            if (source == null && getSources(event).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Event: " + event.getId());
            }

            addSource(event, source);
            event.a(true);
        }
    }

    /**
     * Read-modify-write of the mask; a null event or null source makes this a no-op.
     */
    private void removeSource(SectionPart event, EntityType source) {
        if (event != null && source != null) {
            EnumSet<EntityType> sources = getSources(event);
            sources.remove(source);
            setSources(event, sources);
        }
    }

    /**
     * Runs the setter directly when a transaction is already open, so no second transaction is
     * begun inside it.
     */
    private void setEventConfirmed(SectionPart event, boolean confirmed) {
        Realm.Transaction setter = realm1 -> event.a(confirmed);

        if (realm.isInTransaction()) {
            setter.execute(realm);
        }
        else {
            realm.executeTransaction(setter);
        }
    }

    /**
     * Adding a source the record already has writes back the same mask.
     */
    private void addSource(SectionPart event, EntityType source) {
        if (event != null && source != null) {
            EnumSet<EntityType> sources = getSources(event);
            sources.add(source);
            setSources(event, sources);
        }
    }

    public static EventBuilder builder() {
        return new EventBuilder();
    }

    /**
     * Matches the primary-key column realmId. On a hit, a(true) is called on the record inside a
     * write; a miss returns null and writes nothing.
     */
    public SectionPart findById(String id) {
        RealmQuery<SectionPart> q = realm.where(SectionPart.class);
        q.equalTo("realmId", id);

        SectionPart r = q.findFirst();
        if (r != null) {
            setEventConfirmed(r, true);
        }

        return r;
    }

    /**
     * Builds the set from the record's int mask; addSource and removeSource always write their
     * change back through setSources.
     */
    public EnumSet<EntityType> getSources(SectionPart event) {
        return EntityType.fromMask(event.e());
    }

    /**
     * Applies setConfirmed to every SectionPart in the main Realm.
     */
    public void setAllConfirmed(boolean confirmed) {
        RealmQuery<SectionPart> q = realm.where(SectionPart.class);

        setConfirmed(confirmed, q);
    }

    /**
     * With a null source every queried record gets a(confirmed); otherwise only records whose mask
     * contains this repository's source do, so a source leaves other sources' records alone.
     */
    public void setConfirmed(boolean confirmed, RealmQuery<SectionPart> q) {
        Realm.Transaction setter = realm -> {
            for (SectionPart ev : q.findAll()) {
                if (source == null || getSources(ev).contains(source)) {
                    ev.a(confirmed);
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
     * Converts the set with EntityType.toMask and writes it through f() inside a transaction,
     * joining an open one if present.
     */
    public void setSources(SectionPart event, EnumSet<EntityType> sources) {
        Realm.Transaction setter = realm -> event.f(EntityType.toMask(sources));
        if (realm.isInTransaction()) {
            setter.execute(realm);
        }
        else {
            realm.executeTransaction(setter);
        }
    }

    /**
     * Uses only the value of event.b() as the external id for lookup; nothing is written to the
     * main Realm.
     */
    @Override
    public ScheduleEntry store(SectionPart event) {
        /* store in cache realm */
        return lookup(event.b());
    }

    /**
     * Get-or-create in the cache Realm. The key is EVENT/ plus extId, so extId 42 gives EVENT/42.
     * Repeated calls with one id return the same record, because only a miss creates and copies in
     * a new entry. This method begins, commits or cancels a transaction only if none was open on
     * entry; a caller's transaction is left for the caller to finish.
     */
    @Override
    public ScheduleEntry lookup(String extId) {
        boolean ownTransaction = !cacheRealm.isInTransaction();
        if (ownTransaction) {
            cacheRealm.beginTransaction();
        }

        try {
            String compId = UserContentType.EVENT.name() + "/" + extId;
            RealmQuery<ScheduleEntry> q = cacheRealm.where(ScheduleEntry.class);
            q.equalTo("realmId", compId);

            ScheduleEntry result = q.findFirst();
            if (result == null) {
                ScheduleEntry newCacheMate = new ScheduleEntry();
                newCacheMate.assignRealmId(compId);
                newCacheMate.setContentType(UserContentType.EVENT);
                newCacheMate.assignRelatedEntityId(extId);

                result = cacheRealm.copyToRealm(newCacheMate);
            }

            if (ownTransaction) {
                cacheRealm.commitTransaction();
            }

            return result;
        }
        catch (Throwable t) {
            // cancelTransaction needs an open transaction, hence the isInTransaction check; the
            // original Throwable is then rethrown unchanged.
            if (ownTransaction && cacheRealm.isInTransaction()) {
                cacheRealm.cancelTransaction();
            }
            throw t;
        }
    }

    /**
     * Runs takeUnconfirmed over all SectionPart records in the main Realm.
     */
    public List<SectionPart> getUnconfirmed() {
        RealmQuery<SectionPart> q = realm.where(SectionPart.class);
        return takeUnconfirmed(q);
    }

    /**
     * Adds a confirmed == false filter to the passed query object itself. For each match, this
     * repository's source is removed. Records left with no source are copied out detached and
     * deleted, so the list holds exactly the removed records. Records still held by another source
     * stay stored and are not returned.
     */
    public List<SectionPart> takeUnconfirmed(RealmQuery<SectionPart> q) {
        if (source == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        List<SectionPart> result = new ArrayList<>();

        Realm.Transaction handler = realm -> {
            q.equalTo("confirmed", false);

            for (SectionPart event : q.findAll()) {

                // remove us as source of the saved entity
                removeSource(event, source);

                if (getSources(event).isEmpty()) {
                    // The copy is taken before deleteFromRealm because a deleted managed object
                    // can no longer be read. Depth 0 copies only the object's own fields.
                    result.add(realm.copyFromRealm(event, 0));

                    // delete the record that has no source left
                    event.deleteFromRealm();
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

    /**
     * Fills one repository instance; every build() call returns that same instance.
     */
    public static final class EventBuilder implements ExtendedBuilder {

        private EventRepository repository = new EventRepository();

        public EventBuilder setSource(EntityType source) {
            repository.source = source;
            return this;
        }

        public EventBuilder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        public EventBuilder setCacheRealm(Realm cacheRealm) {
            repository.cacheRealm = cacheRealm;
            return this;
        }

        @Override
        public Builder with(Object context) {
            setRealm((Realm) context);
            return this;
        }
        @Override
        public Builder withOptions(Object options) {
            setCacheRealm((Realm) options);
            return this;
        }
        @Override
        public EventRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig());
                repository.closeRealm = true;
            }

            if (repository.cacheRealm == null) {
                repository.cacheRealm = Realm.getInstance(AppHolder.getComponent().getCacheRealmConfig());
                repository.closeCacheRealm = true;
            }

            return repository;
        }

        private EventBuilder() {}
    }

    /**
     * Closes just the Realms build() opened.
     */
    @Override
    public void close() {
        if (closeRealm) {
            realm.close();
        }
        if (closeCacheRealm) {
            cacheRealm.close();
        }
    }

    /**
     * Delegates with a one-element collection and returns its managed copy, or null for null input
     * or an empty result.
     */
    @Contract("null -> null")
    public SectionPart save(SectionPart event) {
        if (event == null) {
            return null;
        }
        List<SectionPart> l = saveAll(Collections.singleton(event));
        if (l != null && !l.isEmpty()) {
            return l.get(0);
        }
        return null;
    }

    /**
     * Upserts by primary key after prepareEvents stamps each record, returning the managed copies.
     * Null input returns null without touching the Realm.
     */
    @Contract("null -> null")
    public List<SectionPart> saveAll(Collection<SectionPart> events) {
        if (events == null) {
            return null;
        }

        boolean ownTransaction = !realm.isInTransaction();
        if (ownTransaction) {
            realm.beginTransaction();
        }

        try {
            prepareEvents(events);
            List<SectionPart> result = realm.copyToRealmOrUpdate(events);

            if (ownTransaction) {
                realm.commitTransaction();
            }

            return result;
        }
        catch (Throwable t) {
            if (ownTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw t;
        }
    }

    /**
     * Private, so instances only come from EventBuilder.
     */
    private EventRepository() {
    }
}
