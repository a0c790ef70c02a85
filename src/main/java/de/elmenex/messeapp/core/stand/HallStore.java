package de.elmenex.messeapp.core.stand;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * Store for {@link Hall} entities.
 * Allows to save single or many {@link Hall}s into the database.
 * If a {@link Hall} got imported from a specific data source, the flags will be set automatically.
 */
public final class HallStore implements ResourceHandle {

    private Realm      realm;
    private boolean    ownsRealm;
    private EntityType dataSource;

    private HallStore() {}

    // ---------------------------------|  data confirmation  |------------------------------------

    private void confirmHalls(Collection<Hall> Halls) {
        for (Hall hall : Halls) {
            // A hall needs a source either from the store or from its own flags, or saving fails.
            if (dataSource == null && getDataSources(hall).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Hall: " + hall.getId());
            }

            Hall stored = realm.where(Hall.class).equalTo("realmId", hall.getId()).findFirst();
            if (stored != null) {
                EnumSet<EntityType> sources = getDataSources(hall);
                sources.addAll(getDataSources(stored));
                storeDataSources(hall, sources);
            }

            addDataSource(hall, dataSource);
            hall.setConfirmed(true);
        }
    }

    private void addDataSource(Hall item, EntityType type) {
        if (item != null && type != null) {
            EnumSet<EntityType> sources = getDataSources(item);
            sources.add(type);
            storeDataSources(item, sources);
        }
    }

    private void removeDataSource(Hall item, EntityType type) {
        if (item != null && type != null) {
            EnumSet<EntityType> sources = getDataSources(item);
            sources.remove(type);
            storeDataSources(item, sources);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    // ---------------------------------------|  crud  |--------------------------------------------

    /**
     * Saves the given {@link Hall} into the database.
     *
     * @param item {@link Hall} to save
     * @return the saved managed {@link Hall}.
     */
    @Contract("null -> null")
    public Hall saveHall(Hall item) {
        // A null item is not saved and gives null.
        if (item == null) {
            return null;
        }

        List<Hall> result = saveHalls(Collections.singleton(item));

        if (result != null && !result.isEmpty()) {
            return result.get(0);
        }

        return null;
    }

    /**
     * Saves the given {@link Hall} entities into the database.
     *
     * @param items {@link Hall}s to save
     * @return the saved managed {@link Hall} objects.
     */
    @Contract("null -> null")
    public List<Hall> saveHalls(Collection<Hall> items) {
        if (items == null) {
            return null;
        }

        // A transaction is opened here only if none is open, and then it is also committed or
        // cancelled here.
        boolean closeTransactionInline = false;

        if (!realm.isInTransaction()) {
            closeTransactionInline = true;
            realm.beginTransaction();
        }

        try {
            confirmHalls(items);
            // Inserts or updates by primary key and returns the managed objects, in the order of
            // the given collection.
            List<Hall> result = realm.copyToRealmOrUpdate(items);

            if (closeTransactionInline) {
                realm.commitTransaction();
            }

            return result;
        } catch (Throwable e) {
            // On failure, only a transaction opened here is cancelled; an outer transaction is
            // left to its caller, and the error is thrown again.
            if (closeTransactionInline && realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            throw e;
        }
    }

    // -----------------------------------|  public api  |-------------------------------------------

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    public void setAllConfirmed(final boolean confirmed) {
        setConfirmedWhere(confirmed, realm.where(Hall.class));
    }

    public EnumSet<EntityType> getDataSources(Hall Hall) {
        return EntityType.fromMask(Hall.getFlags());
    }

    /**
     * Handles unconfirmed {@link Hall} objects.
     * Handling in this case means that the {@link Hall} will be removed from the datasource given flags.
     * It will be removed when there isn't any datasource on the {@link Hall} will have.
     *
     * @return copies of the removed {@link Hall} objects.
     */
    public List<Hall> loadUnconfirmed() {
        return loadUnconfirmedFrom(realm.where(Hall.class));
    }

    /**
     * Handles unconfirmed {@link Hall} objects.
     * Handling in this case means that the {@link Hall} will be removed from the datasource given flags.
     * It will be removed when there isn't any datasource on the {@link Hall} will have.
     *
     * @param query a prepared Query to filter the {@link Hall} entries
     * @return copies of the removed Hall objects.
     */
    public List<Hall> loadUnconfirmedFrom(RealmQuery<Hall> query) {
        // Stripping sources needs a known source; without one the call fails at once.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<Hall> result = new ArrayList<>();

        Realm.Transaction transaction = transactionRealm -> {
            // Adds the unconfirmed filter to the caller's query object itself.
            query.equalTo("confirmed", false);
            RealmResults<Hall> data = query.findAll();
            for (Hall item : data) {
                // A hall is deleted only once no data source remains in its flags.
                removeDataSource(item, dataSource);
                if (getDataSources(item).isEmpty()) {
                    // Copies before deleting, because the managed object cannot be read after
                    // deletion.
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

    public void setConfirmedWhere(final boolean confirmed, final RealmQuery<Hall> query) {
        Realm.Transaction transaction = transactionRealm -> {
            RealmResults<Hall> data = query.findAll();
            for (Hall item : data) {
                // With a data source set, halls from other sources are left unchanged.
                if (dataSource != null && !getDataSources(item).contains(dataSource)) {
                    continue;
                }

                item.setConfirmed(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Runs within the current transaction if there is one, or else in a new one.
     */
    public void storeDataSources(final Hall item, final EnumSet<EntityType> sources) {
        Realm.Transaction transaction = transactionRealm -> item.setFlags(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Builder for constructing a {@link HallStore}.
     * If no realm was set, the builder will construct a {@link Realm} by itself, using a component from {@link AppHolder}.
     */
    public static final class Builder implements app.store.Builder {

        /**
         * One store per builder; repeated build calls return the same instance.
         */
        private HallStore localFileRepository = new HallStore();

        private Builder() {}

        @Override
        public app.store.Builder with(Object realm) {
            realm((Realm) realm);
            return this;
        }

        @Override
        public HallStore build() {
            // A realm opened here belongs to the store and is closed by close.
            if (localFileRepository.realm == null) {
                localFileRepository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                localFileRepository.ownsRealm = true;
            }
            return localFileRepository;
        }

        public Builder dataSource(EntityType dataSource) {
            localFileRepository.dataSource = dataSource;
            return this;
        }

        /**
         * Set the default realm that are used for the store methods.
         *
         * @param realm the realm instance to be used.
         */
        public Builder realm(Realm realm) {
            localFileRepository.realm = realm;
            return this;
        }
    }
}
