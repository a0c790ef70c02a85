/*
 * Saves and queries DetailPage rows in one Realm, tracking for each page a mask of the EntityType
 * sources that supplied it and a confirmed flag. saveAll gives each page an id hashed from its
 * entity id and type, adds the configured source, marks it confirmed and upserts it;
 * findByEntityId marks the one page it returns confirmed. After setAllConfirmed(false) and a round
 * of saves, getUnconfirmedPages drops this source from each page left unconfirmed and deletes
 * pages left with no source. Writes join the caller's open transaction or run in one opened for
 * them.
 */
package de.elmenex.messeapp.core.detail2;

import app.store.Builder;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;
import app.store.error.ValidationException;

import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class DetailPageManager implements ResourceHandle {

    /**
     * Opened by build when none is given; ownsRealm records that, and close only closes a Realm it
     * owns.
     */
    private Realm realm;
    private boolean ownsRealm;
    private EntityType dataSource;

    private void setConfirmedFlag(DetailPage item, boolean value) {
        Realm.Transaction dbOperation = (r) -> item.confirmed = value;
        // run inside an already open transaction, otherwise open one
        if (this.realm.isInTransaction()) {
            dbOperation.execute(this.realm);
        } else {
            this.realm.executeTransaction(dbOperation);
        }
    }

    private void addDataSource(DetailPage entry, EntityType type) {
        if (entry != null && type != null) {
            EnumSet<EntityType> types = getDataSources(entry);
            types.add(type);
            saveDataSources(entry, types);
        }
    }

    public static DetailPageManagerBuilder builder() {
        return new DetailPageManagerBuilder();
    }

    private void confirmAll(Collection<DetailPage> values) {
        for (DetailPage page : values) {
            // Assigning the id first means a page saved earlier for the same entity and type is
            // replaced by this one.
            assignId(page);
            // Without a manager source a page must already carry one, else the whole save fails.
            if (this.dataSource == null && getDataSources(page).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given DetailPage: " + page.getId());
            }
            addDataSource(page, this.dataSource);
            page.confirmed = true;
        }
    }

    private void removeDataSource(DetailPage entry, EntityType type) {
        if (entry != null && type != null) {
            EnumSet<EntityType> types = getDataSources(entry);
            types.remove(type);
            saveDataSources(entry, types);
        }
    }

    public void setAllConfirmed(boolean value) {
        setConfirmedWhere(value, realm.where(DetailPage.class));
    }

    public List<DetailPage> collectUnconfirmed(RealmQuery<DetailPage> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }
        final List<DetailPage> out = new ArrayList<>();
        Realm.Transaction dbOperation = (r) -> {
            query.equalTo("confirmed", false);
            // The query was narrowed to unconfirmed pages on the line above, changing the caller's
            // query object itself.
            for (DetailPage entity : query.findAll()) {
                removeDataSource(entity, dataSource);
                EnumSet<EntityType> entityTypes = getDataSources(entity);
                if (entityTypes.isEmpty()) {
                    // A detached depth-0 copy is taken before deletion, since a deleted row can no
                    // longer be read.
                    out.add(r.copyFromRealm(entity, 0));
                    entity.deleteFromRealm();
                }
            }
        };
        if (this.realm.isInTransaction()) {
            dbOperation.execute(this.realm);
        } else {
            this.realm.executeTransaction(dbOperation);
        }
        return out;
    }

    public void setConfirmedWhere(boolean value, RealmQuery<DetailPage> query) {
        Realm.Transaction dbOperation = (r) -> {
            for (DetailPage entity : query.findAll()) {
                // With a manager source, only pages carrying it change; without one, every matched
                // page does.
                if (dataSource != null) {
                    EnumSet<EntityType> types = getDataSources(entity);
                    if (!types.contains(dataSource)) {
                        continue;
                    }
                }
                entity.confirmed = value;
            }
        };
        if (realm.isInTransaction()) {
            dbOperation.execute(realm);
        } else {
            this.realm.executeTransaction(dbOperation);
        }
    }

    public void saveDataSources(DetailPage entity, EnumSet<EntityType> types) {
        // Replaces the whole mask with the given set.
        Realm.Transaction dbOperation = (r) -> entity.flags = EntityType.toMask(types);
        if (this.realm.isInTransaction()) {
            dbOperation.execute(realm);
        } else {
            realm.executeTransaction(dbOperation);
        }
    }

    public void save(DetailPage value) {
        saveAll(Collections.singleton(value));
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    public void saveAll(Collection<DetailPage> values) {
        // A null collection is ignored.
        if (values == null) {
            return;
        }
        Realm.Transaction dbOperation = (r) -> {
            confirmAll(values);
            // insertOrUpdate writes without returning managed copies, so the passed pages stay
            // unmanaged.
            r.insertOrUpdate(values);
        };
        if (this.realm.isInTransaction()) {
            dbOperation.execute(this.realm);
        } else {
            this.realm.executeTransaction(dbOperation);
        }
    }

    // the id is derived from the entity id and the page type
    public void assignId(DetailPage value) {
        // For entity "abc" and type CUSTOM_ENTITY the hashed input is "abcCUSTOM_ENTITY"; a null
        // entityId or type is joined as the text "null".
        final String realmId = value.entityId + value.type;
        value.realmId = HexUtils.md5(realmId);
    }

    // the data sources are stored as a bit mask in the flags
    public EnumSet<EntityType> getDataSources(DetailPage entry) {
        return EntityType.fromMask(entry.flags);
    }

    public DetailPage findByEntityId(String entityId, Predicate<DetailPage> filter) {
        final RealmQuery<DetailPage> query = realm.where(DetailPage.class);
        query.equalTo("entityId", entityId);
        // The predicate runs synchronously over every page with that entity id, and blockingGet
        // collects the matches into a list.
        List<DetailPage> pages = Observable.fromIterable(query.findAll())
                .filter(filter).toList().blockingGet();
        if (pages.isEmpty()) {
            return null;
        } else {
            if (pages.size() > 1) {
                // More than one match throws rather than picking one, so the filter must single
                // out a page.
                throw new ValidationException("the provided filter was too unspecific, " + pages.size() + " results found in realm");
            }
            final DetailPage page = pages.get(0);
            // Returning a page counts as confirming it, so collectUnconfirmed leaves it alone.
            setConfirmedFlag(page, true);
            return page;
        }
    }

    public List<DetailPage> getUnconfirmedPages() {
        final RealmQuery<DetailPage> query = realm.where(DetailPage.class);
        return collectUnconfirmed(query);
    }

    private DetailPageManager() {
    }

    public static final class DetailPageManagerBuilder implements Builder {
        /**
         * build returns this single instance, so every build call on one builder gives the same
         * manager.
         */
        private DetailPageManager manager = new DetailPageManager();

        public DetailPageManagerBuilder withDataSource(EntityType dataSource) {
            this.manager.dataSource = dataSource;
            return this;
        }

        public DetailPageManagerBuilder withRealm(Realm dataSource) {
            this.manager.realm = dataSource;
            return this;
        }

        @Override
        public DetailPageManager build() {
            if (this.manager.realm == null) {
                this.manager.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                this.manager.ownsRealm = true;
            }
            return this.manager;
        }

        @Override
        public Builder with(Object realm) {
            // Non-Realm arguments fail with ClassCastException.
            withRealm((Realm) realm);
            return this;
        }

        private DetailPageManagerBuilder() {
        }
    }
}
