/*
 * Keeps CustomEntity rows in one Realm and, in a second Realm, a ScheduleEntry per entity that
 * lookup creates on demand. Each entity carries a mask of the EntityType sources that supplied it
 * and a confirmed flag. Saving adds the configured source, if any, and sets confirmed, and
 * findByRealmId also sets it. After setAllConfirmed(false) and a round of saves, only entities
 * from this source that were not saved or found in between stay unconfirmed;
 * getUnconfirmedEntities then removes this source from each unconfirmed entity and deletes those
 * left with none. Every write joins the caller's open transaction if there is one, otherwise it
 * runs in a transaction opened for it.
 */
package de.elmenex.messeapp.core.customentity;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class CustomEntityManager implements ResourceHandle, Store<CustomEntity, ScheduleEntry> {

    /**
     * Realm holding the CustomEntity rows; ownsRealm is true only when build opened it, and only
     * then does close close it.
     */
    private Realm realm;
    private boolean ownsRealm;
    /**
     * Realm holding the ScheduleEntry rows used by lookup and store; ownsDataObjectRealm follows
     * the same rule as ownsRealm.
     */
    private Realm dataObjectRealm;
    private boolean ownsDataObjectRealm;
    /**
     * The source recorded on save and cleared in collectUnconfirmed; when null, saved entities
     * must already carry a source.
     */
    private EntityType dataSource;

    private void confirmAll(Collection<CustomEntity> entities) {
        for (CustomEntity entity : entities) {
            // Without a manager source, an entity whose mask is empty cannot be saved; the
            // exception ends saveAll, which cancels the transaction if it opened it.
            if (this.dataSource == null && getDataSources(entity).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given CustomEntity: " + entity.getId());
            }
            // Adds the manager source to the existing mask, so an entity already from source A,
            // saved by a manager for B, ends with both bits; with a null source nothing changes.
            addDataSource(entity, this.dataSource);
            entity.confirmed = true;
        }
    }

    private void removeDataSource(CustomEntity entry, EntityType type) {
        if (entry != null && type != null) {
            EnumSet<EntityType> types = getDataSources(entry);
            types.remove(type);
            saveDataSources(entry, types);
        }
    }

    private void setConfirmed(CustomEntity item, boolean value) {
        // Writes to a managed Realm object must happen inside a write transaction.
        Realm.Transaction dbOperation = (r) -> item.confirmed = value;
        // run inside an already open transaction, otherwise open one
        if (this.realm.isInTransaction()) {
            dbOperation.execute(this.realm);
        } else {
            this.realm.executeTransaction(dbOperation);
        }
    }

    private void addDataSource(CustomEntity entry, EntityType type) {
        if (entry != null && type != null) {
            EnumSet<EntityType> types = getDataSources(entry);
            types.add(type);
            saveDataSources(entry, types);
        }
    }

    public static CustomEntityManagerBuilder builder() {
        return new CustomEntityManagerBuilder();
    }

    @Contract("null -> null")
    public List<CustomEntity> saveAll(Collection<CustomEntity> entries) {
        if (entries == null) {
            return null;
        }
        // Remembers whether this call opened the transaction, so it commits or cancels only its
        // own and leaves a caller's transaction untouched.
        boolean startedNested = false;
        if (!realm.isInTransaction()) {
            startedNested = true;
            realm.beginTransaction();
        }
        try {
            // Runs while the transaction is open, so saveDataSources writes the mask straight onto
            // the objects before they are copied.
            confirmAll(entries);
            // Returns the managed copies; the passed objects stay unmanaged.
            final List<CustomEntity> customEntities = this.realm.copyToRealmOrUpdate(entries);
            if (startedNested) {
                realm.commitTransaction();
            }
            return customEntities;
        } finally {
            // Still in a transaction here only if an exception skipped the commit, so the partial
            // write is rolled back.
            if (startedNested && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    // the data sources are stored as a bit mask in the flags
    public EnumSet<EntityType> getDataSources(CustomEntity entry) {
        return EntityType.fromMask(entry.flags);
    }

    public CustomEntity findByRealmId(String id) {
        RealmQuery<CustomEntity> query = realm.where(CustomEntity.class);
        query.equalTo("realmId", id);
        final CustomEntity item = query.findFirst();
        if (item != null) {
            // A successful lookup marks the entity confirmed, which keeps it out of a later
            // collectUnconfirmed.
            setConfirmed(item, true);
        }
        return item;
    }

    public void setAllConfirmed(boolean value) {
        setConfirmedWhere(value, realm.where(CustomEntity.class));
    }

    public void setConfirmedWhere(boolean value, RealmQuery<CustomEntity> query) {
        Realm.Transaction dbOperation = (r) -> {
            for (CustomEntity entity : query.findAll()) {
                // With a manager source, only entities that include it change; without one, every
                // matched entity does.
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

    @Override
    public ScheduleEntry store(CustomEntity item) {
        // Only the id is used; the result is the ScheduleEntry that lookup finds or creates.
        return this.lookup(item.realmId);
    }

    public void saveDataSources(CustomEntity entity, EnumSet<EntityType> types) {
        Realm.Transaction dbOperation = (r) -> {
            entity.flags = EntityType.toMask(types);
        };
        if (this.realm.isInTransaction()) {
            dbOperation.execute(this.realm);
        } else {
            this.realm.executeTransaction(dbOperation);
        }
    }

    @Override
    public ScheduleEntry lookup(String itemId) {
        boolean startedNested = false;
        if (!dataObjectRealm.isInTransaction()) {
            startedNested = true;
            dataObjectRealm.beginTransaction();
        }
        try {
            // The key joins the content type name and the item id, so item "42" gives
            // "CUSTOM_ENTITY/42".
            String realmId = UserContentType.CUSTOM_ENTITY.name() + '/' + itemId;
            RealmQuery<ScheduleEntry> query = dataObjectRealm.where(ScheduleEntry.class);
            query.equalTo("realmId", realmId);
            ScheduleEntry data = query.findFirst();
            // A missing entry is created, linked back to the item id and copied into the Realm
            // rather than returned as null.
            if (data == null) {
                data = new ScheduleEntry();
                data.assignRealmId(realmId);
                data.setContentType(UserContentType.CUSTOM_ENTITY);
                data.assignRelatedEntityId(itemId);
                data = dataObjectRealm.copyToRealm(data);
            }
            if (startedNested) {
                dataObjectRealm.commitTransaction();
            }
            return data;
        } finally {
            if (startedNested && dataObjectRealm.isInTransaction()) {
                dataObjectRealm.cancelTransaction();
            }
        }
    }

    public Realm getDataObjectRealm() {
        return dataObjectRealm;
    }

    public List<CustomEntity> getUnconfirmedEntities() {
        RealmQuery<CustomEntity> query = realm.where(CustomEntity.class);
        return collectUnconfirmed(query);
    }

    public List<CustomEntity> collectUnconfirmed(RealmQuery<CustomEntity> query) {
        // Collecting needs a source to remove from each entity, so a manager without one throws.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }
        final List<CustomEntity> out = new ArrayList<>();
        Realm.Transaction dbOperation = (r) -> {
            // Adds the confirmed filter to the caller's query object itself.
            query.equalTo("confirmed", false);
            for (CustomEntity entity : query.findAll()) {
                // An entity still backed by other sources keeps them and stays stored.
                removeDataSource(entity, dataSource);
                EnumSet<EntityType> entityTypes = getDataSources(entity);
                if (entityTypes.isEmpty()) {
                    // copyFromRealm at depth 0 detaches a copy before the row is deleted, since a
                    // deleted object can no longer be read; the returned copies are unmanaged.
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

    @Override
    public void close() {
        // Realms passed in through the builder belong to the caller and stay open.
        if (ownsRealm) {
            realm.close();
        }
        if (ownsDataObjectRealm) {
            dataObjectRealm.close();
        }
    }

    @Contract("null -> null")
    public CustomEntity saveSingle(CustomEntity entry) {
        if (entry == null) {
            return null;
        }
        List<CustomEntity> out = saveAll(Collections.singleton(entry));
        // Returns the managed copy of the single entry.
        return out != null && !out.isEmpty() ? out.get(0) : null;
    }

    private CustomEntityManager() {
    }

    public static final class CustomEntityManagerBuilder implements ExtendedBuilder {

        /**
         * Each setter fills this one instance and build returns it, so building twice yields the
         * same manager.
         */
        private CustomEntityManager manager = new CustomEntityManager();

        public CustomEntityManagerBuilder withDataSource(EntityType dataSource) {
            this.manager.dataSource = dataSource;
            return this;
        }

        public CustomEntityManagerBuilder withRealm(Realm dataSource) {
            this.manager.realm = dataSource;
            return this;
        }

        public CustomEntityManagerBuilder withDataObjectRealm(Realm dataSource) {
            this.manager.dataObjectRealm = dataSource;
            return this;
        }

        @Override
        public CustomEntityManager build() {
            if (this.manager.realm == null) {
                // Missing Realms are opened from the app component's configurations and marked as
                // owned, so close will close them.
                this.manager.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                this.manager.ownsRealm = true;
            }
            if (this.manager.dataObjectRealm == null) {
                this.manager.dataObjectRealm = Realm.getInstance(AppHolder.getComponent().getDataObjectRealmConfiguration());
                this.manager.ownsDataObjectRealm = true;
            }
            return this.manager;
        }

        @Override
        public Builder with(Object realm) {
            // The argument must be a Realm; any other type fails with ClassCastException.
            withRealm((Realm) realm);
            return this;
        }

        @Override
        public Builder withOptions(Object realm) {
            withDataObjectRealm((Realm) realm);
            return this;
        }

        private CustomEntityManagerBuilder() {
        }
    }
}
