/*
 * Keeps FlexNaviItemLink rows in a Realm and records, as an EntityType bit mask on each row, which
 * data sources supplied it. addBindings gives each binding a hashed id, adds the repository's
 * source to its mask and calls a(true) on it before insertOrUpdate writes it. handleUnconfirmed
 * takes that source away from rows whose confirmed field is false and deletes rows left with no
 * source. Every write runs directly when the Realm is already in a transaction and through
 * executeTransaction otherwise, so these methods can call one another inside a single transaction.
 * Instances are made only through Builder.
 */
package de.elmenex.messeapp.core.realm.flexnavi;

import android.util.Log;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;
import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Repository for managing ItemBinding objects.
 */
public final class FlexNaviItemBindingRepository implements ResourceHandle {

    /**
     * Shared by every method; either passed in through Builder or opened by build().
     */
    private Realm realm;
    /**
     * True only when build() opened the Realm itself, so close() leaves a caller's Realm open.
     */
    private boolean ownsRealm;
    /**
     * Source added to or removed from each row's mask; when null, handleUnconfirmed throws and
     * setConfirmedFor ignores sources.
     */
    private EntityType dataSource;

    private FlexNaviItemBindingRepository() {
    }

    private void addSource(FlexNaviItemLink binding, EntityType source) {
        if (binding != null && source != null) {
            final EnumSet<EntityType> sources = getSources(binding);
            sources.add(source);
            saveSources(binding, sources);
        }
    }

    /**
     * Runs inside addBindings' transaction. With a null dataSource, a binding that already has
     * sources passes the check, but addSource does nothing, so its mask stays unchanged. A binding
     * with neither a source nor a dataSource throws SchemaException, which leaves before
     * insertOrUpdate runs for the batch.
     */
    private void attachItems(final Collection<FlexNaviItemLink> itemBindings) {
        for (final FlexNaviItemLink binding : itemBindings) {
            assignId(binding);
            // if a data source is available, attach it to the binding object to be able to remove it later if not found.
            if (dataSource != null || !getSources(binding).isEmpty()) {
                addSource(binding, dataSource);
            } else {
                throw new SchemaException("there is no data source specified for the given FlexNaviItemBinding: " + binding.getId());
            }
            // binding was found in items, so confirm it
            binding.a(true);
        }
    }

    private void removeSource(FlexNaviItemLink binding, EntityType source) {
        if (binding != null && source != null) {
            final EnumSet<EntityType> sources = getSources(binding);
            sources.remove(source);
            saveSources(binding, sources);
        }
    }


    public void setAllConfirmed(boolean confirmed) {
        final RealmQuery<FlexNaviItemLink> query = realm.where(FlexNaviItemLink.class);
        setConfirmedFor(confirmed, query);
    }

    /**
     * Only rows of the query whose mask contains dataSource are changed, or every row when
     * dataSource is null; with dataSource X, a row with sources {X, Y} is changed and one with {Y}
     * is skipped.
     */
    public void setConfirmedFor(final boolean confirmed, final RealmQuery<FlexNaviItemLink> query) {
        Realm.Transaction transaction = r -> {
            for (final FlexNaviItemLink binding : query.findAll()) {
                if (dataSource == null || getSources(binding).contains(dataSource)) {
                    binding.a(confirmed);
                }
            }
        };
        // Realm does not allow nested transactions, so the body runs directly inside an open one
        // and is wrapped otherwise.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public List<FlexNaviItemLink> getUnconfirmedBindings() {

        final RealmQuery<FlexNaviItemLink> query = realm.where(FlexNaviItemLink.class);
        return handleUnconfirmed(query);
    }

    public void saveSources(final FlexNaviItemLink binding, final EnumSet<EntityType> sources) {
        Realm.Transaction transaction = r -> binding.f(EntityType.toMask(sources));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Adds a confirmed == false filter to the caller's query, which changes that query object.
     * With dataSource X, a matching row with {X, Y} becomes {Y} and stays, while {X} becomes empty
     * and the row is deleted; the result holds detached copies of the deleted rows only.
     */
    public List<FlexNaviItemLink> handleUnconfirmed(final RealmQuery<FlexNaviItemLink> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<FlexNaviItemLink> deleted = new ArrayList<>();
        Realm.Transaction transaction = r -> {
            query.equalTo("confirmed", false);
            for (final FlexNaviItemLink binding : query.findAll()) {
                // remove the source, which is no longer available
                removeSource(binding, dataSource);

                // if there is no source left, then remove the binding
                final EnumSet<EntityType> sources = getSources(binding);
                if (sources.isEmpty()) {
                    // The copy has to come before deleteFromRealm because a deleted managed object
                    // can no longer be read; depth 0 copies only the object's own fields and
                    // leaves its links null.
                    deleted.add(r.copyFromRealm(binding, 0));
                    binding.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return deleted;
    }

    @Override
    public void close() {
        if (ownsRealm){
            realm.close();
        }
    }

    public void addBinding(FlexNaviItemLink binding) {
        addBindings(Collections.singleton(binding));
    }

    /**
     * Removes every link whose child or parent is null, logging each one before the bulk delete.
     */
    public void deleteInvalidEntries() {
        Realm.Transaction transaction = r -> {
            RealmQuery<FlexNaviItemLink> query = r.where(FlexNaviItemLink.class);
            query.isNull("child");
            query.or();
            query.isNull("parent");
            RealmResults<FlexNaviItemLink> elements = query.findAll();
            for (FlexNaviItemLink elem : elements) {
                Log.w("FlexNaviItemBinding", "deleting invalid entry: " + elem.b());
            }

            elements.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * A null collection is a no-op; ids and masks are set on the objects before insertOrUpdate, so
     * the stored rows carry them.
     */
    public void addBindings(final Collection<FlexNaviItemLink> itemBindings) {
        if (itemBindings == null) {
            return;
        }
        Realm.Transaction transaction = r -> {
            attachItems(itemBindings);
            r.insertOrUpdate(itemBindings);
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * The id is a hash of the three concatenated values, so the same inputs always give the same
     * id.
     */
    public void assignId(final FlexNaviItemLink binding) {
        binding.c(HexUtils.md5(binding.g4().getId() + binding.H5().getId() + binding.X4()));
    }

    public EnumSet<EntityType> getSources(final FlexNaviItemLink binding) {
        return EntityType.fromMask(binding.e());
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each Builder wraps one repository and build() returns that same instance, so calling build()
     * twice hands back the same object.
     */
    public static final class Builder implements app.store.Builder {

        private FlexNaviItemBindingRepository repository;

        private Builder() {
            this.repository = new FlexNaviItemBindingRepository();
        }

        public Builder setSource(EntityType source) {
            repository.dataSource = source;
            return this;
        }

        public Builder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        /**
         * Any argument that is not a Realm fails with ClassCastException.
         */
        @Override
        public app.store.Builder with(Object object) {
            setRealm((Realm) object);
            return this;
        }

        @Override
        public FlexNaviItemBindingRepository build() {
            // create realm instance (if none is set)
            if (repository.realm == null) {
                // Only a Realm opened here is marked as owned and later closed by close().
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }
    }
}
