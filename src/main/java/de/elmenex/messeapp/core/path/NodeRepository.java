package de.elmenex.messeapp.core.path;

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

/**
 * Repository over Node rows; unlike the edge repository it never computes ids, so nodes must
 * arrive with their id set.
 */
public final class NodeRepository implements ResourceHandle {
    private Realm realm;
    private boolean ownsRealm;
    private EntityType dataSource;

    public static Builder builder() {
        return new Builder();
    }

    private NodeRepository() {

    }

    /**
     * Adds the current data source to the flags of all given {@code nodes} and confirms them.
     * Throws if there is no data source at all for a node.
     *
     * @param nodes fresh nodes from the datasource.
     */
    private void assignSourceToItems(final Collection<Node> nodes) {
        // Throws only when there is neither a repository source nor any source stored on the node.
        for (Node node : nodes) {
            if (dataSource == null && getSources(node).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Node: " + node.getId());
            }
            addSource(node, dataSource);
            node.a(true);
        }
    }

    private void removeSource(Node node, final EntityType source) {
        if (node != null && source != null) {
            EnumSet<EntityType> sources = getSources(node);
            sources.remove(source);
            saveSources(node, sources);
        }
    }

    private void addSource(Node node, final EntityType source) {
        if (node != null && source != null) {
            EnumSet<EntityType> sources = getSources(node);
            sources.add(source);
            saveSources(node, sources);
        }
    }

    public EnumSet<EntityType> getSources(Node node) {
        return EntityType.fromMask(node.e());
    }

    /**
     * sets the {@link Node#a(boolean)} flag of the given {@code node}.
     * Note, that this method has no restrictions on data sources!
     */
    private void setConfirmed(Node node, boolean newState) {
        Realm.Transaction action = r -> {
            node.a(newState);
        };

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }
    }

    /**
     * Selects the first node with the given {@code realmId}.
     * If the selected node is non-{@code null}, it is automatically confirmed.
     *
     * @param realmId realm id to select the node
     * @return node with given {@code realmId} or null
     */
    public Node findByRealmId(String realmId) {
        // Takes the first match, so duplicate realmId values make the result depend on query
        // order; a match is also confirmed, which is a write, so this lookup is not read-only.
        RealmQuery<Node> query = realm.where(Node.class);
        query.equalTo("realmId", realmId);
        Node node = query.findFirst();

        if (node != null) {
            setConfirmed(node, true);
        }
        return node;
    }

    /**
     * Handles all unconfirmed nodes in the database, see {@link #collectUnconfirmed(RealmQuery)}.
     *
     * @return unmanaged copies of the deleted nodes
     */
    public List<Node> findUnconfirmed() {
        return collectUnconfirmed(realm.where(Node.class));
    }

    /**
     * Removes the current data source from all unconfirmed nodes of the given {@code query}.
     * Nodes without any remaining data source are deleted.
     *
     * @param query node query
     * @return unmanaged copies of the deleted nodes
     */
    public List<Node> collectUnconfirmed(RealmQuery<Node> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        // collect unsourced items
        final List<Node> unsourced = new ArrayList<>();

        // remove the data source from unconfirmed nodes and delete the unsourced ones
        Realm.Transaction action = r -> {
            // The unconfirmed condition is added to the caller's query itself, so the same query
            // should not be reused afterwards.
            query.equalTo("confirmed", false);
            for (Node item : query.findAll()) {
                removeSource(item, dataSource);
                if (getSources(item).isEmpty()) {
                    // no more sources, copy to unsourced list
                    unsourced.add(r.copyFromRealm(item, 0));
                    item.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }
        return unsourced;
    }

    /**
     * enables or disables confirmation for all nodes in DB
     *
     * @param newState should Nodes be confirmed
     */
    public void setAllConfirmed(final boolean newState) {
        setConfirmedWhere(newState, realm.where(Node.class));
    }

    /**
     * sets {@link Node#a(boolean)} of all nodes matching the {@code query} that belong to the
     * current data source, or of all of them if there is no data source.
     *
     * @param newState should nodes be confirmed
     * @param query    nodes to update
     */
    public void setConfirmedWhere(final boolean newState, final RealmQuery<Node> query) {
        Realm.Transaction action = r -> {
            for (Node item : query.findAll()) {
                if (dataSource == null || getSources(item).contains(dataSource)) {
                    item.a(newState);
                }
            }
        };

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }
    }

    /**
     * Adds the current data source to the given {@code nodes}, confirms them and stores them in the
     * database.
     *
     * @param nodes       fresh unconfirmed nodes to store in database
     */
    public void confirmItems(final Collection<Node> nodes) {
        if (nodes == null) {
            return;
        }

        Realm.Transaction action = r -> {
            // Sources must be assigned before c1 so the stored rows carry the merged mask; an
            // exception leaves the caller's transaction to decide about rollback.
            assignSourceToItems(nodes);
            r.insertOrUpdate(nodes);
        };

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }
    }

    /**
     * Replaces the whole mask with the given set, so an empty set clears every source.
     */
    public void saveSources(Node node, final EnumSet<EntityType> sources) {
        Realm.Transaction action = r -> node.f(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }

    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    public static final class Builder implements app.store.Builder {
        private NodeRepository instance = new NodeRepository();

        @Override
        public app.store.Builder with(Object realm) {
            return setRealm((Realm) realm);
        }

        @Override
        public NodeRepository build() {
            if (instance.realm == null) {
                instance.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                instance.ownsRealm = true;
            }
            return instance;
        }

        public Builder setDataSource(EntityType dataSource) {
            instance.dataSource = dataSource;
            return this;
        }

        public Builder setRealm(Realm realm) {
            instance.realm = realm;
            return this;
        }

    }

    /**
     * Returns the Realm this repository uses, which may be owned and closed by this repository.
     */
    public Realm getRealm() {
        return realm;
    }
}
