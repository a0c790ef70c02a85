package de.elmenex.messeapp.core.stand;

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
import java.util.EnumSet;
import java.util.List;

/**
 * Store for {@link StandBinding}s.
 * Allows to save single or many {@link StandBinding}s into the database.
 * {@link StandBinding}s are bindings between a {@link de.elmenex.messeapp.core.exhibitor.ExhibitorRecord} and a
 * specific {@link Stand}.
 * If a {@link StandBinding} got imported from a specific data source, the flags will be set automatically.
 * If the method {@link StandBindingStore#updateBindingKey(StandBinding)} gets called, the realm id
 * of the given {@link StandBinding} will be created from its exhibitor and stand.
 */
public final class StandBindingStore implements ResourceHandle {

    private Realm      realm;
    private boolean    ownsRealm;
    private EntityType dataSource;

    private StandBindingStore() {}

    // --------------------------------------|  properties  |---------------------------------------

    private void addDataSource(StandBinding item, EntityType type) {
        if (item != null && type != null) {
            EnumSet<EntityType> sources = getDataSources(item);
            sources.add(type);
            storeDataSources(item, sources);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Prepares the given {@link StandBinding}s for saving: key, data sources and confirmation.
     *
     * @param items {@link StandBinding}s to save
     */
    private void prepareBindings(final Collection<StandBinding> items) {
        // Runs inside the save transaction, before the items are copied into realm.
        for (StandBinding item : items) {
            // The key is set first, so the error message below and the upsert both use the key
            // built from exhibitor and stand.
            updateBindingKey(item);

            // if no specific datasource was set before, the item needs data sources of its own.
            if (dataSource == null && getDataSources(item).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given StandBinding: " + item.getId());
            }

            addDataSource(item, dataSource);
            // Marks the binding as seen in this import, so it survives loadUnconfirmedFrom.
            item.setConfirmed(true);
        }
    }

    private void removeDataSource(StandBinding item, EntityType type) {
        if (item != null && type != null) {
            EnumSet<EntityType> sources = getDataSources(item);
            sources.remove(type);
            storeDataSources(item, sources);
        }
    }

    /**
     * Updates the {@link StandBinding}s matching the given query in realm.<br/>
     * If a specific data source was set, only entities with the specified data source will be changed.
     *
     * @param confirmed true if entries should be confirmed, false otherwise
     * @param query     a RealmQuery to filter out items.
     */
    public void setConfirmedWhere(final boolean confirmed, final RealmQuery<StandBinding> query) {
        Realm.Transaction transaction = transactionRealm -> {
            RealmResults<StandBinding> data = query.findAll();
            for (StandBinding item : data) {
                // Bindings from other sources are skipped when a data source is set.
                if (dataSource != null && !getDataSources(item).contains(dataSource)) {
                    continue;
                }

                item.setConfirmed(confirmed);
            }
        };

        // Reuses an open transaction, because realm does not allow nesting.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Stores the given data sources as flags of the given {@link StandBinding}.
     *
     * @param item    {@link StandBinding} the binding to use.
     * @param sources a collection of {@link EntityType}s representing the data sources from which the {@link StandBinding} was imported
     */
    public void storeDataSources(final StandBinding item, final EnumSet<EntityType> sources) {
        Realm.Transaction transaction = transactionRealm -> item.setFlags(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    // ------------------------------------|  public api  |------------------------------------------

    /**
     * Removes the data source from unconfirmed {@link StandBinding} objects and deletes those without any data source.
     *
     * @return copies of the deleted {@link StandBinding}s
     */
    public List<StandBinding> getUnconfirmed() {
        return loadUnconfirmedFrom(realm.where(StandBinding.class));
    }

    /**
     * Removes the data source from unconfirmed {@link StandBinding} objects of the given query
     * and deletes those without any data source.
     *
     * @param query a prepared Query to filter the {@link StandBinding} entries
     * @return copies of the deleted {@link StandBinding}s
     */
    public List<StandBinding> loadUnconfirmedFrom(RealmQuery<StandBinding> query) {
        // Fails at once with no data source, because nothing could be stripped.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<StandBinding> result = new ArrayList<>();

        Realm.Transaction transaction = transactionRealm -> {
            // Changes the caller's query object by adding the unconfirmed filter.
            query.equalTo("confirmed", false);
            RealmResults<StandBinding> data = query.findAll();
            for (StandBinding item : data) {
                // A binding is deleted only once its last data source is removed.
                removeDataSource(item, dataSource);
                if (getDataSources(item).isEmpty()) {
                    // The detached copy must be made before deletion.
                    result.add(transactionRealm.copyFromRealm(item, 0));
                    item.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return result;
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * Save the given {@link StandBinding}s.
     *
     * @param items {@link StandBinding}s to save
     */
    public void saveAll(final Collection<StandBinding> items) {
        if (items == null) return;

        Realm.Transaction transaction = transactionRealm -> {
            prepareBindings(items);
            // Inserts or updates by primary key, so the same exhibitor and stand pair replaces an
            // earlier binding.
            transactionRealm.insertOrUpdate(items);
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Deletes bindings without exhibitor or stand.
     */
    public void deleteInvalidEntries() {
        Realm.Transaction transaction = transactionRealm -> {
            RealmQuery<StandBinding> query = transactionRealm.where(StandBinding.class);
            // Selects bindings where the exhibitor is null or the stand is null.
            query.isNull("exhibitor");
            query.or();
            query.isNull("stand");

            RealmResults<StandBinding> list = query.findAll();
            for (Object object : list) {
                StandBinding binding = (StandBinding) object;
                Log.w("StandBinding", "deleting invalid entry: " + binding.getRealmId());
            }

            // Deletes all matches after logging them; the results must not be used afterwards.
            list.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * The key is the md5 of the exhibitor id joined with the stand id, so the same pair always
     * gives the same key. Both links must be set, or this throws.
     */
    public void updateBindingKey(StandBinding binding) {
        binding.setRealmId(HexUtils.md5(binding.getExhibitor().getId() + binding.getStand().getId()));
    }

    /**
     * Get the sources from which the {@link StandBinding} was imported.
     *
     * @param StandBinding the instance on which the sources should be returned
     * @return a collection of {@link EntityType}s representing the data sources from which the {@link StandBinding} was imported
     */
    public EnumSet<EntityType> getDataSources(StandBinding StandBinding) {
        return EntityType.fromMask(StandBinding.getFlags());
    }

    /**
     * Updates all {@link StandBinding} elements with the given value.
     *
     * @param confirmed confirm the given items or not.
     */
    public void setAllConfirmed(final boolean confirmed) {
        setConfirmedWhere(confirmed, realm.where(StandBinding.class));
    }

    // --------------------------------------|  builder  |--------------------------------------------

    /**
     * Builder for constructing a {@link StandBindingStore}.
     * If no realm was set, the builder will construct a {@link Realm} by itself, using a component from {@link AppHolder}.
     */
    public static final class Builder implements app.store.Builder {

        private StandBindingStore store = new StandBindingStore();

        private Builder() {}

        @Override
        public app.store.Builder with(Object realm) {
            return realm((Realm) realm);
        }

        @Override
        public StandBindingStore build() {
            // A realm opened here is owned by the store and closed by close.
            if (store.realm == null) {
                store.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                store.ownsRealm = true;
            }
            return store;
        }

        public Builder dataSource(EntityType dataSource) {
            store.dataSource = dataSource;
            return this;
        }

        /**
         * Set the default realm that are used for the store methods.
         *
         * @param realm the realm instance to be used.
         */
        public StandBindingStore.Builder realm(Realm realm) {
            store.realm = realm;
            return this;
        }
    }
}
