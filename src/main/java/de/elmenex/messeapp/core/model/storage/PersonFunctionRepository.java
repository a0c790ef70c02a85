/*
 * Stores PersonFunction records in one Realm, tracking each record's data sources as a bit mask
 * plus a confirmed flag. setAllConfirmed(false) resets the flag on records of the registered
 * source, and saving confirms a record and adds that source again. findAll or handleUnconfirmed
 * then removes the source from records still unconfirmed, deletes those left with no source and
 * returns detached copies. Each write reuses the caller's open transaction or runs its own. The
 * Builder opens a Realm only when none is supplied, and close closes only that one.
 */
package de.elmenex.messeapp.core.model.storage;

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

public final class PersonFunctionRepository implements ResourceHandle {

    private Realm realm;

    private boolean ownsRealm;

    /**
     * Source added on save and removed in handleUnconfirmed; setConfirmedForQuery only touches
     * records that carry it, and handleUnconfirmed refuses to run without it.
     */
    private EntityType dataSource;

    private PersonFunctionRepository() {
    }

    /**
     * Runs inside saveAll's transaction and throws SchemaException for a record that has neither a
     * registered source nor an existing source.
     */
    private void markConfirmed(Collection<PersonFunction> resources) {
        for (PersonFunction resource : resources) {
            if (dataSource == null && getSources(resource).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given PersonFunction: " + resource.getId());
            }
            addSource(resource, dataSource);
            resource.setConfirmed(true);
        }
    }

    private void addSource(PersonFunction resource, EntityType source) {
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
     * Inverse of addSource; removing a source that is not in the mask writes the same mask back.
     */
    private void removeSource(PersonFunction resource, EntityType source) {
        if (resource != null && source != null) {
            final EnumSet<EntityType> sources = getSources(resource);
            sources.remove(source);
            setSources(resource, sources);
        }
    }

    private void setConfirmed(PersonFunction resource, boolean state) {
        final Realm.Transaction transaction = (realm -> resource.setConfirmed(state));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void setAllConfirmed(boolean state) {
        setConfirmedForQuery(state, realm.where(PersonFunction.class));
    }

    /**
     * With a data source set, only records whose mask contains it are changed, so records from
     * other sources keep their flag; with none set, every record the query finds is changed.
     */
    public void setConfirmedForQuery(boolean state, RealmQuery<PersonFunction> query) {
        final Realm.Transaction transaction = (realm -> {
            for (PersonFunction resource : query.findAll()) {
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

    /**
     * The mask is kept through the record's setFlags and getFlags.
     */
    public void setSources(PersonFunction resource, EnumSet<EntityType> sources) {
        final Realm.Transaction transaction = (realm -> resource.setFlags(EntityType.toMask(sources)));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * saves one object with the registered data source
     */
    public void save(PersonFunction resource) {
        saveAll(Collections.singleton(resource));
    }

    /**
     * saves the specified objects, preferably with the registered data source
     */
    public void saveAll(Collection<PersonFunction> resources) {
        // A null collection is ignored; confirming runs before insertOrUpdate so the written rows
        // carry the new mask and flag.
        if (resources == null) {
            return;
        }
        final Realm.Transaction transaction = (realm -> {
            markConfirmed(resources);
            // saves all objects of the collection to realm
            realm.insertOrUpdate(resources);
        });
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    public EnumSet<EntityType> getSources(PersonFunction resource) {
        return EntityType.fromMask(resource.getFlags());
    }

    /**
     * A found record is also marked confirmed as a write, in its own transaction if none is open.
     */
    public PersonFunction findById(String id) {
        final RealmQuery<PersonFunction> query = realm.where(PersonFunction.class);
        query.equalTo("realmId", id);
        final PersonFunction resource = query.findFirst();
        if (resource != null) {
            setConfirmed(resource, true);
        }
        return resource;
    }

    /**
     * Handles the unconfirmed objects among all stored objects and returns copies of the deleted ones.
     */
    public List<PersonFunction> findAll() {
        return handleUnconfirmed(realm.where(PersonFunction.class));
    }

    /**
     * Removes the registered data source from the unconfirmed objects of the query, deletes those
     * left without any source and returns copies of them.
     */
    public List<PersonFunction> handleUnconfirmed(RealmQuery<PersonFunction> query) {
        // Checked before any write, so a repository built without a data source fails without
        // changing data.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }
        // copied contents
        final List<PersonFunction> result = new ArrayList<>();
        final Realm.Transaction transaction = realm -> {
            // check all objects that are not confirmed
            query.equalTo("confirmed", false);
            // The confirmed == false condition is added to the caller's RealmQuery object itself,
            // so reusing that query afterwards keeps the filter.
            for (PersonFunction resource : query.findAll()) {
                // remove source from data source mask
                removeSource(resource, dataSource);
                // if no sources are left, delete the object
                if (getSources(resource).isEmpty()) {
                    // The copy is taken before deleteFromRealm because a deleted managed object
                    // can no longer be read; depth 0 copies only the record's own fields, not
                    // linked objects.
                    result.add(realm.copyFromRealm(resource, 0));
                    resource.deleteFromRealm();
                }
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        // The list is filled inside the transaction; if executeTransaction throws, it cancels and
        // nothing is returned.
        return result;
    }

    public static final class Builder implements app.store.Builder {

        private PersonFunctionRepository repository;

        private Builder() {
            this.repository = new PersonFunctionRepository();
        }

        @Override
        public app.store.Builder with(Object value) {
            return setRealm((Realm) value);
        }

        @Override
        public PersonFunctionRepository build() {
            // A self-opened Realm comes from the app's Realm configuration and is marked as owned
            // so close releases it.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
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
