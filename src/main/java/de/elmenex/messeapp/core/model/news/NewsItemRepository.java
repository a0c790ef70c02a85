/*
 * Reads and writes NewsItem objects in a content realm and resolves a per-item ScheduleEntry in a
 * second "source" realm. The builder optionally takes either realm. For any realm not supplied,
 * build opens one from the AppHolder configurations and records ownership, and close releases only
 * those owned realms. Every write joins the caller's open transaction if there is one, and
 * otherwise runs its own. During a sync, saveAll and insertAll add the repository's data-source
 * bit and mark items confirmed. handleUnconfirmed then strips that bit from items still
 * unconfirmed and deletes those with no source left, returning detached copies of them.
 */
package de.elmenex.messeapp.core.model.news;

import android.util.Log;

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
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class NewsItemRepository implements ResourceHandle, Store<NewsItem, ScheduleEntry>
{
    /**
     * Realm holding the NewsItem objects. ownsRealm is true only when build opened this realm
     * itself.
     */
    private Realm realm;
    private boolean ownsRealm;

    /**
     * Realm holding ScheduleEntry records; lookup and store read and create entries here.
     */
    private Realm sourceRealm;
    private boolean ownsSourceRealm;

    /**
     * Bit added by saveAll and insertAll and removed by handleUnconfirmed. It may be null, but
     * then only items that already carry a source can be saved, and handleUnconfirmed refuses to
     * run.
     */
    private EntityType dataSource;

    private NewsItemRepository()
    {

    }

    /**
     * Runs inside the caller's transaction. An item is rejected only when neither the repository
     * nor the item itself names a source.
     */
    private void applyDataSource(Collection<NewsItem> newsItems)
    {
        for (NewsItem newsItem : newsItems) {
            if (dataSource == null && getDataSources(newsItem).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given NewsItem: " + newsItem.getId());
            }

            // addDataSource ignores a null source, so with no repository source the item's
            // existing mask is kept unchanged.
            addDataSource(newsItem, dataSource);
            newsItem.setConfirmed(true);
        }
    }

    /**
     * Decodes the mask, drops one flag and writes the mask back. A null item or null source leaves
     * everything untouched.
     */
    private void removeDataSource(NewsItem newsItem, EntityType source)
    {
        if (newsItem == null || source == null) {
            return;
        }

        EnumSet<EntityType> dataSources = getDataSources(newsItem);
        dataSources.remove(source);

        setDataSources(newsItem, dataSources);
    }

    private void setConfirmed(NewsItem newsItem, boolean confirmed)
    {
        // Reuses an open transaction because Realm cannot begin a second one on the same instance.
        // Otherwise it wraps the change in its own transaction.
        final Realm.Transaction transaction = realm -> newsItem.setConfirmed(confirmed);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Mirror of removeDataSource: decode the mask, add the flag, and store it again through
     * setDataSources.
     */
    private void addDataSource(NewsItem newsItem, EntityType source)
    {
        if (newsItem == null || source == null) {
            return;
        }

        EnumSet<EntityType> dataSources = getDataSources(newsItem);
        dataSources.add(source);

        setDataSources(newsItem, dataSources);
    }

    public static NewsItemRepositoryBuilder builder()
    {
        return new NewsItemRepositoryBuilder();
    }

    public static final class NewsItemRepositoryBuilder implements ExtendedBuilder
    {
        /**
         * One repository instance is created up front. The with* methods mutate it, and build
         * returns that same object.
         */
        private NewsItemRepository repository = new NewsItemRepository();

        private NewsItemRepositoryBuilder()
        {

        }

        public NewsItemRepositoryBuilder withDataSource(EntityType dataSource)
        {
            repository.dataSource = dataSource;
            return this;
        }

        @Override
        public Builder withOptions(Object options)
        {
            // Options are treated as the source realm; an argument that is not a Realm fails with
            // a ClassCastException.
            return withSourceRealm((Realm) options);
        }

        public NewsItemRepositoryBuilder withRealm(Realm realm)
        {
            repository.realm = realm;
            return this;
        }

        public NewsItemRepositoryBuilder withSourceRealm(Realm realm)
        {
            repository.sourceRealm = realm;
            return this;
        }

        @Override
        public Builder with(Object resource)
        {
            return withRealm((Realm) resource);
        }

        @Override
        public NewsItemRepository build()
        {
            // Falls back to the app's content realm and marks it owned, so close will release it.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getContentRealmConfiguration());
                repository.ownsRealm = true;
            }

            // The source realm falls back to the user realm configuration, with its own ownership
            // flag.
            if (repository.sourceRealm == null) {
                repository.sourceRealm = Realm.getInstance(AppHolder.getComponent().getUserRealmConfiguration());
                repository.ownsSourceRealm = true;
            }

            return repository;
        }
    }

    public void deleteInvalidEntries()
    {
        // Deletes every item whose newsSource link is null, after logging each one's realmId.
        final Realm.Transaction transaction = realm -> {
            RealmQuery<NewsItem> q = realm.where(NewsItem.class);
            q.isNull("newsSource");

            RealmResults<NewsItem> results = q.findAll();

            for (NewsItem newsItem : results) {
                Log.w("NewsItem", "deleting invalid entry: " + newsItem.getRealmId());
            }

            // The ids are logged before this call because the objects are no longer valid once
            // deleted.
            results.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void save(NewsItem newsItem)
    {
        saveAll(Collections.singleton(newsItem));
    }

    /**
     * Uses insertOrUpdate, which returns nothing. Use insertAll when managed copies are needed.
     */
    public void saveAll(Collection<NewsItem> newsItems)
    {
        if (newsItems == null) {
            return;
        }

        final Realm.Transaction transaction = realm -> {
            applyDataSource(newsItems);
            realm.insertOrUpdate(newsItems);
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Contract("null -> null")
    public NewsItem insert(NewsItem newsItem)
    {
        if (newsItem == null) {
            return null;
        }
        // A null or empty result from insertAll is reported as null.
        List<NewsItem> items = insertAll(Collections.singleton(newsItem));
        if (items == null || items.isEmpty()) {
            return null;
        }

        return items.get(0);
    }

    public EnumSet<EntityType> getDataSources(NewsItem newsItem)
    {
        return EntityType.fromMask(newsItem.getPosition());
    }

    @Contract("null -> null")
    public List<NewsItem> insertAll(Collection<NewsItem> newsItems)
    {
        if (newsItems == null) {
            return null;
        }

        // Tracks whether this method started the transaction, so it commits or cancels only its
        // own and leaves a caller's transaction for the caller to finish.
        boolean beganTransaction = false;

        if (!realm.isInTransaction()) {
            beganTransaction = true;
            realm.beginTransaction();
        }

        try {
            applyDataSource(newsItems);
            // Returns managed copies, updating any existing rows with the same realmId.
            List<NewsItem> result = realm.copyToRealmOrUpdate(newsItems);

            if (beganTransaction) {
                realm.commitTransaction();
            }

            return result;
        } catch (Throwable error) {
            // On any error, a transaction begun here is cancelled and the error is rethrown
            // unchanged.
            if (beganTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            throw error;
        }
    }

    /**
     * Finding an item also marks it confirmed, so a lookup during a sync keeps the item from being
     * removed by handleUnconfirmed.
     */
    public NewsItem findByRealmId(String identifier)
    {
        final RealmQuery<NewsItem> query = realm.where(NewsItem.class);
        query.equalTo("realmId", identifier);

        NewsItem first = query.findFirst();
        if (first != null) {
            setConfirmed(first, true);
        }

        return first;
    }

    /**
     * Returns the realm holding the news items.
     */
    public Realm getRealm()
    {
        return realm;
    }

    @Override
    public ScheduleEntry store(NewsItem newsItem)
    {
        // Uses only the item's realmId; the entry is found or created in the source realm.
        return lookup(newsItem.getRealmId());
    }

    /**
     * Finds the store entry for the given news item id in the source realm, creating it if missing.
     */
    @Override
    public ScheduleEntry lookup(String realmId)
    {
        boolean beganTransaction = false;

        if (!sourceRealm.isInTransaction()) {
            beganTransaction = true;
            sourceRealm.beginTransaction();
        }

        try {

            // The key is prefixed with the content type, for example realmId "42" becomes
            // "NEWS_ITEM/42", so these entries keep their own key space inside ScheduleEntry.
            String storeRealmId = UserContentType.NEWS_ITEM.name() + "/" + realmId;
            final RealmQuery<ScheduleEntry> query = sourceRealm.where(ScheduleEntry.class);
            query.equalTo("realmId", storeRealmId);

            ScheduleEntry entry = query.findFirst();
            // When no entry exists, one is created with the prefixed key, the NEWS_ITEM type and
            // the plain item id as its related entity.
            if (entry == null) {
                entry = new ScheduleEntry();
                entry.assignRealmId(storeRealmId);
                entry.setContentType(UserContentType.NEWS_ITEM);
                entry.assignRelatedEntityId(realmId);

                // copyToRealm returns the managed object, which replaces the unmanaged one so
                // callers get a live entry.
                entry = sourceRealm.copyToRealm(entry);
            }

            if (beganTransaction) {
                sourceRealm.commitTransaction();
            }

            return entry;
        } catch (Throwable error) {
            if (beganTransaction && sourceRealm.isInTransaction()) {
                sourceRealm.cancelTransaction();
            }

            throw error;
        }
    }

    /**
     * Sets the flag on every given item regardless of its data sources, unlike setConfirmedWhere.
     */
    public void setConfirmedAll(boolean confirmed, Collection<NewsItem> newsItems)
    {
        final Realm.Transaction transaction = realm -> {
            for (NewsItem newsItem : newsItems) {
                newsItem.setConfirmed(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public Realm getSourceRealm()
    {
        return sourceRealm;
    }

    public void setDataSources(NewsItem newsItem, EnumSet<EntityType> dataSources)
    {
        // Encodes the whole set into the position bitmask, replacing the previous value.
        final Realm.Transaction transaction = (realm) -> newsItem.setPosition(EntityType.toMask(dataSources));

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * When a repository source is set, only matches carrying that source are changed, so other
     * sources' items keep their flag. With no source set, every match is changed.
     */
    public void setConfirmedWhere(boolean confirmed, RealmQuery<NewsItem> query)
    {
        final Realm.Transaction transaction = realm -> {
            for (NewsItem newsItem : query.findAll()) {
                if (dataSource != null && !getDataSources(newsItem).contains(dataSource)) {
                    continue;
                }

                newsItem.setConfirmed(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public List<NewsItem> getUnconfirmedItems()
    {
        // Runs handleUnconfirmed over all items, so a data source must be configured.
        final RealmQuery<NewsItem> query = realm.where(NewsItem.class);
        return handleUnconfirmed(query);
    }

    @Override
    public void close() {
        // Only realms opened by build are closed; realms passed in stay open for their owner.
        if (ownsRealm) {
            realm.close();
        }

        if (ownsSourceRealm) {
            sourceRealm.close();
        }
    }

    /**
     * @param query the query selecting the items to check
     *
     * @return list with all locally deleted items
     */
    public List<NewsItem> handleUnconfirmed(final RealmQuery<NewsItem> query)
    {
        // A source is required because the method removes exactly that flag from each unconfirmed
        // item.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<NewsItem> result = new ArrayList<>();

        final Realm.Transaction transaction = realm -> {
            // Adds the condition to the caller's query object itself, so the query stays narrowed
            // after this call.
            query.equalTo("confirmed", false);

            for (NewsItem newsItem : query.findAll()) {
                // Example: an item with two source flags keeps one and stays stored, while an item
                // tagged only with this source ends up with an empty set and is deleted.
                removeDataSource(newsItem, dataSource);

                // if this data source was the only one for this entry
                // remove the entry from the db
                if (getDataSources(newsItem).isEmpty()) {
                    // Takes a detached copy at depth 0, which holds the item's own fields but not
                    // its linked objects, before deleting, because the managed object is invalid
                    // afterwards.
                    result.add(realm.copyFromRealm(newsItem, 0));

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

}
