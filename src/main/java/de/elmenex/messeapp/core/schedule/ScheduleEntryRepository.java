package de.elmenex.messeapp.core.schedule;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.ValidationException;

import de.elmenex.messeapp.core.AppHolder;

import io.reactivex.functions.Predicate;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class ScheduleEntryRepository implements ResourceHandle {
    private Realm realm;
    /**
     * determine if this instance has to close the realm instance
     */
    private boolean ownsRealm;

    /**
     * use this field for the data source flags of entries that are being saved
     */
    private EntityType dataSource;

    private ScheduleEntryRepository() {
        // to prevent constructing instance directly
    }

    private void markSynced(final Collection<ScheduleEntry> scheduleEntries) {
        for (ScheduleEntry scheduleEntry : scheduleEntries) {
            addDataSource(scheduleEntry, dataSource);
            scheduleEntry.synced = true;
        }
    }

    private void applySynced(final ScheduleEntry scheduleEntry, final boolean synced) {
        // Each find marks the entry synced, so plain lookups write to the realm and need a
        // transaction, joined if one is already open.
        Realm.Transaction transaction = r -> scheduleEntry.synced = synced;

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public EnumSet<EntityType> getFlags(final ScheduleEntry scheduleEntry) {
        return EntityType.fromMask(scheduleEntry.flags);
    }

    /**
     * save or update the provided data to the repository
     *
     * @param scheduleEntry the existing data that should be added/updated
     * @return the saved object
     */
    @Contract("null -> null")
    public ScheduleEntry save(ScheduleEntry scheduleEntry) {
        if (scheduleEntry == null) {
            return null;
        }
        // Delegates to saveAll with one element.
        List<ScheduleEntry> result = saveAll(Collections.singleton(scheduleEntry));

        if (result == null || result.isEmpty()) {
            return null;
        } else {
            return result.get(0);
        }
    }

    /**
     * update the flag of the provided ScheduleEntry and save it to the realm.
     *
     * @param scheduleEntry the entry to be saved
     * @param flags         the new flags
     */
    @SuppressWarnings("WeakerAccess")
    public void updateFlags(final ScheduleEntry scheduleEntry, final EnumSet<EntityType> flags) {
        Realm.Transaction transaction = r -> scheduleEntry.flags = EntityType.toMask(flags);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * add the given data source to the flags of the provided entry and update it afterwards
     *
     * @param scheduleEntry the schedule entry whose data source will be changed
     * @param dataSource    the new data source
     */
    private void addDataSource(final ScheduleEntry scheduleEntry, final EntityType dataSource) {
        if (scheduleEntry == null || dataSource == null) {
            return;
        }

        EnumSet<EntityType> flags = getFlags(scheduleEntry);
        flags.add(dataSource);

        updateFlags(scheduleEntry, flags);
    }

    /**
     * save operation to realm
     *
     * @param scheduleEntries that need to be saved
     * @return list of all successfully saved entries
     */
    @Contract("null -> null")
    public List<ScheduleEntry> saveAll(final Collection<ScheduleEntry> scheduleEntries) {
        if (scheduleEntries == null) {
            return null;
        }

        // The repository only commits or cancels a transaction it began itself; a caller's open
        // transaction is left for the caller to finish.
        boolean ownsTransaction = false;

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            ownsTransaction = true;
        }

        try {
            List<ScheduleEntry> newEntries = new LinkedList<>();
            List<ScheduleEntry> result = new LinkedList<>();

            for (ScheduleEntry scheduleEntry : scheduleEntries) {
                ScheduleEntry entry;

                // Unmanaged entries are matched by realmId; a hit copies the passed-in fields onto
                // the stored object.
                if (scheduleEntry.isManaged()) {
                    entry = scheduleEntry;
                } else {
                    // findByRealmId also sets synced on the found entry as a side effect.
                    entry = findByRealmId(scheduleEntry.realmId) == null ? null : realm.copyToRealmOrUpdate(scheduleEntry);
                }

                if (entry == null) {
                    newEntries.add(scheduleEntry);
                } else {
                    entry.synced = true;
                    result.add(entry);
                }
            }

            // Only entries with no stored match are copied in, after their data source flag and
            // synced are set while they are still unmanaged.
            if (!newEntries.isEmpty()) {
                markSynced(newEntries);
                result.addAll(realm.copyToRealm(newEntries));
            }

            if (ownsTransaction) {
                realm.commitTransaction();
            }

            return result;
        } finally {
            // Reached when an exception left our own transaction open, so the partial writes are
            // rolled back; after a commit isInTransaction is false and nothing is cancelled.
            if (ownsTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * search the realm for collision corresponding to the related id
     *
     * @param relatedId of the schedule entry
     * @param match     filter that should leave only one candidate, an error will be thrown
     *                  when the result is ambiguous
     * @return the found entry
     */
    @SuppressWarnings("unchecked")
    public ScheduleEntry findByRelatedId(final String relatedId, final Predicate<ScheduleEntry> match) {
        RealmQuery<ScheduleEntry> query = realm.where(ScheduleEntry.class);
        query.equalTo("relatedEntityRealmId", relatedId);

        List<ScheduleEntry> scheduleEntries = (List<ScheduleEntry>) io.reactivex.Observable.fromIterable(query.findAll())
            .filter(match)
            .toList()
            .blockingGet();

        int resultSize = scheduleEntries.size();

        // Zero matches gives null and more than one throws, so a caller gets either the single
        // match or nothing.
        if (resultSize == 0) {
            return null;
        } else if (resultSize > 1) {
            throw new ValidationException("the provided filter was too unspecific, " + resultSize + " results found in realm");
        }

        ScheduleEntry scheduleEntry = scheduleEntries.get(0);
        // The returned entry is marked synced as a side effect of the lookup.
        applySynced(scheduleEntry, true);

        return scheduleEntry;
    }

    /**
     * look for the record in the repository
     *
     * @param realmId the id that the ScheduleEntry contains
     * @return the ScheduleEntry if found, null otherwise
     */
    public ScheduleEntry findByRealmId(final String realmId) {
        RealmQuery<ScheduleEntry> query = realm.where(ScheduleEntry.class);
        query.equalTo("realmId", realmId);

        ScheduleEntry scheduleEntry = query.findFirst();

        if (scheduleEntry != null) {
            applySynced(scheduleEntry, true);
        }

        return scheduleEntry;
    }

    /**
     * closes the realm if this instance opened it
     */
    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * @return a new builder object
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements app.store.Builder {
        private ScheduleEntryRepository repository = new ScheduleEntryRepository();

        @Override
        public app.store.Builder with(Object data) {
            // The argument must be a Realm; anything else throws ClassCastException here.
            return withRealm((Realm) data);
        }

        public Builder withRealm(final Realm realm) {
            repository.realm = realm;
            return this;
        }

        @Override
        public ScheduleEntryRepository build() {
            // Without a supplied realm the repository opens its own and so becomes responsible for
            // closing it in close().
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getScope());
                repository.ownsRealm = true;
            }

            return repository;
        }

        private Builder() {
        }
    }
}
