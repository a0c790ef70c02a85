/*
 * Manages NewsSource objects in one content realm, with the same write-in-caller's-transaction
 * pattern and data-source bitmask as NewsItemRepository; here the enabled flag stands in for the
 * confirmed flag. The builder opens the content realm when none is supplied and marks it owned for
 * close. saveAll re-enables sources already stored and inserts only the missing ones with the
 * repository's data source. insertAll overwrites matching rows. handleUnconfirmed removes the data
 * source from disabled sources and deletes those left with no source.
 */
package de.elmenex.messeapp.core.model.news;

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
import java.util.LinkedList;
import java.util.List;

public final class NewsSourceRepository implements ResourceHandle {

    /**
     * Realm holding the sources. ownsRealm records whether build opened it, so close knows whether
     * to release it.
     */
    private Realm realm;
    private EntityType dataSource;
    private boolean ownsRealm;

    private NewsSourceRepository() {

    }

    /**
     * Tags each source with the repository's data source and enables it. Without a repository
     * source, it throws for a source that carries no source flags of its own.
     */
    private void applyDataSource(Collection<NewsSource> newsItems) {
        for (NewsSource newsItem : newsItems) {
            if (dataSource == null && getDataSources(newsItem).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given NewsSource: " + newsItem.getId());
            }

            addDataSource(newsItem, dataSource);
            newsItem.setEnabled(true);
        }
    }

    private void removeDataSource(NewsSource newsItem, EntityType source) {
        if (newsItem == null || source == null) {
            return;
        }

        EnumSet<EntityType> dataSources = getDataSources(newsItem);
        dataSources.remove(source);

        setDataSources(newsItem, dataSources);
    }

    /**
     * Changes the enabled flag, joining an open transaction when there is one.
     */
    private void setConfirmed(NewsSource newsItem, boolean enabled) {
        final Realm.Transaction transaction = r -> newsItem.setEnabled(enabled);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void addDataSource(NewsSource newsItem, EntityType source) {
        if (newsItem == null || source == null) {
            return;
        }

        EnumSet<EntityType> dataSources = getDataSources(newsItem);
        dataSources.add(source);

        setDataSources(newsItem, dataSources);
    }

    public static NewsSourceRepositoryBuilder builder() {
        return new NewsSourceRepositoryBuilder();
    }


    /**
     * Enables a source as a side effect of finding it, which protects it from handleUnconfirmed.
     */
    public NewsSource findByRealmId(String identifier) {
        final RealmQuery<NewsSource> query = realm.where(NewsSource.class);
        query.equalTo("realmId", identifier);

        NewsSource first = query.findFirst();
        if (first != null) {
            setConfirmed(first, true);
        }

        return first;
    }

    /**
     * @param query the query filtering the sources
     * @return list with all locally deleted items
     */
    public List<NewsSource> handleUnconfirmed(final RealmQuery<NewsSource> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }


        final List<NewsSource> result = new ArrayList<>();

        final Realm.Transaction transaction = r -> {
            // Narrows the caller's query to disabled sources; the query object stays changed
            // afterwards.
            query.equalTo("confirmed", false);

            for (NewsSource newsItem : query.findAll()) {
                removeDataSource(newsItem, dataSource);

                // if this data source was the only one for this entry
                // remove the entry from the db
                if (getDataSources(newsItem).isEmpty()) {
                    // Keeps a detached copy without linked objects, because the managed source
                    // becomes invalid once it is deleted.
                    result.add(r.copyFromRealm(newsItem, 0));
                    newsItem.deleteFromRealm();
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
     * Changes only sources tagged with the repository's data source when one is set; otherwise
     * every match is changed.
     */
    public void setConfirmedWhere(boolean confirmed, RealmQuery<NewsSource> query) {
        final Realm.Transaction transaction = r -> {
            for (NewsSource newsItem : query.findAll()) {
                if (dataSource != null && !getDataSources(newsItem).contains(dataSource)) {
                    continue;
                }

                newsItem.setEnabled(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }


    public void setDataSources(NewsSource newsItem, EnumSet<EntityType> dataSources) {
        // Replaces the stored mask with the encoded set.
        final Realm.Transaction transaction = (r) -> newsItem.setDataSources(EntityType.toMask(dataSources));

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void save(NewsSource newsItem) {
        saveAll(Collections.singleton(newsItem));
    }

    public void saveAll(Collection<NewsSource> newsItems) {
        if (newsItems == null) {
            return;
        }

        final Realm.Transaction transaction = r -> {
            List<NewsSource> notSaved = new LinkedList<>();

            // A managed source is used directly. An unmanaged one is looked up by realmId, and
            // findByRealmId already enables it inside the current transaction.
            for (NewsSource newsItem : newsItems) {
                NewsSource source;
                if (newsItem.isManaged()) {
                    source = newsItem;
                } else {
                    source = findByRealmId(newsItem.getRealmId());
                }

                // Sources with no stored counterpart are collected and inserted together after the
                // loop.
                if (source == null) {
                    notSaved.add(newsItem);
                    continue;
                }

                // Existing sources are only re-enabled; their other stored fields are not
                // overwritten by the incoming object.
                source.setEnabled(true);
            }

            if (!notSaved.isEmpty()) {
                // sources not found in the realm are inserted as new entries
                applyDataSource(notSaved);
                // Plain insert, since these keys were not found in the realm.
                r.insert(notSaved);
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Returns the realm holding the news sources.
     */
    public Realm getRealm() {
        return realm;
    }

    public void insert(NewsSource newsItem) {
        insertAll(Collections.singleton(newsItem));
    }

    public void insertAll(Collection<NewsSource> newsItems) {
        if (newsItems == null) {
            return;
        }


        final Realm.Transaction transaction = r -> {
            applyDataSource(newsItems);
            // Unlike saveAll, this overwrites all fields of any stored source with the same
            // realmId.
            r.insertOrUpdate(newsItems);
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

    }

    /**
     * @return list with all locally deleted sources
     */
    public List<NewsSource> getUnconfirmedSources() {
        // Runs handleUnconfirmed over all sources, so a data source must be configured.
        final RealmQuery<NewsSource> query = realm.where(NewsSource.class);
        return handleUnconfirmed(query);
    }

    /**
     * Retrieves the data sources as flags from an entity.
     *
     * @return enum set of data sources
     */
    public EnumSet<EntityType> getDataSources(NewsSource newsItem) {
        return EntityType.fromMask(newsItem.getDataSources());
    }

    @Override
    public void close() {
        // Closes the realm only when build opened it.
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * Unlike the news item builder, this one has no options hook and no source realm; it
     * configures only the content realm and the data source.
     */
    public static final class NewsSourceRepositoryBuilder implements Builder {

        private NewsSourceRepository repository = new NewsSourceRepository();

        private NewsSourceRepositoryBuilder() {

        }

        public NewsSourceRepositoryBuilder withDataSource(EntityType dataSource) {
            repository.dataSource = dataSource;
            return this;
        }

        public NewsSourceRepositoryBuilder withRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        @Override
        public Builder with(Object resource) {
            return withRealm((Realm) resource);
        }

        @Override
        public NewsSourceRepository build() {
            // Falls back to the app's content realm and marks it owned.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getContentRealmConfiguration());
                repository.ownsRealm = true;
            }

            return repository;
        }
    }
}
