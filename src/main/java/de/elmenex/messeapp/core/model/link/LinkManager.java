package de.elmenex.messeapp.core.model.link;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public final class LinkManager implements ResourceHandle {
    private Realm realm;

    private EntityType dataSource;

    private boolean ownsRealm;

    private LinkManager() {}

    /**
     * Creates a builder for {@link LinkManager}
     *
     * @return the builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns the primary key of the given {@link Link},
     * derived from its title, subtitle and url.
     *
     * @param link - the target {@link Link} for assignment
     */
    public void assignKey(Link link) {
        // The key is the MD5 of the plain concatenation, so the same title, subtitle and url
        // always yield the same key. A null part becomes the text "null", and moving characters
        // between fields (for example "ab"+"c" versus "a"+"bc") yields the same key.
        link.c(HexUtils.md5(link.E3() + link.S() + link.N0()));
    }

    /**
     * Must run inside a write transaction because it mutates the links. With no data source set,
     * each link must already carry at least one source, or a SchemaException is thrown.
     */
    private void prepareLinks(final Collection<Link> links) {
        for (Link link : links) {
            assignKey(link);
            if (dataSource == null && getSources(link).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Link: "
                        + link.getId());
            }
            // addSource ignores a null data source, so links passed by the check above keep their
            // existing sources unchanged.
            addSource(link, dataSource);
            // Marks the link as seen in this sync, so collectUnconfirmed leaves it alone.
            link.a(true);
        }
    }

    /**
     * Saves a {@link Collection} of {@link Link},
     * inside the current transaction or a new one
     *
     * @param links - the {@link Link} for saving
     */
    public void save(final Collection<Link> links) {
        if (links == null) {
            return;
        }

        final Realm.Transaction fn = it -> {
            prepareLinks(links);
            it.insertOrUpdate(links);
        };

        // Runs inline when a transaction is already open, because opening a nested one would fail.
        // Otherwise it runs in its own synchronous transaction.
        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    @Override
    public void close() {
        // A realm handed in through the builder belongs to the caller and is left open here.
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * @param confirmed the confirmed state to set on every {@link Link} of the data source
     */
    public void setAllConfirmed(boolean confirmed) {
        // With a data source set, only links that carry that source change. With no data source,
        // every link changes.
        setConfirmedMatching(confirmed, realm.where(Link.class));
    }

    public List<Link> collectAllUnconfirmed() {
        return collectUnconfirmed(realm.where(Link.class));
    }

    /**
     * Removes the data source from every unconfirmed {@link Link} matched by the query.
     * Links left without any source are deleted.
     *
     * @param links - a {@link RealmQuery} containing unconfirmed data
     * @return unmanaged copies of the deleted links
     */
    public List<Link> collectUnconfirmed(final RealmQuery<Link> links) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<Link> removed = new ArrayList<>();
        final Realm.Transaction fn = it -> {
            links.equalTo("confirmed", false);

            for (Link link : links.findAll()) {
                removeSource(link, dataSource);
                if (getSources(link).isEmpty()) {
                    // The copy is taken before deletion, because the managed object becomes
                    // invalid once it is removed.
                    removed.add(it.copyFromRealm(link, 0));
                    link.deleteFromRealm();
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

    public EnumSet<EntityType> getSources(Link link) {
        return EntityType.fromMask(link.e());
    }

    private void addSource(Link link, EntityType dataSource) {
        if (link != null && dataSource != null) {
            final EnumSet<EntityType> sources = getSources(link);
            sources.add(dataSource);
            saveSources(link, sources);
        }
    }

    private void removeSource(Link link, EntityType dataSource) {
        if (link != null && dataSource != null) {
            final EnumSet<EntityType> sources = getSources(link);
            sources.remove(dataSource);
            saveSources(link, sources);
        }
    }

    /**
     * Replaces the whole mask. Pass the full set, not only the source to add.
     */
    public void saveSources(Link link, EnumSet<EntityType> sources) {
        final Realm.Transaction fn = (it) -> link.f(EntityType.toMask(sources));
        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    /**
     * Sets every given {@link Link} to the given confirmed state
     *
     * @param confirmed the confirmed state to set
     * @param links     the targeted links
     */
    public void setConfirmed(final boolean confirmed, final Collection<Link> links) {
        final Realm.Transaction fn = it -> {
            for (Link link : links) {
                link.a(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    /**
     * Runs the given query and sets every fetched {@link Link} of the data source
     * to the given confirmed state
     *
     * @param confirmed the confirmed state to set
     * @param query     The targeted query
     */
    public void setConfirmedMatching(final boolean confirmed,
                                     final RealmQuery<Link> query) {
        final Realm.Transaction fn = it -> {
            for (Link link : query.findAll()) {
                if (dataSource == null || getSources(link).contains(dataSource)) {
                    link.a(confirmed);
                }
            }
        };

        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    public static final class Builder implements app.store.Builder {
        private LinkManager manager;

        private Builder() {
            manager = new LinkManager();
        }

        /**
         * Sets the realm from the given payload
         *
         * @param payload the Payload
         * @return the Builder
         */
        @Override
        public app.store.Builder with(Object payload) {
            setRealm((Realm) payload);
            return this;
        }

        @Override
        public LinkManager build() {
            // Without an explicit realm, the manager opens its own and then owns it, so close()
            // will close it.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppHolder.getComponent().m());
                manager.ownsRealm = true;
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

    }
}
