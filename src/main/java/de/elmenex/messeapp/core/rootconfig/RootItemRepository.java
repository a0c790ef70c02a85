/*
 * Keeps RootItemText rows in a Realm database in step with one data source. confirmItems derives
 * each incoming item's identifier from its text, adds the repository's source to its flag mask,
 * confirms and upserts it; collectUnconfirmed removes that source from items still unconfirmed and
 * deletes those with no source left, returning detached copies. getSources and saveSources convert
 * between the int mask and a set of EntityType values. Every writing method joins an open
 * transaction or starts its own, so calls can be chained inside one caller transaction.
 */
package de.elmenex.messeapp.core.rootconfig;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class RootItemRepository implements ResourceHandle {
    private Realm realm;
    private boolean ownsRealm;
    /**
     * Null means no source: collectUnconfirmed throws, setConfirmed matches every item and
     * addSource does nothing.
     */
    private EntityType dataSource;

    public static Builder builder() {
        return new Builder();
    }

    private RootItemRepository() {

    }

    /**
     * Runs inside the confirmItems transaction. The identifier is computed first and stays set
     * even when the check throws. An item passes if a source is configured or its flags already
     * name one.
     */
    private void assignSourceToItems(final Collection<RootItemText> rootItems) {
        for (RootItemText rootItem : rootItems) {
            computeId(rootItem);
            if (dataSource == null && getSources(rootItem).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given RootItem: " + rootItem.getId());
            }

            addSource(rootItem, dataSource);
            rootItem.setConfirmed(true);
        }
    }

    public List<RootItemText> findUnconfirmed() {
        return collectUnconfirmed(realm.where(RootItemText.class));
    }

    /**
     * The confirmed filter is added to the caller's query object itself. Example with source A: an
     * unconfirmed item with sources {A, B} keeps {B} and stays; one with only {A} ends empty and
     * is copied at depth 0, then deleted.
     */
    public List<RootItemText> collectUnconfirmed(RealmQuery<RootItemText> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<RootItemText> unsourced = new ArrayList<>();

        // The copy must be taken before deleteFromRealm is called on the item, because a deleted managed object
        // can no longer be read.
        Realm.Transaction action = r -> {
            query.equalTo("confirmed", false);
            for (RootItemText item : query.findAll()) {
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
     * enable or disable confirmation of all ROOT items in DB
     *
     * @param newState should ROOT items be confirmed
     */
    public void setAllConfirmed(boolean newState) {
        setConfirmed(newState, realm.where(RootItemText.class));
    }

    /**
     * Items lacking the current source are left alone unless no source is set.
     */
    public void setConfirmed(boolean newState, RealmQuery<RootItemText> query) {
        Realm.Transaction action = r -> {
            for (RootItemText item : query.findAll()) {
                if (dataSource == null || getSources(item).contains(dataSource)) {
                    item.setConfirmed(newState);
                }
            }
        };

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }
    }

    public void confirmItem(RootItemText item) {
        confirmItems(Collections.singleton(item));
    }

    /**
     * A null collection is ignored. Because identifiers come from the text, insertOrUpdate
     * replaces a stored item whose code, title and subtitle match.
     */
    public void confirmItems(final Collection<RootItemText> items) {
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

    private void removeSource(RootItemText item, final EntityType source) {
        if (item != null && source != null) {
            EnumSet<EntityType> sources = getSources(item);
            sources.remove(source);
            saveSources(item, sources);
        }
    }

    private void addSource(RootItemText item, final EntityType source) {
        if (item != null && source != null) {
            EnumSet<EntityType> sources = getSources(item);
            sources.add(source);
            saveSources(item, sources);
        }
    }

    public EnumSet<EntityType> getSources(RootItemText item) {
        return EntityType.fromMask(item.getSourceFlags());
    }


    public void saveSources(RootItemText item, final EnumSet<EntityType> sources) {
        Realm.Transaction action = r -> item.setSourceFlags(EntityType.toMask(sources));

        if (realm.isInTransaction()) {
            action.execute(realm);
        } else {
            realm.executeTransaction(action);
        }

    }

    /**
     * MD5 of code, title and subtitle joined without separators by string concatenation, where a
     * null part becomes the text null. Example: code "X1", title "Hall", subtitle null hash
     * "X1Hallnull".
     */
    public void computeId(RootItemText event) {
        final String checksum = HexUtils.md5(
                event.getCode() +
                        event.getTitle() +
                        event.getSubtitle());
        event.setIdentifier(checksum);
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * One Builder holds one repository, so repeated build calls return the same instance.
     */
    public static final class Builder implements app.store.Builder {
        private RootItemRepository instance = new RootItemRepository();

        @Override
        public app.store.Builder with(Object realm) {
            return setRealm((Realm) realm);
        }

        @Override
        public RootItemRepository build() {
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
