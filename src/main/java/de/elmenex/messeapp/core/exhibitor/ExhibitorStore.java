/*
 * Keeps exhibitor records in a main Realm and their schedule entries in a separate cache Realm.
 * Each record carries a bitmask of data sources in its sortOrder field. A store built with one
 * data source confirms incoming records, merging their masks with the stored copy, and can later
 * sweep unconfirmed records: it drops its own source from them and deletes those left with none.
 * What survives a sweep is therefore decided by clearing flags with setConfirmedWhere and setting
 * them again through confirmAll. Writing methods join an open transaction or run their own, and
 * close() releases only the Realms that build() opened.
 */
package de.elmenex.messeapp.core.exhibitor;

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

/**
 * Realm DAO for Exhibitors.
 */
public final class ExhibitorStore implements ResourceHandle, Store<ExhibitorRecord, ScheduleEntry> {

    /**
     * realm holds ExhibitorRecord rows and cacheRealm holds ScheduleEntry rows; build() ensures
     * neither is null.
     */
    private Realm realm, cacheRealm;
    /**
     * May be null: then confirmation requires every record to bring its own source,
     * setConfirmedWhere touches every record, and collectUnconfirmed throws.
     */
    private EntityType dataSource;
    /**
     * True only when build() opened the instance itself, so close() never closes a Realm supplied
     * by the caller.
     */
    private boolean ownsRealm, ownsCacheRealm;

    /**
     * Confirms all given Exhibitors, takes over the timestamp of their stored version
     * and adds the current data source to them.
     * @param exhibitors the list of Exhibitors to confirm
     */
    private void confirmExhibitors(Collection<ExhibitorRecord> exhibitors) {
        // Runs inside the transaction opened or joined by confirmAll, before the records are
        // copied into the Realm.
        for(ExhibitorRecord exhibitor : exhibitors) {
            // With no store source and an empty mask, the record would be saved with no source at
            // all; the exception makes confirmAll cancel any transaction it began.
            if(dataSource == null && getDataSources(exhibitor).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Exhibitor: " + exhibitor.getId());
            }

            // Finds the stored version by realmId; oldExhibitor is null for a record not yet in
            // the Realm.
            RealmQuery<ExhibitorRecord> query = realm.where(ExhibitorRecord.class);
            query.equalTo("realmId", exhibitor.realmGet$realmId());
            ExhibitorRecord oldExhibitor = query.findFirst();

            // Does nothing when oldExhibitor is null, so new records keep their own updatedAt.
            copyTimestamp(oldExhibitor, exhibitor);
            if(oldExhibitor != null) {
                // Unites incoming and stored sources, e.g. incoming mask {A} and stored {B} is
                // written back as {A, B}, so an import never drops another source's claim.
                EnumSet<EntityType> dataSources = getDataSources(exhibitor);
                dataSources.addAll(getDataSources(oldExhibitor));
                saveDataSources(exhibitor, dataSources);
            }
            // Ignored when the store has no data source.
            addDataSource(exhibitor, dataSource);

            // Set on the incoming object so the managed copy made by copyToRealmOrUpdate is
            // confirmed.
            exhibitor.realmSet$confirmed(true);
        }
    }

    /**
     * Removes the given data source from the given Exhibitor.
     * @param exhibitor the Exhibitor to remove the data source from
     * @param dataSource the data source to remove from the exhibitor
     */
    private void removeDataSource(ExhibitorRecord exhibitor, EntityType dataSource) {
        // Null exhibitor or source leaves everything untouched.
        if(exhibitor == null || dataSource == null) {
            return;
        }

        // Removing a source the record lacks writes back an unchanged mask.
        EnumSet<EntityType> dataSources = getDataSources(exhibitor);
        dataSources.remove(dataSource);
        saveDataSources(exhibitor, dataSources);
    }

    /**
     * Copies the timestamp to the updated Exhibitor record.
     * @param in the old Exhibitor record
     * @param out the new Exhibitor record
     */
    private void copyTimestamp(final ExhibitorRecord in, final ExhibitorRecord out) {
        if(in == null || out == null) {
            return;
        }

        out.realmSet$updatedAt(in.realmGet$updatedAt());
    }

    private void setConfirmed(final ExhibitorRecord exhibitor, final boolean visible) {
        Realm.Transaction transaction = currentRealm -> {
            exhibitor.realmSet$confirmed(visible);
        };

        // Realm does not allow beginning a transaction inside another, so the block runs directly
        // when one is already open.
        if(realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Adds a data source to the given Exhibitor.
     * @param exhibitor the Exhibitor to add the data source to
     * @param dataSource the data source to add to the exhibitor
     */
    private void addDataSource(ExhibitorRecord exhibitor, EntityType dataSource) {
        // Null exhibitor or source leaves everything untouched.
        if(exhibitor == null || dataSource == null) {
            return;
        }

        EnumSet<EntityType> dataSources = getDataSources(exhibitor);
        dataSources.add(dataSource);
        saveDataSources(exhibitor, dataSources);
    }

    /**
     * Returns a new ExhibitorStore builder instance.
     * @return a new ExhibitorStore builder instance
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets the given Exhibitor to be confirmed.
     * @param exhibitor the Exhibitor to confirm
     * @return the confirmed Exhibitor
     */
    @Contract("null -> null")
    public ExhibitorRecord confirmOne(ExhibitorRecord exhibitor) {
        // A null exhibitor returns null without touching the Realm.
        if(exhibitor == null) {
            return null;
        }
        List<ExhibitorRecord> managedExhibitors = confirmAll(Collections.singleton(exhibitor));
        // The singleton input yields at most one managed instance, which is returned.
        return managedExhibitors == null || managedExhibitors.isEmpty() ? null : managedExhibitors.get(0);
    }

    /**
     * Sets all given Exhibitors confirmed.
     * @param exhibitors the Exhibitors to confirm
     * @return a list containing the managed instances of the confirmed Exhibitors
     */
    @Contract("null -> null")
    public List<ExhibitorRecord> confirmAll(Collection<ExhibitorRecord> exhibitors) {
        if(exhibitors == null) {
            return null;
        }

        // Open a transaction if we are not already in one
        boolean startedTransaction = false;
        // Only the call that began the transaction commits or cancels it; when joining an outer
        // one, that caller decides.
        if(!realm.isInTransaction()) {
            startedTransaction = true;
            realm.beginTransaction();
        }

        try {
            // Set all given Exhibitors to be confirmed
            confirmExhibitors(exhibitors);

            // Copy the given Exhibitors into the Realm
            List<ExhibitorRecord> managedExhibitors = realm.copyToRealmOrUpdate(exhibitors);
            if(startedTransaction) {
                realm.commitTransaction();
            }
            return managedExhibitors;
        } catch(Throwable throwable) {
            // The isInTransaction check avoids cancelling when no transaction is open any more.
            if(startedTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            // The original failure reaches the caller unchanged.
            throw throwable;
        }
    }

    /**
     * Returns the data sources of the given Exhibitor.
     * @param exhibitor The Exhibitor to get the data sources for
     * @return the data sources of the given Exhibitor
     */
    public EnumSet<EntityType> getDataSources(ExhibitorRecord exhibitor) {
        // The mask lives in the sortOrder field; a null exhibitor fails here.
        return EntityType.fromMask(exhibitor.realmGet$sortOrder());
    }

    /**
     * Fetches the Exhibitor with the given id, marks it confirmed and returns it.
     * @param exhibitorId The id of the Exhibitor to fetch and return
     */
    public ExhibitorRecord confirmById(String exhibitorId) {
        // Ignores the store's data source; returns null when no record has this id.
        RealmQuery<ExhibitorRecord> query = realm.where(ExhibitorRecord.class);
        query.equalTo("realmId", exhibitorId);
        ExhibitorRecord exhibitor = query.findFirst();

        if(exhibitor != null) {
            setConfirmed(exhibitor, true);
        }

        return exhibitor;
    }

    /**
     * Returns the Realm instance associated with this DAO.
     * @return the Realm instance associated with this DAO
     */
    public Realm getRealm() {
        return realm;
    }

    /**
     * Convenience method that sets the confirmed state of all Exhibitors.
     * @param visible whether the Exhibitors should be confirmed
     */
    public void setAllConfirmed(boolean visible) {
        // Covers the whole table, though the store's data source still filters which records
        // change.
        setConfirmedWhere(visible, realm.where(ExhibitorRecord.class));
    }

    /**
     * Convenience method that sets all Exhibitors within the result to be confirmed according to the given value.
     * If a data source is set, only Exhibitors of that data source are changed.
     * @param confirmed whether the Exhibitor should be confirmed
     * @param query The query whose result should be modified
     */
    public void setConfirmedWhere(boolean confirmed, RealmQuery<ExhibitorRecord> query) {
        Realm.Transaction transaction = currentRealm -> {
            // The query is evaluated inside the transaction, so the records read are the ones
            // written.
            for(ExhibitorRecord exhibitor : query.findAll()) {
                // E.g. store source A and record mask {B}: the record is skipped and keeps its
                // flag.
                if(dataSource != null && !getDataSources(exhibitor).contains(dataSource)) {
                    continue;
                }

                exhibitor.realmSet$confirmed(confirmed);
            }
        };

        if(realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Saves the data sources of the given Exhibitor.
     * @param exhibitor the Exhibitor to save the data sources for
     * @param dataSources the data sources
     */
    public void saveDataSources(final ExhibitorRecord exhibitor, final EnumSet<EntityType> dataSources) {
        Realm.Transaction transaction = currentRealm -> {
            // The whole set is encoded into one mask, replacing the previous value.
            exhibitor.realmSet$sortOrder(EntityType.toMask(dataSources));
        };

        if(realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public ScheduleEntry store(ExhibitorRecord record) {
        // Writes nothing for the record; it only returns or creates the schedule entry keyed by
        // its realmId.
        return lookup(record.realmGet$realmId());
    }

    @Override
    public ScheduleEntry lookup(String id) {
        // Open a transaction if we are not already in one
        boolean startedTransaction = false;
        if(!cacheRealm.isInTransaction()) {
            startedTransaction = true;
            cacheRealm.beginTransaction();
        }

        try {
            // E.g. id "42" gives "EXHIBITOR/42", keeping exhibitor entries apart from other
            // content types in the cache.
            String correctId = UserContentType.EXHIBITOR.name() + "/" + id;

            // check if already in database
            RealmQuery<ScheduleEntry> query = cacheRealm.where(ScheduleEntry.class);
            query.equalTo("realmId", correctId);
            ScheduleEntry schedule = query.findFirst();

            // Created only once per id; later calls find the stored entry.
            if(schedule == null) {
                schedule = new ScheduleEntry();
                schedule.assignRealmId(correctId);
                schedule.setContentType(UserContentType.EXHIBITOR);
                schedule.assignRelatedEntityId(id);

                // Reassigned so the caller gets the managed instance, not the unmanaged template.
                schedule  = cacheRealm.copyToRealm(schedule);
            }

            if(startedTransaction) {
                cacheRealm.commitTransaction();
            }
            return schedule;
        } catch(Throwable throwable) {
            if(startedTransaction && cacheRealm.isInTransaction()) {
                cacheRealm.cancelTransaction();
            }
            throw throwable;
        }
    }

    /**
     * Returns the cache Realm instance associated with this DAO.
     * @return the cache Realm instance associated with this DAO
     */
    public Realm getCacheRealm() {
        return cacheRealm;
    }

    /**
     * Removes this data source from all unconfirmed Exhibitors and deletes
     * those that have no data source left.
     * @return removed Exhibitors
     */
    public List<ExhibitorRecord> getUnconfirmed() {
        return collectUnconfirmed(realm.where(ExhibitorRecord.class));
    }

    /**
     * Removes this data source from all unconfirmed Exhibitors within the given result and deletes
     * those that have no data source left.
     * @return unmanaged copies of the removed Exhibitors
     */
    public List<ExhibitorRecord> collectUnconfirmed(final RealmQuery<ExhibitorRecord> query) {
        // Required because the sweep removes exactly this store's source.
        if(dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<ExhibitorRecord> result = new ArrayList<>();

        Realm.Transaction transaction = currentRealm -> {
            // Adds the filter to the caller's query object itself, so that query is changed
            // afterwards.
            query.equalTo("confirmed", Boolean.FALSE);
            for(ExhibitorRecord exhibitor : query.findAll()) {
                removeDataSource(exhibitor, dataSource);
                // E.g. store A: mask {A, B} becomes {B} and the record stays; mask {A} becomes
                // empty and the record is deleted.
                if(getDataSources(exhibitor).isEmpty()) {
                    // The copy is taken before deletion because a deleted managed object can no
                    // longer be read; depth 0 keeps only the record's own fields.
                    result.add(currentRealm.copyFromRealm(exhibitor, 0));
                    exhibitor.deleteFromRealm();
                }
            }
        };

        if(realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        // Filled inside the transaction, which has finished when this line runs.
        return result;
    }

    @Override
    public void close() {
        // Supplied Realms stay open for their owner to close.
        if(ownsRealm) {
            realm.close();
        }

        if(ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    /**
     * Instances come only from Builder, which fills in missing Realms.
     */
    private ExhibitorStore() {
    }

    /**
     * Each setter writes straight into one store instance, and build() returns that same instance
     * every time.
     */
    public static final class Builder implements ExtendedBuilder {

        private ExhibitorStore store;

        private Builder() {
            this.store = new ExhibitorStore();
        }

        @Override
        public app.store.Builder withOptions(Object storage) {
            // withOptions sets the cache Realm and with sets the main one; a non-Realm argument
            // fails the cast.
            return cacheRealm((Realm) storage);
        }

        @Override
        public app.store.Builder with(Object storage) {
            return realm((Realm) storage);
        }

        @Override
        public ExhibitorStore build() {
            // A Realm opened here is marked as owned, so close() must be called to release it.
            if(store.realm == null) {
                store.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                store.ownsRealm = true;
            }

            if(store.cacheRealm == null) {
                store.cacheRealm = Realm.getInstance(AppHolder.getComponent().getCacheRealmConfiguration());
                store.ownsCacheRealm = true;
            }

            return store;
        }

        /**
         * Sets the data source.
         * @param dataSource the data source on which this DAO should work
         * @return This builder instance
         */
        public Builder dataSource(EntityType dataSource) {
            // Optional; without it the store follows the null-source rules described at the field.
            store.dataSource = dataSource;
            return this;
        }

        /**
         * Sets the Realm instance.
         * @param realm the Realm instance to use
         * @return This builder instance
         */
        public Builder realm(Realm realm) {
            store.realm = realm;
            return this;
        }

        /**
         * Sets the cache realm.
         * @param cacheRealm the cache realm instance to use
         * @return This builder instance
         */
        public Builder cacheRealm(Realm cacheRealm) {
            store.cacheRealm = cacheRealm;
            return this;
        }
    }
}
