/*
 * Mirrors the element store for DetailSection rows: saveAll stamps each section with a derived id,
 * the store's data source and a(true) before upserting. A sync pass then calls setConfirmed on
 * rows it received and takeUnconfirmed to strip its source from the others, deleting a section
 * once no source is left and handing back detached copies. Sources are an EntityType mask read via
 * e() and written via f(). Writes join an open transaction or run in their own. The Builder
 * decides whether close() releases the Realm.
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
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class SectionStore implements ResourceHandle {
    /**
     * Realm shared by all operations; close() only closes it when ownsRealm is set.
     */
    private Realm realm;
    /**
     * Set by build() only when it opened the Realm; a Realm from with() or setRealm() is left for
     * its owner to close.
     */
    private boolean ownsRealm;

    /**
     * Source this store adds and withdraws; null disables takeUnconfirmed and makes setConfirmed
     * apply to all matched rows.
     */
    @Nullable
    private EntityType dataSource;

    private SectionStore() {

    }

    // region Factory

    public static Builder builder() {
        return new Builder();
    }

    // endregion

    // region Helper

    private void attach(Collection<DetailSection> items) {
        for (final DetailSection item : items) {
            // The id comes first; the source check follows, then the store's source and a(true).
            assignId(item);

            // Throws only when neither the store nor the section has a source; a section that
            // already carries one may be saved by a store without a source.
            if (dataSource == null && getDataSources(item).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Section: " + item.getId());
            }

            // Skipped when dataSource is null; an EnumSet ignores a source that is already
            // present.
            addDataSource(item, dataSource);
            item.a(true);
        }
    }

    private void addDataSource(final DetailSection detailSection, final EntityType value) {
        if (detailSection == null || value == null) {
            return;
        }

        // The mask is decoded, changed and re-encoded; inside saveAll or takeUnconfirmed the write
        // joins their open transaction.
        final EnumSet<EntityType> sources = getDataSources(detailSection);
        sources.add(value);
        writeDataSources(detailSection, sources);
    }

    private void removeDataSource(final DetailSection detailSection, final EntityType value) {
        if (detailSection == null || value == null) {
            return;
        }

        final EnumSet<EntityType> sources = getDataSources(detailSection);
        sources.remove(value);
        writeDataSources(detailSection, sources);
    }

    // endregion

    // region Accessor

    public void saveAll(final Collection<DetailSection> detailSections) {
        if (detailSections == null) {
            return;
        }

        // attach and the upsert share one transaction, so a SchemaException from attach cancels it
        // when executeTransaction started it.
        final Realm.Transaction operation = realm -> {
            attach(detailSections);

            // insertOrUpdate writes by primary key and returns nothing.
            realm.insertOrUpdate(detailSections);
        };

        // A caller already in a transaction keeps control of commit or cancel; otherwise
        // executeTransaction commits, or cancels on exception.
        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public void save(@NonNull final DetailSection detailSection) {
        // Wraps the section in a one-element set so it takes the same path as saveAll.
        saveAll(Collections.singleton(detailSection));
    }

    public List<DetailSection> getUnconfirmed() {
        // Needs a data source, or takeUnconfirmed throws SchemaException.
        return takeUnconfirmed(realm.where(DetailSection.class));
    }

    public void setAllConfirmed(final boolean confirmed) {
        setConfirmed(confirmed, realm.where(DetailSection.class));
    }

    public void setConfirmed(final boolean confirmed, final RealmQuery<DetailSection> query) {
        final Realm.Transaction operation = realm -> {
            for (final DetailSection item : query.findAll()) {
                // Rows lacking this store's source keep their flag; with no store source every row
                // is visited.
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
            final RealmQuery<DetailSection> query = realm.where(DetailSection.class);
            // Sections not linked to a parent page are treated as invalid and deleted.
            query.isNull("parentDetailPage");

            final RealmResults<DetailSection> list = query.findAll();
            for (final DetailSection element : list) {
                Log.w("Section", "deleting invalid entry: " + element.b());
            }
            // Logging comes before this because the managed objects cannot be read once deleted.
            list.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public void assignId(@NonNull final DetailSection detailSection) {
        // Hex MD5 of F4().getId() concatenated with s1(); the same inputs always give the same id,
        // e.g. "p1" and "x" both feed "p1x".
        detailSection.c(HexUtils.md5(detailSection.F4().getId() + detailSection.s1()));
    }

    public void writeDataSources(@Nullable final DetailSection item, @NonNull final EnumSet<EntityType> dataSource) {
        // EntityType.toMask encodes the set and the result goes to f; an empty set is encoded like
        // any other.
        final Realm.Transaction operation = realm -> item.f(EntityType.toMask(dataSource));

        if (realm.isInTransaction()) {
            operation.execute(realm);
        } else {
            realm.executeTransaction(operation);
        }
    }

    public EnumSet<EntityType> getDataSources(@Nullable final DetailSection item) {
        // Decodes e() into an EnumSet; change the set and write it back with writeDataSources.
        return EntityType.fromMask(item.e());
    }

    // endregion

    // region Unconfirmed helper

    public List<DetailSection> takeUnconfirmed(final RealmQuery<DetailSection> query) {
        if (dataSource == null) {
            // Checked before the transaction, so nothing is written when there is no source.
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<DetailSection> removed = new ArrayList<>();

        final Realm.Transaction operation = realm -> {
            // The condition is appended to the caller's query object, which stays narrowed
            // afterwards.
            query.equalTo("confirmed", false);

            for (final DetailSection item : query.findAll()) {
                // e.g. {A, B} with store source A leaves {B} and the row survives; {A} alone
                // becomes empty and the row is deleted.
                removeDataSource(item, dataSource);

                if (getDataSources(item).isEmpty()) {
                    // Copied before deletion because a deleted managed object can no longer be
                    // read; depth 0 copies no linked objects.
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

        // Contains only the sections deleted in this call, as unmanaged copies.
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

        private SectionStore store;

        private Builder() {
            store = new SectionStore();
        }

        @Override
        public app.store.Builder with(@NonNull Object store) {
            // The argument must be a Realm, or the cast throws ClassCastException.
            setRealm((Realm)store);
            return this;
        }

        @Override
        public SectionStore build() {
            if (store.realm == null) {
                // Opened from the app component's Realm config and marked owned, so the store's
                // close() releases it.
                store.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig());
                store.ownsRealm = true;
            }

            // The builder keeps this instance; calling build() again returns the same store.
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
