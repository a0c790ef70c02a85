/*
 * Stores Person records in a main Realm using the same source mask and confirm-and-sweep cycle as
 * the other repositories. It also acts as a Store that maps each person to a ScheduleEntry kept in
 * a separate cache Realm. saveAll drives its transaction by hand so it can return the managed
 * copies from copyToRealmOrUpdate and cancel only a transaction it began. store and lookup create
 * the cache entry on first request. The Builder opens either Realm from app configuration when
 * none is supplied, and close closes only those it opened.
 */
package de.elmenex.messeapp.core.model.storage;

import android.util.Log;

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

public final class PersonRepository implements ResourceHandle, Store<Person, ScheduleEntry> {

    private Realm realm;

    private boolean ownsRealm;

    /**
     * Separate Realm that holds ScheduleEntry records; only lookup and close use it.
     */
    private Realm cacheRealm;

    private boolean ownsCacheRealm;

    private EntityType dataSource;

    private PersonRepository() {
    }

    /**
     * For each incoming person it looks up the stored row with the same realmId and copies its
     * localVersion onto the incoming object before copyToRealmOrUpdate overwrites that row. A
     * person not yet stored keeps its own value. It throws SchemaException like the other
     * repositories when no source can be recorded.
     */
    private void confirmAll(Collection<Person> resources) {
        for (Person resource : resources) {
            if (dataSource == null && getSources(resource).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Person: " + resource.getId());
            }
            RealmQuery<Person> query = realm.where(Person.class);
            query.equalTo("realmId", resource.getRealmId());
            copyVersion(query.findFirst(), resource);
            addSource(resource, dataSource);
            resource.setConfirmed(true);
        }
    }

    private void removeSource(Person resource, EntityType source) {
        if (resource != null && source != null) {
            final EnumSet<EntityType> sources = getSources(resource);
            sources.remove(source);
            setSources(resource, sources);
        }
    }

    private void copyVersion(Person source, Person target) {
        if (source != null && target != null) {
            target.setLocalVersion(source.getLocalVersion());
        }
    }

    private void setConfirmed(Person resource, boolean state) {
        final Realm.Transaction transaction = (realm -> resource.setConfirmed(state));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void addSource(Person resource, EntityType source) {
        if (resource != null && source != null) {
            final EnumSet<EntityType> sources = getSources(resource);
            sources.add(source);
            setSources(resource, sources);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The or() joins the two null checks, so a row is deleted when displayName or orderKey is
     * null, and each deleted id is logged first.
     */
    public void deleteInvalidEntries() {
        final Realm.Transaction transaction = (realm -> {
            final RealmQuery<Person> query = realm.where(Person.class);
            query.isNull("displayName");
            query.or();
            query.isNull("orderKey");
            final RealmResults<Person> list = query.findAll();
            for (Person person : list) {
                Log.w("Person", "deleting invalid entry: " + person.getRealmId());
            }
            list.deleteAllFromRealm();
        });
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Store one object with the registered data source.
     */
    @Contract("null -> null")
    public Person save(Person resource) {
        // Returns the managed copy produced by saveAll, or null for null input.
        if (resource == null) {
            return null;
        }
        final List<Person> list = saveAll(Collections.singleton(resource));
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Save the specified objects, preferably with the registered data source
     */
    @Contract("null -> null")
    public List<Person> saveAll(Collection<Person> resources) {
        if (resources == null) {
            return null;
        }
        // Begins a transaction only when none is open. A caller's open transaction is left for the
        // caller to commit or cancel, while on any error a transaction begun here is cancelled and
        // the error rethrown.
        boolean isLocalTransaction = !realm.isInTransaction();
        if (isLocalTransaction) {
            realm.beginTransaction();
        }
        try {
            confirmAll(resources);
            // saves all objects of the collection to realm
            final List<Person> result = realm.copyToRealmOrUpdate(resources);
            // The list from copyToRealmOrUpdate holds managed objects, and the objects passed in
            // stay unmanaged.
            if (isLocalTransaction) {
                realm.commitTransaction();
            }
            return result;
        } catch (Throwable e) {
            if (isLocalTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * A found person is also marked confirmed as a write, in its own transaction if none is open.
     */
    public Person findById(String id) {
        final RealmQuery<Person> query = realm.where(Person.class);
        query.equalTo("realmId", id);
        final Person resource = query.findFirst();
        if (resource != null) {
            setConfirmed(resource, true);
        }
        return resource;
    }

    public EnumSet<EntityType> getSources(Person resource) {
        return EntityType.fromMask(resource.getDataSources());
    }

    public void setAllConfirmed(boolean state) {
        setConfirmedForQuery(state, realm.where(Person.class));
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * With a data source set, only persons whose mask contains it are changed; with none, every
     * person the query finds is changed.
     */
    public void setConfirmedForQuery(boolean state, RealmQuery<Person> query) {
        final Realm.Transaction transaction = (realm -> {
            for (Person resource : query.findAll()) {
                if (dataSource == null || getSources(resource).contains(dataSource)) {
                    resource.setConfirmed(state);
                }
            }
        });
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void setSources(Person resource, EnumSet<EntityType> sources) {
        final Realm.Transaction transaction = (realm -> resource.setDataSources(EntityType.toMask(sources)));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public Realm getCacheRealm() {
        return cacheRealm;
    }

    /**
     * Handles the unconfirmed objects among all stored objects and returns copies of the deleted ones.
     */
    public List<Person> findAll() {
        return handleUnconfirmed(realm.where(Person.class));
    }

    /**
     * Removes the registered data source from the unconfirmed objects of the query, deletes those
     * left without any source and returns copies of them.
     */
    public List<Person> handleUnconfirmed(RealmQuery<Person> query) {
        // Throws before any write when no data source is registered.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }
        // copied contents
        final List<Person> result = new ArrayList<>();
        final Realm.Transaction transaction = (realm -> {
            // check all objects that are not confirmed
            query.equalTo("confirmed", false);
            // The confirmed == false condition was just added to the caller's query object itself;
            // removing the source goes through setSources, which runs directly inside this
            // transaction.
            for (Person resource : query.findAll()) {
                // remove source from data source mask
                removeSource(resource, dataSource);
                // if no sources are left, delete the object
                if (getSources(resource).isEmpty()) {
                    // The depth-0 copy is taken before deletion because a deleted managed object
                    // can no longer be read.
                    result.add(realm.copyFromRealm(resource, 0));
                    resource.deleteFromRealm();
                }
            }
        });
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return result;
    }

    @Override
    public ScheduleEntry store(Person resource) {
        // Uses only the person's realmId, so a null person throws NullPointerException.
        return lookup(resource.getRealmId());
    }

    /**
     * Returns the cached entry for the person with the given id, creating it if missing.
     */
    @Override
    public ScheduleEntry lookup(String id) {
        boolean isLocalTransaction = !cacheRealm.isInTransaction();
        if (isLocalTransaction) {
            cacheRealm.beginTransaction();
        }
        try {
            // The cache key prefixes the person id with the content type name, so id "42" becomes
            // "PERSON/42".
            final String realmId = UserContentType.PERSON.name() + "/" + id;
            final RealmQuery<ScheduleEntry> query = cacheRealm.where(ScheduleEntry.class);
            query.equalTo("realmId", realmId);
            ScheduleEntry entry = query.findFirst();
            // Only when no entry exists is one built unmanaged, filled with key, type and person
            // id, and copied into the cache Realm. The managed copy is returned, so repeated calls
            // with the same id return the same stored entry.
            if (entry == null) {
                entry = new ScheduleEntry();
                entry.assignRealmId(realmId);
                entry.setContentType(UserContentType.PERSON);
                entry.assignRelatedEntityId(id);
                entry = cacheRealm.copyToRealm(entry);
            }
            // Commits only a transaction begun here; inside a caller's transaction a new entry
            // becomes visible when the caller commits.
            if (isLocalTransaction) {
                cacheRealm.commitTransaction();
            }
            return entry;
        } catch (Throwable e) {
            if (isLocalTransaction && cacheRealm.isInTransaction()) {
                cacheRealm.cancelTransaction();
            }
            throw e;
        }
    }

    @Override
    public void close() {
        // Each Realm is closed only if build opened it, so Realms passed in stay open for their
        // owners.
        if (ownsRealm) {
            realm.close();
        }
        if (ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    public static final class Builder implements ExtendedBuilder {
        private PersonRepository repository;

        private Builder() {
            this.repository = new PersonRepository();
        }

        /**
         * The options value is cast to Realm and becomes the cache Realm, so any other type throws
         * ClassCastException.
         */
        @Override
        public app.store.Builder withOptions(Object value) {
            return setCacheRealm((Realm) value);
        }

        @Override
        public app.store.Builder with(Object value) {
            return setRealm((Realm) value);
        }

        /**
         * The main Realm comes from the app's Realm configuration and the cache Realm from its
         * cache configuration, each opened only when not supplied.
         */
        @Override
        public PersonRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            if (repository.cacheRealm == null) {
                repository.cacheRealm = Realm.getInstance(AppHolder.getComponent().getCacheConfiguration());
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
