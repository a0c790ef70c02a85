/*
 * Writes TopicConfig rows to Realm while tracking which EntityType sources supply each row and
 * whether the latest save confirmed it. A Builder sets an optional data source and realm; build
 * opens the configured realm when none was given and records ownership, so close releases only a
 * realm it opened. The methods fit a sequence: setConfirmedAll(false) clears the flag on this
 * source's rows, saveAll marks saved items confirmed and adds the source bit, and
 * handleUnconfirmed then removes the source from rows not saved again, deleting those no source
 * claims. Each write joins an open transaction or starts its own.
 */
package de.elmenex.messeapp.core.realm.topicswitcher;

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

public final class TopicConfigManager implements ResourceHandle
{
    /**
     * Source this manager writes for; when null, saves need items that already carry a source and
     * handleUnconfirmed throws.
     */
    private EntityType dataSource;

    private Realm realm;

    /**
     * True only when build opened the realm itself.
     */
    private boolean ownsRealm;

    private TopicConfigManager()
    {
        // private for builder
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public void save(TopicConfig item)
    {
        saveAll(Collections.singleton(item));
    }

    public void saveAll(final Collection<TopicConfig> items)
    {
        if (items == null)
        {
            return;
        }

        // Items are confirmed before insertOrUpdate inside the same transaction, so the added
        // source bit and the confirmed flag are stored with the row; an empty collection still
        // runs a transaction that writes nothing.
        Realm.Transaction transaction = r -> {
            confirm(items);
            r.insertOrUpdate(items);
        };

        // When isInTransaction() holds, the transaction body runs directly on this realm. Otherwise it is
        // handed to executeTransaction. Every write below follows the same pattern.
        if (realm.isInTransaction())
        {
            transaction.execute(realm);
        }
        else
        {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close()
    {
        if (ownsRealm)
        {
            realm.close();
        }
    }

    /**
     * Throws SchemaException when neither the manager nor the item has a source; otherwise adds
     * the manager's source (no change when it is null) and sets confirmed. Runs inside saveAll's
     * transaction, so setSources executes directly.
     */
    private void confirm(Collection<TopicConfig> items)
    {
        for (TopicConfig item : items)
        {
            if (dataSource == null && getSources(item).isEmpty())
            {
                throw new SchemaException(
                    "there is no data source specified for the given TopicConfig: " + item.getId()
                );
            }

            addSource(item, dataSource);
            item.a(true);
        }
    }

    /**
     * The set is only a decoded view; changes reach the row only through setSources.
     */
    public EnumSet<EntityType> getSources(TopicConfig item)
    {
        return EntityType.fromMask(item.e());
    }

    public void setSources(TopicConfig item, EnumSet<EntityType> sources)
    {
        // Replaces the whole mask with the encoded set rather than merging with the stored one.
        Realm.Transaction transaction = r -> item.f(EntityType.toMask(sources));

        if (realm.isInTransaction())
        {
            transaction.execute(realm);
        }
        else
        {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Example: a row sourced by {A} saved by a manager for B ends with {A, B}; a source already
     * present leaves the mask unchanged.
     */
    private void addSource(TopicConfig item, EntityType sourceType)
    {
        if (item == null || sourceType == null)
        {
            return;
        }

        EnumSet<EntityType> sources = getSources(item);
        sources.add(sourceType);
        setSources(item, sources);
    }

    /**
     * Example: {A, B} minus B leaves {A}; removing a source the row lacks leaves the mask as it
     * was.
     */
    private void removeSource(TopicConfig item, EntityType sourceType)
    {
        if (item == null || sourceType == null)
        {
            return;
        }

        EnumSet<EntityType> sources = getSources(item);
        sources.remove(sourceType);
        setSources(item, sources);
    }

    public void setConfirmedAll(boolean confirmed)
    {
        // Covers every TopicConfig row, though setConfirmed still skips rows this manager's source
        // does not claim.
        setConfirmed(confirmed, realm.where(TopicConfig.class));
    }

    /**
     * With a data source, only rows whose mask contains it change, so rows supplied only by other
     * sources keep their flag; without one, every row the query finds changes.
     */
    public void setConfirmed(boolean confirmed, RealmQuery<TopicConfig> query)
    {
        Realm.Transaction transaction = r -> {
            for (TopicConfig item : query.findAll())
            {
                if (dataSource == null || getSources(item).contains(dataSource))
                {
                    item.a(confirmed);
                }
            }
        };

        if (realm.isInTransaction())
        {
            transaction.execute(realm);
        }
        else
        {
            realm.executeTransaction(transaction);
        }
    }

    public List<TopicConfig> fetchUnconfirmed()
    {
        // Runs handleUnconfirmed over all TopicConfig rows, so this strips sources and deletes
        // rows as well as returning the deleted copies.
        return handleUnconfirmed(realm.where(TopicConfig.class));
    }

    /**
     * Removes this manager's source from every unconfirmed row and deletes the rows left with no
     * source. The result from copyFromRealm for each deleted row is returned. Rows that other sources still
     * claim are kept, minus this source's bit.
     */
    public List<TopicConfig> handleUnconfirmed(final RealmQuery<TopicConfig> query)
    {
        if (dataSource == null)
        {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<TopicConfig> deleted = new ArrayList<>();

        Realm.Transaction transaction = r -> {
            // Adds the filter to the caller's query object itself, before findAll runs.
            query.equalTo("confirmed", Boolean.FALSE);

            for (TopicConfig dm : query.findAll())
            {
                removeSource(dm, dataSource);

                // A row left with no source is copied with depth 0, so its LocalFile links are
                // null in the returned copy, and is then deleted.
                if (getSources(dm).isEmpty())
                {
                    // The result of copyFromRealm is collected before deleteFromRealm is called on dm, and this order
                    // should be kept.
                    deleted.add(r.copyFromRealm(dm, 0));
                    // After deletion dm is invalid and must not be read again in this iteration.
                    dm.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction())
        {
            transaction.execute(realm);
        }
        else
        {
            realm.executeTransaction(transaction);
        }

        // Filled inside the transaction, so it is complete once the write has run; its elements
        // are unmanaged copies.
        return deleted;
    }

    /**
     * Holds one manager created up front; each with-call mutates it and build returns that same
     * instance, so one builder yields one manager.
     */
    public static final class Builder implements app.store.Builder
    {
        private TopicConfigManager manager = new TopicConfigManager();

        private Builder()
        {
        }

        @Override
        public app.store.Builder with(Object value)
        {
            // Casts the argument to Realm; any other type throws ClassCastException.
            return withRealm((Realm) value);
        }

        @Override
        public TopicConfigManager build()
        {
            if (manager.realm == null)
            {
                // Opened from the app component's configuration; ownsRealm makes close release it.
                manager.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                manager.ownsRealm = true;
            }

            return manager;
        }

        public Builder withDataSource(EntityType dataSource)
        {
            manager.dataSource = dataSource;
            return this;
        }

        public Builder withRealm(Realm realm)
        {
            manager.realm = realm;
            return this;
        }
    }
}
