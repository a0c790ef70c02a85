package de.elmenex.messeapp.core.localfile;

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

/**
 * Store for local files.
 */
public final class LocalFileStore implements ResourceHandle {

    private Realm      realm;
    private boolean    ownsRealm;
    private EntityType dataSource;

    private LocalFileStore() {}

    // --------------------------------------|  properties  |---------------------------------------

    private void prepareFiles(Collection<LocalFile> localFiles) {
        for (LocalFile localFile : localFiles) {
            // Without a store-wide data source, each file must already carry at least one source
            // in its flags, or the save fails.
            if (dataSource == null && getDataSources(localFile).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given LocalFile: " + localFile.getId());
            }

            RealmQuery<LocalFile> query = realm.where(LocalFile.class);
            query.equalTo("realmId", localFile.getRealmId());
            LocalFile existingLocalFile = query.findFirst();

            // Carries the stored version and data sources over onto the incoming object, so a
            // save does not overwrite them; a new id has no match and keeps its own values.
            copyVersion(existingLocalFile, localFile);
            if (existingLocalFile != null) {
                EnumSet<EntityType> sources = getDataSources(localFile);
                sources.addAll(getDataSources(existingLocalFile));
                localFile.setFlags(EntityType.toMask(sources));
            }
            // Does nothing when the store has no data source; existing flags on the object are
            // kept.
            addDataSource(localFile, dataSource);
            // Marks the file as seen in this import, so a later loadUnconfirmed call will not
            // remove it.
            localFile.setConfirmed(true);
        }
    }

    private void copyVersion(LocalFile from, LocalFile to) {
        if (from != null && to != null) {
            to.setVersion(from.getVersion());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Updates the given {@link LocalFile} elements matching the given condition.
     * If a specific data source was set, only entities with the specified data source will be changed.
     *
     * @param confirmed true if entries should be confirmed, false otherwise
     * @param query     a RealmQuery to filter out items.
     */
    public void setConfirmedWhere(final boolean confirmed, final RealmQuery<LocalFile> query) {
        // Items lacking the store's data source are skipped; with no data source set, every item
        // of the query is changed.
        Realm.Transaction transaction = transactionRealm -> {
            RealmResults<LocalFile> data = query.findAll();
            for (LocalFile item : data) {
                if (dataSource != null && !getDataSources(item).contains(dataSource)) {
                    continue;
                }

                item.setConfirmed(confirmed);
            }
        };

        // Reuses an open transaction, because realm does not allow a nested one; otherwise a new
        // transaction is run.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Updates the given {@link LocalFile} elements with the given list of {@link LocalFile}s.
     *
     * @param confirmed  confirm the given {@link LocalFile}s or not.
     * @param localFiles a Collection that holds the {@link LocalFile} elements.
     */
    public void setConfirmedAll(final boolean confirmed, final Collection<LocalFile> localFiles) {
        Realm.Transaction transaction = transactionRealm -> {
            for (LocalFile localFile : localFiles) {
                localFile.setConfirmed(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void addDataSource(LocalFile item, EntityType type) {
        if (item != null && type != null) {
            EnumSet<EntityType> sources = getDataSources(item);
            sources.add(type);
            storeDataSources(item, sources);
        }
    }

    private void removeDataSource(LocalFile item, EntityType type) {
        if (item != null && type != null) {
            EnumSet<EntityType> sources = getDataSources(item);
            sources.remove(type);
            storeDataSources(item, sources);
        }
    }

    /**
     * Writes the whole set as the flags mask, replacing any earlier sources.
     */
    public void storeDataSources(final LocalFile item, final EnumSet<EntityType> sources) {
        Realm.Transaction transaction = transactionRealm -> item.setFlags(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void setAllConfirmed(final boolean confirmed) {
        setConfirmedWhere(confirmed, realm.where(LocalFile.class));
    }

    // ---------------------------------------|  crud  |--------------------------------------------

    /**
     * Persist the given {@link LocalFile}.
     *
     * @param localFile the {@link LocalFile} holding the data.
     */
    public void saveOne(LocalFile localFile) {
        saveAll(Collections.singleton(localFile));
    }

    /**
     * Persist the given {@link LocalFile} objects.
     *
     * @param localFiles the {@link LocalFile} objects holding the data.
     */
    public void saveAll(final Collection<LocalFile> localFiles) {
        // A null collection is ignored; an empty one opens a transaction that changes nothing.
        if (localFiles == null) return;

        Realm.Transaction transaction = transactionRealm -> {
            prepareFiles(localFiles);
            // Inserts or updates by primary key, so a file with an existing realmId replaces the
            // stored one.
            transactionRealm.insertOrUpdate(localFiles);
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    // -----------------------------------|  public api  |-------------------------------------------

    @Override
    public void close() {
        // Only a realm opened by the builder is closed; a realm passed in stays open for its
        // caller.
        if (ownsRealm) {
            realm.close();
        }
    }

    public EnumSet<EntityType> getDataSources(LocalFile localFile) {
        return EntityType.fromMask(localFile.getFlags());
    }

    /**
     * Handles unconfirmed {@link LocalFile} objects.
     * Handling in this case means that the {@link LocalFile} will be removed from the datasource given flags.
     * It will be removed when there isn't any datasource on the {@link LocalFile} will have.
     *
     * @return copies of the removed {@link LocalFile} objects.
     */
    public List<LocalFile> loadUnconfirmed() {
        return loadUnconfirmedFrom(realm.where(LocalFile.class));
    }

    /**
     * Needs a data source, because only that source is stripped from the unconfirmed items.
     */
    public List<LocalFile> loadUnconfirmedFrom(RealmQuery<LocalFile> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<LocalFile> result = new ArrayList<>();

        Realm.Transaction transaction = transactionRealm -> {
            // This narrows the caller's query object itself, so reusing it afterwards keeps the
            // filter.
            query.equalTo("confirmed", false);
            RealmResults<LocalFile> data = query.findAll();
            for (LocalFile localFile : data) {
                // Strips this store's source first; an item is deleted only when no source
                // remains, so items shared with other sources survive.
                removeDataSource(localFile, dataSource);
                if (getDataSources(localFile).isEmpty()) {
                    // The detached copy is taken before deletion, since the managed object is
                    // invalid afterwards.
                    result.add(transactionRealm.copyFromRealm(localFile, 0));
                    localFile.deleteFromRealm();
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

    /**
     * Builder for constructing a {@link LocalFileStore}.
     * If no realm was set, the builder will construct a {@link Realm} by itself, using a component from {@link AppHolder}.
     */
    public static final class Builder implements app.store.Builder {

        /**
         * Each builder creates one store instance, so calling build twice returns the same object.
         */
        private LocalFileStore localFileRepository = new LocalFileStore();

        private Builder() {}

        @Override
        public app.store.Builder with(Object realm) {
            return realm((Realm) realm);
        }

        @Override
        public LocalFileStore build() {
            // Without a given realm, a new one is opened from the app configuration, and the store
            // then owns and closes it.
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
