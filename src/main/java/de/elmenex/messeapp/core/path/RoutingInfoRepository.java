/*
 * Keeps PathDetails rows in a Realm database in step with one data source. confirmItems adds the
 * repository's source to each incoming item's flag mask and upserts it; collectUnconfirmed removes
 * that source from rows whose confirmed field is false and deletes those left with no source,
 * returning detached copies of them. getSources and saveSources convert between an item's int mask
 * and a set of EntityType values. Every writing method joins an open transaction or starts its
 * own, since Realm does not allow nesting, so these calls can be combined in one caller
 * transaction.
 */
package de.elmenex.messeapp.core.path;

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

public final class RoutingInfoRepository implements ResourceHandle {
    private Realm realm;
    /**
     * True only when build opened the Realm itself; close uses it so a Realm passed in by a caller
     * stays open.
     */
    private boolean ownsRealm;
    /**
     * Null means no source: collectUnconfirmed throws, setConfirmed matches every item and
     * addSource does nothing.
     */
    private EntityType dataSource;

    public static Builder builder() {
        return new Builder();
    }

    private RoutingInfoRepository() {

    }

    /**
     * Runs inside the confirmItems transaction. An item passes if a source is configured or the
     * mask read by getSources already holds one; otherwise SchemaException stops the whole batch
     * before insertOrUpdate.
     */
    private void assignSourceToItems(final Collection<PathDetails> pathDetails) {
        for (PathDetails pathDetail : pathDetails) {
            if (dataSource == null && getSources(pathDetail).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given RoutingInfo: " + pathDetail.getId());
            }

            addSource(pathDetail, dataSource);
            pathDetail.a(true);
        }
    }

    public List<PathDetails> findUnconfirmed() {
        return collectUnconfirmed(realm.where(PathDetails.class));
    }

    /**
     * The confirmed filter is added to the caller's query object itself, so it stays on that
     * query. Example with source A: an unconfirmed item with sources {A, B} keeps {B} and stays;
     * one with only {A} ends empty, is copied at depth 0 and deleted.
     */
    public List<PathDetails> collectUnconfirmed(RealmQuery<PathDetails> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<PathDetails> unsourced = new ArrayList<>();

        Realm.Transaction action = r -> {
            query.equalTo("confirmed", false);
            for (PathDetails item : query.findAll()) {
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
     * enable or disable confirmed of all routing infos in DB
     *
     * @param newState should routing infos be confirmed
     */
    public void setAllConfirmed(boolean newState) {
        setConfirmed(newState, realm.where(PathDetails.class));
    }

    /**
     * Items without the current source are skipped unless no source is set, then every matching
     * item changes.
     */
    public void setConfirmed(boolean newState, RealmQuery<PathDetails> query) {
        Realm.Transaction action = r -> {
            for (PathDetails item : query.findAll()) {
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

    public void confirmItem(PathDetails item) {
        confirmItems(Collections.singleton(item));
    }

    /**
     * A null collection is ignored. insertOrUpdate writes every field of each item over a stored
     * row with the same primary key.
     */
    public void confirmItems(final Collection<PathDetails> items) {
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

    private void removeSource(PathDetails item, final EntityType source) {
        if (item != null && source != null) {
            EnumSet<EntityType> sources = getSources(item);
            sources.remove(source);
            // Inside a transaction saveSources writes at once; outside one it opens its own.
            saveSources(item, sources);
        }
    }

    private void addSource(PathDetails item, final EntityType source) {
        if (item != null && source != null) {
            EnumSet<EntityType> sources = getSources(item);
            sources.add(source);
            saveSources(item, sources);
        }
    }

    public EnumSet<EntityType> getSources(PathDetails item) {
        return EntityType.fromMask(item.e());
    }


    public void saveSources(PathDetails item, final EnumSet<EntityType> sources) {
        Realm.Transaction action = r -> item.f(EntityType.toMask(sources));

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

    /**
     * Deletes all invalid entries, selected by the field checks below, and logs each of them.
     */
    public void deleteInvalid() {
        // This realm parameter hides the field and is the transaction's Realm. A row is invalid
        // when any one of the seven listed fields is null; all such rows are logged and removed in
        // one bulk delete.
        Realm.Transaction action = realm -> {
            RealmQuery<PathDetails> query = realm.where(PathDetails.class);
            query.isNull("name");
            query.or();

            query.isNull("street");
            query.or();

            query.isNull("zip");
            query.or();

            query.isNull("city");
            query.or();

            query.isNull("country");
            query.or();

            query.isNull("exitNavigationId");
            query.or();

            query.isNull("entryNavigationId");

            RealmResults<PathDetails> invalidEntries = query.findAll();
            for (PathDetails routingInfo : invalidEntries) {
                Log.w("RoutingInfo", "deleting invalid entry: " + routingInfo.b());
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
        private RoutingInfoRepository instance = new RoutingInfoRepository();

        @Override
        public app.store.Builder with(Object realm) {
            return setRealm((Realm) realm);
        }

        @Override
        public RoutingInfoRepository build() {
            // With no Realm supplied, one is opened from the app configuration and owned, so close
            // will close it.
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
