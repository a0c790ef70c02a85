/*
 * Writes FlexNaviFile rows to a Realm on behalf of one data source, which it keeps as an
 * EntityType flag in each file's mask. A Builder sets the Realm and the data source; if no Realm
 * is given, build opens one and close later closes it. Each write wraps its work in a
 * Realm.Transaction. That transaction runs inline when the Realm is already in a transaction and
 * through executeTransaction otherwise, so these methods can be called inside a caller's
 * transaction. Saving adds the data-source flag and marks files confirmed. handleUnconfirmedData
 * removes the flag from unconfirmed files and deletes those left with none, so a file carrying
 * several sources survives until every source has dropped it.
 */
package de.elmenex.messeapp.core.realm.flexnavi;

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

/**
 * Handles all the updates for {@link FlexNaviFile} based on a set of data source types.
 * When saving a file, a flag of at least one data source has to be set.
 */
final public class FlexNaviFileRepository implements ResourceHandle {
    /**
     * Closed by this repository only when ownsRealm is true; otherwise whoever supplied it must
     * close it.
     */
    private Realm realm;
    private boolean ownsRealm;
    /**
     * The data source this repository adds and removes. When it is null, saving relies on flags
     * already set on each file, and setActiveForQuery changes every match.
     */
    private EntityType dataSource;

    private void removeFlag(FlexNaviFile file, EntityType flag) {
        if (file == null || flag == null)
            return;

        EnumSet<EntityType> flags = this.flagsOf(file);
        flags.remove(flag);

        this.storeFlags(file, flags);
    }

    /**
     * Copies only the updatedAt value (column localVersion); a null source, as for a file not yet
     * stored, leaves dest unchanged.
     */
    private void copyUpdatedAt(FlexNaviFile source, FlexNaviFile dest) {
        if (source == null || dest == null)
            return;

        dest.Q(source.O());
    }

    private void setActiveInTransaction(final FlexNaviFile file, final boolean active) {
        Realm.Transaction transaction = txRealm -> file.a(active);

        // Realm cannot begin a transaction while one is open, so an open one is reused instead of
        // starting a nested one.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void addFlag(FlexNaviFile file, EntityType flag) {
        if (file == null || flag == null)
            return;

        EnumSet<EntityType> flags = this.flagsOf(file);
        flags.add(flag);

        this.storeFlags(file, flags);
    }

    public static Builder builder() {
        return new Builder();
    }

    private FlexNaviFileRepository() {
    }

    /**
     * Every setter writes into the same repository instance, so build returns that instance, and a
     * second build returns it again.
     */
    public static final class Builder implements app.store.Builder {
        private FlexNaviFileRepository repository = new FlexNaviFileRepository();

        private Builder() {
        }

        @Override
        public app.store.Builder with(Object obj) {
            // Casts without a check, so any argument other than a Realm throws ClassCastException
            // here.
            return this.realm((Realm) obj);
        }

        public Builder flags(EntityType type) {
            repository.dataSource = type;
            return this;
        }

        public Builder realm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        @Override
        public FlexNaviFileRepository build() {
            // Opening the Realm here makes the repository its owner, which close depends on.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }

            return repository;
        }
    }

    /**
     * Fails if a file has neither a configured data source nor any data source flag set.
     */
    private void checkDataSources(Collection<FlexNaviFile> files) {
        for (FlexNaviFile file : files) {
            // A file passes when a data source is configured, whatever its flags, or when it
            // already carries at least one flag. With no data source, a file whose mask holds one
            // source is saved with that mask unchanged, while an empty mask throws.
            if (dataSource != null || !this.flagsOf(file).isEmpty()) {
                // Take over the update timestamp of an already stored object, if there is one
                RealmQuery query = realm.where(FlexNaviFile.class);
                query.equalTo("realmId", file.b());

                // findFirst returns null for an id not yet stored, and copyUpdatedAt then does
                // nothing.
                FlexNaviFile existing = (FlexNaviFile) query.findFirst();
                copyUpdatedAt(existing, file);

                // addFlag returns at once when dataSource is null, so only a configured source is
                // ever added here.
                addFlag(file, dataSource);
                file.a(true);
            } else {
                // Thrown inside the transaction. Through executeTransaction the whole batch is
                // cancelled and no file is inserted; when run inline, the exception reaches the
                // caller's open transaction.
                throw new SchemaException("there is no data source specified for the given FlexNaviFile: " + file.getId());
            }
        }
    }

    /**
     * Removes the configured data source from all unconfirmed entries matching the query and
     * deletes the entries left without any data source.
     *
     * @return unmanaged copies of the deleted entries
     */
    public List<FlexNaviFile> handleUnconfirmedData(RealmQuery<FlexNaviFile> query) {
        // Without a data source there is no flag to remove, so the call is rejected before any
        // query runs.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        List<FlexNaviFile> result = new ArrayList<>();
        Realm.Transaction transaction = txRealm -> {
            // RealmQuery methods change the query object itself, so the caller's query stays
            // narrowed to unconfirmed rows afterwards.
            query.equalTo("confirmed", Boolean.FALSE);
            RealmResults<FlexNaviFile> old = query.findAll();

            for (FlexNaviFile entry : old) {
                // Example with dataSource A: an unconfirmed file flagged {A, B} keeps {B} and
                // stays, one flagged {A} ends up empty and is deleted, and one flagged only {B} is
                // left as it was.
                removeFlag(entry, dataSource);

                if (this.flagsOf(entry).isEmpty()) {
                    // Copied before deleteFromRealm because a managed object becomes invalid once
                    // it is deleted; depth 0 copies the object without following references.
                    result.add(txRealm.copyFromRealm(entry, 0));
                    entry.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return result;
    }

    @Override
    public void close() {
        // Only an owned Realm is closed, which leaves a caller-supplied Realm open for its owner.
        if (ownsRealm) {
            realm.close();
        }
    }

    public void save(FlexNaviFile file) {
        this.saveAll(Collections.singleton(file));
    }

    /**
     * Deletes all entries without a name or without a url.
     */
    public void removeInvalidEntries() {
        Realm.Transaction transaction = txRealm -> {
            RealmQuery query = txRealm.where(FlexNaviFile.class);
            query.isNull("name");
            query.or();
            query.isNull("url");

            RealmResults old = query.findAll();

            for (Object object : old) {
                FlexNaviFile entry = (FlexNaviFile) object;
                // Each entry is logged while still readable, before the batch delete removes them
                // all.
                Log.w("FlexNaviFile", "deleting invalid entry: " + entry.b());
            }

            old.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void saveAll(Collection<FlexNaviFile> files) {
        // A null collection is ignored, while an empty one still runs an empty transaction.
        if (files == null)
            return;

        Realm.Transaction transaction = txRealm -> {
            // The check runs inside the transaction, so the lookup of stored timestamps and the
            // insert see the same state.
            checkDataSources(files);
            // Inserts new ids and overwrites every field of stored ones, which is why updatedAt
            // was copied over first.
            txRealm.insertOrUpdate(files);
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public EnumSet<EntityType> flagsOf(FlexNaviFile file) {
        return EntityType.fromMask(file.e());
    }

    public void storeFlags(final FlexNaviFile file, final EnumSet<EntityType> flags) {
        Realm.Transaction transaction = txRealm -> file.f(EntityType.toMask(flags));

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public List<FlexNaviFile> getAll() {
        // Runs handleUnconfirmedData over every file, so it throws SchemaException when no data
        // source is configured.
        return this.handleUnconfirmedData(realm.where(FlexNaviFile.class));
    }

    public FlexNaviFile findByRealmId(String realmId) {
        RealmQuery<FlexNaviFile> query = realm.where(FlexNaviFile.class);
        query.equalTo("realmId", realmId);

        FlexNaviFile entry = query.findFirst();

        // A found entry is also marked confirmed, in its own transaction unless one is already
        // open.
        if (entry != null)
            setActiveInTransaction(entry, true);

        return entry;
    }

    /**
     * Updates the confirmed flag for all entries.
     */
    public void setAllActive(boolean active) {
        setActiveForQuery(active, realm.where(FlexNaviFile.class));
    }

    /**
     * Updates the confirmed flag for all entries matching the given query and, if a data source is
     * configured, carrying its flag.
     */
    public void setActiveForQuery(final boolean active, final RealmQuery<FlexNaviFile> query) {
        Realm.Transaction transaction = txRealm -> {
            RealmResults<FlexNaviFile> result = query.findAll();

            for (FlexNaviFile file : result) {
                // Example with dataSource A: files flagged {A} or {A, B} change and a file flagged
                // {B} does not; with no data source, every match changes.
                if (dataSource == null || this.flagsOf(file).contains(dataSource)) {
                    file.a(active);
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }
}
