/*
 * Keeps DetailElement rows in a Realm in step with one data source. saveAll gives each element an
 * id, tags it with the store's source and upserts it. setConfirmed and takeUnconfirmed then let a
 * sync pass flag the rows it delivered and strip its source from the rest, deleting rows left with
 * no source. Each row keeps its sources as an int mask, read through e() and written through f()
 * with EntityType's mask helpers. Every write joins the caller's open transaction if there is one
 * and otherwise runs in its own executeTransaction.
 */
package de.elmenex.messeapp.core.detail2;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import app.util.HexUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public final class SectionPartStore implements ResourceHandle {

    /**
     * Realm used for every read and write; either supplied to the Builder or opened by build().
     */
    private Realm realm;
    /**
     * True only when build() opened the realm itself; close() releases it only then, so a Realm
     * handed in stays open for whoever passed it.
     */
    private boolean ownsRealm;

    /**
     * Source added on save and withdrawn by takeUnconfirmed; when null, saves keep whatever
     * sources an element already has and setConfirmed touches every matched row.
     */
    @Nullable
    private EntityType dataSource;

    private SectionPartStore() {

    }

    // region Factory

    public static Builder builder() {
        return new Builder();
    }

    // endregion

    // region Helper

    private void attach(Collection<DetailElement> items) {
        // Per element the order is id, source check, source added, then a(true); an exception part
        // way leaves earlier elements changed, and executeTransaction cancels the whole
        // transaction when it throws.
        for (final DetailElement item : items) {
            assignId(item);

            // An element may be saved without a store source only if its mask already names a
            // source; an element with no source bits under a store without a source throws.
            if (dataSource == null && getDataSources(item).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given SectionPart: " + item.getId());
            }

            // Does nothing when dataSource is null; adding a source already present leaves the
            // EnumSet as it was.
            addDataSource(item, dataSource);
            item.a(true);
        }
    }

    private void addDataSource(final DetailElement detailSection, final EntityType value) {
        if (detailSection == null || value == null) {
            return;
        }

        // Read, change and write back; when reached from saveAll or takeUnconfirmed a transaction
        // is already open, so writeDataSources runs its write inline.
        final EnumSet<EntityType> sources = getDataSources(detailSection);
        sources.add(value);
        writeDataSources(detailSection, sources);
    }

    private void removeDataSource(final DetailElement detailSection, final EntityType value) {
        if (detailSection == null || value == null) {
            return;
        }

        final EnumSet<EntityType> sources = getDataSources(detailSection);
        sources.remove(value);
        writeDataSources(detailSection, sources);
    }

    // endregion

    // region Accessor

    public void saveAll(final Collection<DetailElement> items) {
        if (items == null) {
            return;
        }

        final Realm.Transaction operation = realm -> {
            attach(items);

            realm.insertOrUpdate(items);
        };

        // Realm cannot nest transactions, so a caller's open transaction is reused and commit or
        // rollback stays with that caller.
        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public List<DetailElement> getUnconfirmed() {
        // Throws SchemaException when the store was built without a data source.
        return takeUnconfirmed(realm.where(DetailElement.class));
    }

    public void setAllConfirmed(final boolean confirmed) {
        setConfirmed(confirmed, realm.where(DetailElement.class));
    }

    public void setConfirmed(final boolean confirmed, final RealmQuery<DetailElement> query) {
        final Realm.Transaction operation = realm -> {
            for (final DetailElement item : query.findAll()) {
                // With a source set, rows that source never delivered are skipped; with none,
                // every row the query matches is passed the flag.
                if (dataSource != null && !getDataSources(item).contains(dataSource)) {
                    continue;
                }

                item.a(confirmed);
            }
        };

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public void removeInvalid() {
        final Realm.Transaction operation = realm -> {
            final RealmQuery<DetailElement> query = realm.where(DetailElement.class);
            // Rows with an empty parentSection link are deleted; each is logged first because the
            // objects are invalid after deleteAllFromRealm.
            query.isNull("parentSection");

            final RealmResults<DetailElement> list = query.findAll();
            for (final DetailElement element : list) {
                Log.w("SectionPart", "deleting invalid entry: " + element.b());
            }
            list.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public void assignId(@NonNull final DetailElement detailSection) {
        // The id is the hex MD5 of y6().getId() followed by s1() as one string, so the same pair
        // yields the same id on every save; e.g. "p1" and "x" hash "p1x".
        detailSection.c(HexUtils.md5(detailSection.y6().getId() + detailSection.s1()));
    }

    public void writeDataSources(@Nullable final DetailElement item, @NonNull final EnumSet<EntityType> dataSource) {
        final Realm.Transaction operation = realm -> item.f(EntityType.toMask(dataSource));

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public EnumSet<EntityType> getDataSources(@Nullable final DetailElement item) {
        // Decodes the int from e() with EntityType.fromMask; callers change the set and store it
        // again through writeDataSources.
        return EntityType.fromMask(item.e());
    }

    // endregion

    // region Unconfirmed helper

    public List<DetailElement> takeUnconfirmed(final RealmQuery<DetailElement> query) {
        // Refused before any transaction starts, since there is no source to withdraw.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<DetailElement> removed = new ArrayList<>();

        final Realm.Transaction operation = realm -> {
            // equalTo narrows the query object passed in, so that object matches only unconfirmed
            // rows after this call.
            query.equalTo("confirmed", false);

            for (final DetailElement item : query.findAll()) {
                // Example: sources {A, B} in a store for A become {B} and the row stays; a row
                // holding only {A} ends empty and is deleted.
                removeDataSource(item, dataSource);

                if (getDataSources(item).isEmpty()) {
                    // A detached copy is taken before deletion, because the managed object is
                    // invalid after deleteFromRealm().
                    removed.add(realm.copyFromRealm(item, 0));
                    item.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }

        // Lists unmanaged copies of deleted rows only; rows that just lost this source are not
        // included.
        return removed;
    }

    // endregion

    // region ResourceHandle

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    // endregion

    // region Builder

    public final static class Builder implements app.store.Builder {

        private SectionPartStore store;

        private Builder() {
            store = new SectionPartStore();
        }

        @Override
        public app.store.Builder with(@NonNull Object store) {
            // Throws ClassCastException unless the argument is a Realm.
            setRealm((Realm)store);
            return this;
        }

        @Override
        public SectionPartStore build() {
            if (store.realm == null) {
                // No Realm was supplied, so one is opened from the app component's config and
                // marked owned; the store must then be closed.
                store.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig());
                store.ownsRealm = true;
            }

            // The Builder holds one instance, so another build() returns the same store and later
            // setters still change it.
            return store;
        }

        public Builder setDataSource(final EntityType from) {
            store.dataSource = from;
            return this;
        }

        public Builder setRealm(@NonNull final Realm realm) {
            store.realm = realm;
            return this;
        }

    }

    // endregion
}
