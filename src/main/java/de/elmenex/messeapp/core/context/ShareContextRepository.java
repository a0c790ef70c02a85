/*
 * Keeps ShareContext objects in one Realm and tracks, for each object, which data sources still
 * deliver it. Saves add the builder's data source to an object's flag mask and mark it confirmed,
 * and findByRealmId also confirms what it finds. After setAllConfirmed(false) and a round of saves
 * or lookups, getUnconfirmedShareContexts withdraws the source from every object not confirmed
 * again and deletes those left with no source. Each write helper joins an open transaction or
 * opens one of its own.
 */
package de.elmenex.messeapp.core.context;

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

public final class ShareContextRepository implements ResourceHandle {

    private Realm realm;
    private boolean ownsRealm;
    /**
     * Source added by saves and withdrawn by collectUnconfirmed, which throws without it.
     */
    private EntityType dataSource;

    /**
     * Runs inside the save transaction; rejects a context that would be stored with no source, and
     * otherwise adds dataSource and confirms it.
     */
    private void prepareShareContexts(Collection<ShareContext> shareContexts) {
        for (ShareContext shareContext : shareContexts) {


            if (dataSource == null && this.getDataSources(shareContext).isEmpty())
                throw new SchemaException(
                    "there is no data source specified for the given ShareContext: " + shareContext.getId());
            addDataSource(shareContext, dataSource);
            shareContext.setConfirmed(true);
        }

    }

    private void addDataSource(ShareContext shareContext, @SuppressWarnings("NullableProblems") EntityType ds) {
        if (shareContext != null && ds != null) {
            EnumSet<EntityType> dataSources = this.getDataSources(shareContext);
            dataSources.add(ds);
            setDataSourceFlagsFor(shareContext, dataSources);
        }

    }

    public static ShareContextRepositoryBuilder builder() {
        return new ShareContextRepositoryBuilder();
    }

    /**
     * Clears one bit; a bit not set leaves the mask as it was, and a null context or source does
     * nothing.
     */
    private void removeDataSource(ShareContext shareContext, EntityType dataSourceNs) {
        if (shareContext != null && dataSourceNs != null) {
            EnumSet<EntityType> dataSources = this.getDataSources(shareContext);
            dataSources.remove(dataSourceNs);
            setDataSourceFlagsFor(shareContext, dataSources);
        }

    }

    private void setConfirmed(final ShareContext ex, final boolean confirmed) {
        Realm.Transaction transaction = r -> ex.setConfirmed(confirmed);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

    }

    public void setAllConfirmed(boolean confirmed) {
        setConfirmedForQuery(confirmed, realm.where(ShareContext.class));
    }

    /**
     * With a dataSource, only contexts carrying it change, so contexts fed by other sources keep
     * their state.
     */
    public void setConfirmedForQuery(boolean confirmed, RealmQuery<ShareContext> query) {
        Realm.Transaction transaction = r -> {
            for (ShareContext shareContext : query.findAll()) {
                if (dataSource != null && !this.getDataSources(shareContext).contains(dataSource))
                    continue;
                shareContext.setConfirmed(confirmed);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

    }

    public void setDataSourceFlagsFor(ShareContext shareContext, EnumSet<EntityType> dataSources) {
        Realm.Transaction transaction = r -> shareContext.setDataSourceFlags(EntityType.toMask(dataSources));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

    }

    public void saveShareContext(ShareContext shareContext) {
        this.saveShareContexts(Collections.singleton(shareContext));
    }

    /**
     * Prepares and copies in one transaction; copyToRealmOrUpdate updates an entry with the same
     * realmId. The stored mask becomes the passed object's mask plus dataSource, not merged with
     * the mask already stored.
     */
    public void saveShareContexts(Collection<ShareContext> shareContexts) {
        if (shareContexts == null) return;
        Realm.Transaction transaction = r -> {
            prepareShareContexts(shareContexts);
            r.copyToRealmOrUpdate(shareContexts);
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

    }

    @Override
    public void close() {

        // only close the realm if it is
        // owned by the repository
        if (ownsRealm) realm.close();
    }

    public EnumSet<EntityType> getDataSources(ShareContext shareContext) {
        return EntityType.fromMask(shareContext.getDataSourceFlags());
    }

    /**
     * Returns the managed context or null; a hit is marked confirmed in a transaction joined or
     * opened here, so a lookup keeps the entry through the next collection.
     */
    public ShareContext findByRealmId(String realmId) {
        RealmQuery<ShareContext> query = realm.where(ShareContext.class);
        query.equalTo("realmId", realmId);
        ShareContext ex = query.findFirst();

        // a found ShareContext is marked as confirmed
        if (ex != null)
        setConfirmed(ex, true);

        return ex;
    }

    public List<ShareContext> getUnconfirmedShareContexts() {
        return this.collectUnconfirmed(this.realm.where(ShareContext.class));
    }

    /**
     * Adds confirmed == false to the passed query itself. Example: an unconfirmed context with two
     * sources drops this one and stays; one with only this source ends with an empty mask, so a
     * detached copy without linked objects goes to the result and the stored object is deleted.
     */
    public List<ShareContext> collectUnconfirmed(RealmQuery<ShareContext> query) {
        if (dataSource == null) throw new SchemaException("handleUnconfirmedData needs a data source");

        List<ShareContext> removedData = new ArrayList<>();
        Realm.Transaction transaction = r -> {
            query.equalTo("confirmed", false);
            for (ShareContext cat : query.findAll()) {
                removeDataSource(cat, dataSource);
                // no more data sources left, remove the data
                if (getDataSources(cat).isEmpty()) {
                    // add a detached copy of the data to the removed list
                    removedData.add(r.copyFromRealm(cat, 0));
                    // remove the object from the realm
                    cat.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return removedData;
    }

    private ShareContextRepository() {

    }

    public static final class ShareContextRepositoryBuilder implements Builder<ShareContextRepositoryBuilder, ShareContextRepository, Realm> {
        private ShareContextRepository repository;

        private ShareContextRepositoryBuilder() {
            repository = new ShareContextRepository();
        }

        @Override
        public ShareContextRepositoryBuilder with(Realm realm) {
            return setRealm(realm);
        }

        /**
         * Opens the default Realm only if none was set, and marks it owned so close releases it.
         */
        @Override
        public ShareContextRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }

        public ShareContextRepositoryBuilder setDataSource(EntityType dataSource) {
            repository.dataSource = dataSource;
            return this;
        }

        public ShareContextRepositoryBuilder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }
    }
}
