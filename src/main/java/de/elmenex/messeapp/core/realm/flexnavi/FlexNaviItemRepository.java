/*
 * Keeps FlexNaviItem rows in a Realm together with an EntityType bit mask recording which data
 * sources supplied each item. addItems adds the repository's source to each item and calls a(true)
 * on it before insertOrUpdate. handleUnconfirmed removes that source from items whose confirmed
 * field is false and deletes items left with none, returning detached copies of them. Each write
 * runs directly if the Realm is already in a transaction and through executeTransaction otherwise,
 * so helpers such as saveSources can be called from inside another method's transaction. Instances
 * come only from Builder, which may open and then own the Realm.
 */
package de.elmenex.messeapp.core.realm.flexnavi;

import android.util.Log;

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
 * Repository for managing FlexNaviItem objects
 */
public final class FlexNaviItemRepository implements ResourceHandle {

    /**
     * Passed in through Builder or opened by build(); used by every method.
     */
    private Realm realm;
    /**
     * Set only when build() opened the Realm, so close() never closes one that was passed in.
     */
    private boolean ownsRealm;
    /**
     * May be null; then handleUnconfirmed throws and setConfirmedFor does not filter by source.
     */
    private EntityType dataSource;

    private FlexNaviItemRepository() {
    }

    private void removeSource(final FlexNaviItem item, final EntityType source) {
        if (item != null && source != null) {
            final EnumSet<EntityType> sources = getSources(item);
            sources.remove(source);
            saveSources(item, sources);
        }
    }

    /**
     * Called only from confirmByRealmId; wraps a(confirmed) in a transaction unless one is already
     * open, since Realm does not nest transactions.
     */
    private void setConfirmed(final FlexNaviItem item, final boolean confirmed) {
        Realm.Transaction transaction = r -> item.a(confirmed);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void addSource(final FlexNaviItem item, final EntityType source) {
        if (item != null && source != null) {
            final EnumSet<EntityType> sources = getSources(item);
            sources.add(source);
            saveSources(item, sources);
        }
    }

    /**
     * No id is assigned here, so each item is stored with the id it already has. With a null
     * dataSource, an item that already has sources is accepted but its mask is left as is; an item
     * with no sources at all throws SchemaException before insertOrUpdate runs.
     */
    private void attachItems(final Collection<FlexNaviItem> items) {
        for (final FlexNaviItem item : items) {

            // if a data source is available, attach it to the item to be able to remove it later if not found.
            if (dataSource != null || !getSources(item).isEmpty()) {
                addSource(item, dataSource);
            } else {
                throw new SchemaException("there is no data source specified for the given FlexNaviItem: " + item.getId());
            }
            // item was found in items, so confirm it
            item.a(true);
        }
    }

    /**
     * With dataSource X, an unconfirmed item with sources {X, Y} keeps {Y} and survives, while one
     * with only {X} ends up empty and is deleted.
     */
    public List<FlexNaviItem> handleUnconfirmed(final RealmQuery<FlexNaviItem> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<FlexNaviItem> resultList = new ArrayList<>();
        Realm.Transaction transaction = r -> {
            // This adds the filter to the caller's query object, which keeps it if reused.
            query.equalTo("confirmed", false);
            for (final FlexNaviItem binding : query.findAll()) {
                // remove the source, which is no longer available
                removeSource(binding, dataSource);

                // if there is no source left, then remove the item
                final EnumSet<EntityType> sources = getSources(binding);
                if (sources.isEmpty()) {
                    // Copied before deletion because a deleted managed object can no longer be
                    // read; depth 0 leaves linked objects null in the copy.
                    resultList.add(r.copyFromRealm(binding, 0));
                    binding.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return resultList;
    }

    public void setAllConfirmed(boolean confirmed) {
        final RealmQuery<FlexNaviItem> query = realm.where(FlexNaviItem.class);
        setConfirmedFor(confirmed, query);
    }

    /**
     * With a non-null dataSource, only items whose mask contains it are changed; others in the
     * query are skipped.
     */
    public void setConfirmedFor(final boolean confirmed, final RealmQuery<FlexNaviItem> query) {
        Realm.Transaction transaction = r -> {
            for (final FlexNaviItem binding : query.findAll()) {
                if (dataSource == null || getSources(binding).contains(dataSource)) {
                    binding.a(confirmed);
                }
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * The set is converted to one mask with EntityType.toMask and passed to f inside a
     * transaction.
     */
    public void saveSources(final FlexNaviItem binding, final EnumSet<EntityType> sources) {
        Realm.Transaction transaction = r -> binding.f(EntityType.toMask(sources));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close() {
        if (ownsRealm){
            realm.close();
        }
    }

    public void addItem(final FlexNaviItem item) {
        addItems(Collections.singleton(item));
    }

    /**
     * Items lacking a flexNaviItemTypeName or a title are removed; every match is logged first.
     */
    public void deleteInvalidEntries() {
        Realm.Transaction transaction = r -> {
            RealmQuery<FlexNaviItem> query = r.where(FlexNaviItem.class);
            query.isNull("flexNaviItemTypeName");
            query.or();
            query.isNull("title");
            RealmResults<FlexNaviItem> elements = query.findAll();
            for (FlexNaviItem elem : elements) {
                Log.w("FlexNaviItem", "deleting invalid entry: " + elem.b());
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
     * A null collection is a no-op; masks are updated on the objects before insertOrUpdate writes
     * them.
     */
    public void addItems(final Collection<FlexNaviItem> items) {
        if (items == null) {
            return;
        }
        Realm.Transaction transaction = r -> {
            attachItems(items);
            r.insertOrUpdate(items);
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public EnumSet<EntityType> getSources(final FlexNaviItem item) {
        return EntityType.fromMask(item.e());
    }

    /**
     * Deletes as well as returns: items left with no source are removed and handed back as copies,
     * and a repository built without a source throws SchemaException.
     */
    public List<FlexNaviItem> getUnconfirmedItems() {
        final RealmQuery<FlexNaviItem> query = realm.where(FlexNaviItem.class);
        return handleUnconfirmed(query);
    }

    /**
     * Returns the first item whose realmId matches, still managed by this repository's Realm, or
     * null when none matches; in that case nothing is written.
     */
    public FlexNaviItem confirmByRealmId(String realmId) {
        final RealmQuery<FlexNaviItem> query = realm.where(FlexNaviItem.class);
        query.equalTo("realmId", realmId);
        final FlexNaviItem result = query.findFirst();
        if (result != null) {
            setConfirmed(result, true);
        }
        return result;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each Builder holds one repository, and build() returns that same instance each time it is
     * called.
     */
    public static final class Builder implements app.store.Builder{

        private FlexNaviItemRepository repository;

        private Builder() {
            this.repository = new FlexNaviItemRepository();
        }

        public Builder setSource(EntityType source) {
            repository.dataSource = source;
            return this;
        }

        public Builder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        @Override
        public app.store.Builder with(Object object) {
            setRealm((Realm) object);
            return this;
        }

        @Override
        public FlexNaviItemRepository build() {
            // create realm instance (if none is set)
            if (repository.realm == null) {
                // Only a Realm opened here is owned and closed by close().
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }

            return repository;
        }
    }

}
