/*
 * Keeps Edge rows in a Realm database in step with one data source. confirmItems gives each
 * incoming edge its id, adds the repository's source to its flag mask, marks it confirmed and
 * upserts it; collectUnconfirmed then removes that source from edges still unconfirmed and deletes
 * those with no source left. getSources and saveSources convert between the int mask on an edge
 * and a set of EntityType values. Every writing method joins an open transaction or starts its
 * own, so these calls can be combined inside one caller transaction.
 */
package de.elmenex.messeapp.core.path;

import android.util.Log;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class EdgeRepository implements ResourceHandle {
    /**
     * Either handed in through Builder.setRealm or opened by build; ownsRealm records the second
     * case so close only closes a Realm this repository opened.
     */
    private Realm realm;
    private boolean ownsRealm;
    /**
     * Null means no source: collectUnconfirmed then throws, setConfirmed matches every edge and
     * addSource does nothing.
     */
    private EntityType dataSource;

    public static Builder builder() {
        return new Builder();
    }

    private EdgeRepository() {

    }

    /**
     * Runs inside the confirmItems transaction. The id is set before the check, so it stays set
     * even when the exception is thrown. An edge passes if a source is configured or its own flags
     * already name one.
     */
    private void assignSourceToItems(final Collection<Edge> edges) {
        for (Edge edge : edges) {
            computeId(edge);
            if (dataSource == null && getSources(edge).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Edge: " + edge.getId());
            }

            addSource(edge, dataSource);
            edge.a(true);
        }
    }

    public List<Edge> findUnconfirmed() {
        return collectUnconfirmed(realm.where(Edge.class));
    }

    /**
     * The confirmed filter is added to the caller's query object itself. Example with source A: an
     * unconfirmed edge with sources {A, B} keeps {B} and stays; one with only {A} is left empty,
     * copied at depth 0, without its linked nodes, then deleted.
     */
    public List<Edge> collectUnconfirmed(RealmQuery<Edge> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<Edge> unsourced = new ArrayList<>();

        // Copying has to happen before deleteFromRealm, because a deleted object can no longer be read.
        Realm.Transaction action = r -> {
            query.equalTo("confirmed", false);
            for (Edge item : query.findAll()) {
                removeSource(item, dataSource);
                if (getSources(item).isEmpty()) {
                    // no more sources, copy to unsourced list
                    unsourced.add(r.copyFromRealm(item, 0));
                    item.deleteFromRealm();
                }
            }
        };

        // Realm does not allow nested transactions, so inside a caller's transaction the work runs
        // directly and commits with it.
        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }
        return unsourced;
    }

    /**
     * enable or disable confirmation of all Edges in DB
     *
     * @param newState should Edges be confirmed
     */
    public void setAllConfirmed(boolean newState) {
        setConfirmed(newState, realm.where(Edge.class));
    }

    public void setConfirmed(boolean newState, RealmQuery<Edge> query) {
        Realm.Transaction action = r -> {
            for (Edge item : query.findAll()) {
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
     * A null collection is ignored. insertOrUpdate writes all fields of each item over a stored
     * row with the same id, so that row takes the item's flags and confirmed state.
     */
    public void confirmItems(final Collection<Edge> items) {
        if (items == null) {
            return;
        }

        Realm.Transaction action = r -> {
            assignSourceToItems(items);
            r.insertOrUpdate(items);
        };

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }
    }

    private void removeSource(Edge edge, final EntityType source) {
        if (edge != null && source != null) {
            EnumSet<EntityType> sources = getSources(edge);
            sources.remove(source);
            saveSources(edge, sources);
        }
    }

    private void addSource(Edge edge, final EntityType source) {
        if (edge != null && source != null) {
            EnumSet<EntityType> sources = getSources(edge);
            sources.add(source);
            saveSources(edge, sources);
        }
    }

    public EnumSet<EntityType> getSources(Edge edge) {
        return EntityType.fromMask(edge.e());
    }

    /**
     * Sets the flags of the given {@code edge} in realm to the given {@code sources}-flags.
     * Runs directly if a transaction is already open, otherwise in a new transaction.
     *
     * @param edge edge to update
     * @param sources data sources of the given {@code edge}
     */
    public void saveSources(Edge edge, final EnumSet<EntityType> sources) {
        Realm.Transaction action = r -> edge.f(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }

    }

    /**
     * Gives the edge its id and stores it.
     */
    public void saveEdge(Edge edge) {
        computeId(edge);
        confirmItems(Collections.singletonList(edge));
    }

    /**
     * MD5 of start-node id, end-node id, weight and type name joined without separators. Example:
     * nodes "A" and "B", weight 2.5, type DOOR hash "AB2.5DOOR"; weight 2 gives "AB2.0DOOR". Both
     * nodes must be set, or getId is called on null.
     */
    public void computeId(Edge edge) {
        final String checksum = HexUtils.md5(
                edge.u8().getId() +
                        edge.r1().getId() +
                        edge.W4() +
                        edge.E());
        edge.c(checksum);
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * Deletes all invalid entries, selected by the field checks below, and logs each of them.
     */
    public void deleteInvalid() {
        // This realm parameter hides the field and is the Realm the transaction runs in. Edges
        // missing either endpoint are logged, then removed in one bulk delete.
        Realm.Transaction action = realm -> {
            RealmQuery<Edge> query = realm.where(Edge.class);
            query.isNull("source");
            query.or();
            query.isNull("target");

            RealmResults<Edge> invalidEntries = query.findAll();
            for (Edge edge : invalidEntries) {
                Log.w("Edge", "deleting invalid entry: " + edge.b());
            }
            invalidEntries.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }
    }

    /**
     * One Builder holds one repository, so repeated build calls return the same instance.
     */
    public static final class Builder implements app.store.Builder {
        private EdgeRepository instance = new EdgeRepository();

        @Override
        public app.store.Builder with(Object realm) {
            return setRealm((Realm) realm);
        }

        @Override
        public EdgeRepository build() {
            // With no Realm supplied, one is opened from the app configuration and owned.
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
}
