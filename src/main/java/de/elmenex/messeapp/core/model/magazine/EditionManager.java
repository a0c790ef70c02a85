/*
 * Keeps Edition rows in a main realm and per-edition ScheduleEntry rows in a separate cache realm.
 * saveAll confirms editions already stored and inserts new ones after adding this manager's data
 * source to their mask. Saves and findByRealmId set confirmed, and collectUnconfirmed acts only on
 * rows still false. So setAllConfirmed(false), then saving, leaves just the editions not saved
 * since to lose the source and, once sourceless, be deleted. Each write runs inline in an open
 * transaction or in one of its own, and close() closes only realms that build() opened.
 */
package de.elmenex.messeapp.core.model.magazine;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

public final class EditionManager implements
        ResourceHandle,
        Store<Edition, ScheduleEntry> {

    private Realm realm;

    /**
     * Set by build() when it opened the main realm itself.
     */
    private boolean ownsRealm;
    /**
     * When null, only editions already carrying a source can be saved, and collectUnconfirmed
     * refuses to run.
     */
    private EntityType dataSource;
    /**
     * Holds ScheduleEntry rows; only lookup and close use it.
     */
    private Realm cacheRealm;
    private boolean ownsCacheRealm;

    private EditionManager() {}

    /**
     * Creates a builder for {@link EditionManager}
     *
     * @return the builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs inside saveAll's transaction on editions not yet stored. With no data source, one with
     * an empty mask throws SchemaException, which cancels the whole batch when saveAll opened the
     * transaction itself.
     */
    private void prepareEditions(Collection<Edition> editions) {
        for (Edition edition : editions) {

            if (dataSource == null && getSources(edition).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Edition: "
                        + edition.getId());
            }

            addSource(edition, dataSource);

            edition.a(true);
        }
    }

    /**
     * Runs inline when a transaction is open, otherwise in its own, as every write below does.
     */
    private void setConfirmed(Edition edition, boolean confirmed) {
        final Realm.Transaction fn = it -> edition.a(confirmed);

        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }


    public EnumSet<EntityType> getSources(Edition edition) {
        return EntityType.fromMask(edition.e());
    }

    /**
     * Decodes the mask, adds the source and writes the set back; a null edition or source does
     * nothing.
     */
    private void addSource(Edition edition, EntityType dataSource) {
        if (edition != null && dataSource != null) {
            final EnumSet<EntityType> sources = getSources(edition);
            sources.add(dataSource);
            saveSources(edition, sources);
        }
    }

    /**
     * Marks a found edition confirmed as a side effect and returns null for an unknown key.
     */
    public Edition findByRealmId(String id) {
        final RealmQuery<Edition> editions = realm.where(Edition.class);
        editions.equalTo("realmId", id);
        final Edition match = editions.findFirst();
        if (match != null) {
            setConfirmed(match, true);
        }
        return match;
    }

    private void removeSource(Edition edition, EntityType dataSource) {
        if (edition != null && dataSource != null) {
            final EnumSet<EntityType> sources = getSources(edition);
            sources.remove(dataSource);
            saveSources(edition, sources);
        }
    }

    /**
     * Sets every {@link Edition} of the data source to the given confirmed state
     *
     * @param confirmed the confirmed state to set
     */
    public void setAllConfirmed(boolean confirmed) {
        // Starts from all editions; setConfirmedMatching then skips those without this manager's
        // source.
        setConfirmedMatching(confirmed, realm.where(Edition.class));
    }


    /**
     * Runs a given {@link RealmQuery}
     * and sets every fetched {@link Edition} of the data source to the given confirmed state
     *
     * @param confirmed the confirmed state to set
     * @param query     The targeted query
     */
    public void setConfirmedMatching(final boolean confirmed,
                                     final RealmQuery<Edition> query) {
        final Realm.Transaction fn = it -> {
            for (Edition edition : query.findAll()) {
                // With no data source, every matched edition changes.
                if (dataSource == null || getSources(edition).contains(dataSource)) {
                    edition.a(confirmed);
                }
            }
        };

        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    public void saveSources(Edition edition, EnumSet<EntityType> sources) {
        // Encodes the whole set into the mask, replacing the old value.
        final Realm.Transaction fn = (it) -> edition.f(EntityType.toMask(sources));
        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    public List<Edition> collectAllUnconfirmed() {
        return collectUnconfirmed(realm.where(Edition.class));
    }

    /**
     * Removes the data source from every unconfirmed {@link Edition} matched by the query.
     * Editions left without any source are deleted.
     *
     * @param editions - a {@link RealmQuery} containing unconfirmed data
     * @return unmanaged copies of the deleted editions
     */
    public List<Edition> collectUnconfirmed(final RealmQuery<Edition> editions) {
        // Fails before any write when the manager was built without a source.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<Edition> removed = new ArrayList<>();
        final Realm.Transaction fn = it -> {
            // Adds the filter to the caller's query object, so that query stays narrowed
            // afterwards.
            editions.equalTo("confirmed", false);

            for (Edition edition : editions.findAll()) {
                // An edition held by two sources keeps the other and stays. One held by this
                // source alone ends with none and is deleted.
                removeSource(edition, dataSource);
                if (getSources(edition).isEmpty()) {
                    // Copied out before deletion, which invalidates the managed object; depth 0
                    // leaves linked objects out.
                    removed.add(it.copyFromRealm(edition, 0));
                    edition.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }

        return removed;
    }


    /**
     * Saves an {@link Edition}
     *
     * @param edition - the {@link Edition} for saving
     */
    public void saveOne(final Edition edition) {
        saveAll(Collections.singleton(edition));
    }

    /**
     * Managed or key-matched editions are only confirmed, and their incoming field values are
     * dropped; the rest get a source and are inserted. Nothing is returned, and insert leaves the
     * passed objects unmanaged.
     */
    public void saveAll(final Collection<Edition> editions) {
        if (editions == null) {
            return;
        }

        final Realm.Transaction fn = (it) -> {
            final List<Edition> newEntries = new LinkedList<>();

            for (final Edition edition : editions) {
                final Edition existing;
                if (edition.isManaged()) {
                    existing = edition;
                } else {
                    // findByRealmId runs inline here, because the transaction is already open, and
                    // confirms the match.
                    existing = findByRealmId(edition.b());
                }
                if (existing == null) {
                    newEntries.add(edition);
                } else {
                    existing.a(true);
                }
            }

            if (!newEntries.isEmpty()) {
                prepareEditions(newEntries);
                it.insert(newEntries);
            }
        };

        // run inline if already in a transaction, otherwise in a new one
        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
        if (ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    @Override
    public ScheduleEntry store(Edition edition) {
        // Uses only the edition's key; nothing is written to the main realm.
        return lookup(edition.b());
    }

    /**
     * Finds or creates the {@link ScheduleEntry} of the given edition in the cache realm
     */
    @Override
    public ScheduleEntry lookup(String realmId) {

        final boolean startedTransaction;
        if (!cacheRealm.isInTransaction()) {
            startedTransaction = true;
            cacheRealm.beginTransaction();
        } else {
            startedTransaction = false;
        }

        try {
            // The type-name prefix keeps edition entries apart from article ones; for example, key
            // 7 becomes EDITION/7.
            String realId = UserContentType.EDITION.name() + "/" + realmId;
            RealmQuery<ScheduleEntry> find = cacheRealm.where(ScheduleEntry.class);
            find.equalTo("realmId", realId);
            ScheduleEntry entry = find.findFirst();
            // A missing entry is created with the prefixed key, the type and the bare edition key,
            // and its managed copy is returned.
            if (entry == null) {

                ScheduleEntry newEntry = new ScheduleEntry();
                newEntry.assignRealmId(realId);
                newEntry.setContentType(UserContentType.EDITION);
                newEntry.assignRelatedEntityId(realmId);
                entry = cacheRealm.copyToRealm(newEntry);

            }
            // Commits only a transaction this call began; a caller's open one is left for the
            // caller.
            if (startedTransaction) {
                cacheRealm.commitTransaction();
            }
            return entry;
        } finally {
            // Cancels only this call's own transaction, when an exception skipped the commit.
            if (startedTransaction) {
                if (cacheRealm.isInTransaction()) {
                    cacheRealm.cancelTransaction();
                }
            }
        }
    }

    /**
     * Holds one manager, so repeated build() calls return the same instance.
     */
    public static final class Builder implements ExtendedBuilder {
        private EditionManager manager;

        private Builder() {
            manager = new EditionManager();
        }

        /**
         * Sets the realm from the given payload
         *
         * @param payload the Payload
         * @return the Builder
         */
        @Override
        public app.store.Builder with(Object payload) {
            // The payload must be a Realm, else the cast throws ClassCastException.
            setRealm((Realm) payload);
            return this;
        }

        /**
         * Sets the cache realm from the given payload
         *
         * @param payload the Payload
         * @return the Builder
         */
        @Override
        public app.store.Builder withOptions(Object payload) {
            setCacheRealm((Realm) payload);
            return this;
        }

        @Override
        public EditionManager build() {
            // Realms not supplied are opened here and marked owned, so close() releases them;
            // supplied ones stay the caller's to close.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppHolder.getComponent().m());
                manager.ownsRealm = true;
            }
            if (manager.cacheRealm == null) {
                manager.cacheRealm = Realm.getInstance(AppHolder.getComponent().d());
                manager.ownsCacheRealm = true;
            }
            return manager;
        }

        public Builder setDataSource(EntityType dataSource) {
            manager.dataSource = dataSource;
            return this;
        }

        public Builder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        public Builder setCacheRealm(Realm cacheRealm) {
            manager.cacheRealm = cacheRealm;
            return this;
        }

    }
}
