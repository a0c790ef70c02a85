/*
 * Writes badges into a Realm and tracks which data sources delivered each one, as bits of an
 * EntityType mask, so one source's sync can drop the badges only it provided. Each badge's primary
 * key is an MD5 of its display fields, so saving the same content again updates the stored row,
 * and that row's earlier source bits are merged in. beginTransaction(true) marks the configured
 * source's badges unconfirmed, saveAll confirms what arrives, and handleAllUnconfirmedData strips
 * the source from the rest and deletes those left with none; commitTransaction comes last. Each
 * write joins the caller's open transaction if there is one, otherwise it runs in its own.
 */
package de.elmenex.messeapp.core.badges;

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

import org.jetbrains.annotations.Contract;

public final class BadgeRepository implements ResourceHandle {
    /**
     * Realm that every query and write goes through; it comes from the builder, or build opens it.
     */
    private Realm realm;
    /**
     * True only when build opened the realm itself, so close releases just that instance.
     */
    private boolean ownsRealm;
    /**
     * use this field when the instance is needed for handling all unconfirmed data of a single source
     * The instance should then be used to handle only the representative data source
     */
    private EntityType dataSource;
    /**
     * Records whether the last beginTransaction opened the transaction, so commitTransaction never
     * commits one the caller began.
     */
    private boolean ownsTransaction;

    /**
     * Null arguments are ignored; removing a source the badge lacks leaves its mask unchanged.
     */
    private void removeDataSource(final Badge badge, final EntityType dataSource) {
        if (badge == null || dataSource == null) {
            return;
        }

        EnumSet<EntityType> flags = getDataSourceFlags(badge);
        flags.remove(dataSource);

        updateFlags(badge, flags);
    }

    private void addDataSource(final Badge badge, final EntityType dataSource) {
        if (badge == null || dataSource == null) {
            return;
        }

        EnumSet<EntityType> flags = getDataSourceFlags(badge);
        flags.add(dataSource);

        updateFlags(badge, flags);
    }

    /**
     * this method handles unconfirmed data based on the defined data source
     *
     * @return the deleted data.
     */
    public List<Badge> handleUnconfirmedData(RealmQuery<Badge> badgeQuery) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        List<Badge> deletedData = new ArrayList<>();

        Realm.Transaction transaction = r -> {
            // The filter is added to the caller's query object itself, so that query keeps the
            // confirmed=false condition afterwards.
            badgeQuery.equalTo("confirmed", false);
            RealmResults<Badge> unconfirmedData = badgeQuery.findAll();

            for (Badge badge : unconfirmedData) {
                removeDataSource(badge, dataSource);

                // Example: a badge with sources {A, B} swept for source A keeps {B} and stays; one
                // with only {A} ends with an empty set and is deleted.
                if (getDataSourceFlags(badge).isEmpty()) {
                    // The depth 0 copy is taken before deletion so the returned object outlives
                    // the managed row; linked objects such as the icon are left out of it.
                    deletedData.add(r.copyFromRealm(badge, 0));
                    badge.deleteFromRealm();
                }
            }
        };

        // Runs inline when a transaction is already open, because Realm does not allow
        // executeTransaction to nest inside one.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return deletedData;
    }

    public EnumSet<EntityType> getDataSourceFlags(final Badge badge) {
        return EntityType.fromMask(badge.flags);
    }

    public void setConfirmed(final boolean confirmed, final RealmQuery<Badge> query) {
        Realm.Transaction transaction = r -> {
            for (Badge badge : query.findAll()) {
                // With a data source set, only badges carrying its bit change, so other sources'
                // entries keep their confirmation; without one, every matched badge changes.
                if (dataSource == null || getDataSourceFlags(badge).contains(dataSource)) {
                    badge.confirmed = confirmed;
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @SuppressWarnings("SameParameterValue")
    public void setAllConfirmed(final boolean confirmed) {
        setConfirmed(confirmed, realm.where(Badge.class));
    }

    /**
     * Opens a write transaction on the realm unless one is open already; with unconfirmAll the
     * stored entries are marked unconfirmed first. commitTransaction ends only a transaction begun
     * here.
     */
    public void beginTransaction(boolean unconfirmAll) {
        ownsTransaction = !realm.isInTransaction();
        if (ownsTransaction) realm.beginTransaction();
        // Runs after the begin so the unconfirm step belongs to the same transaction as the saves
        // and sweep that follow.
        if (unconfirmAll) setAllConfirmed(false);
    }

    public void commitTransaction() {
        if (ownsTransaction) realm.commitTransaction();
        // Reset even when nothing was committed, so a second call does nothing.
        ownsTransaction = false;
    }

    /**
     * convenient method for calling handleUnconfirmedData with all badges
     *
     * @return the removed badges
     */
    @SuppressWarnings("UnusedReturnValue")
    public List<Badge> handleAllUnconfirmedData() {
        return handleUnconfirmedData(realm.where(Badge.class));
    }

    private void prepareBadges(final Collection<Badge> badges) {
        for (Badge badge : badges) {
            // The id must exist before the lookup below, which finds the stored copy by it.
            computeRealmId(badge);

            // Keeps the data sources already stored for this badge.
            Badge stored = realm.where(Badge.class).equalTo("realmId", badge.realmId).findFirst();
            if (stored != null) {
                // Union of the incoming and stored masks; e.g. incoming {B} and stored {A} become
                // {A, B}, so saving through a second source keeps the first.
                EnumSet<EntityType> flags = getDataSourceFlags(badge);
                flags.addAll(getDataSourceFlags(stored));
                updateFlags(badge, flags);
            }

            // new badge needs a data source!
            if (dataSource == null && getDataSourceFlags(badge).isEmpty()) {
                // Thrown only when neither the repository nor the badge names a source; a badge
                // that already carries bits is accepted and keeps them.
                throw new SchemaException(
                    "there is no data source specified for the given Badge: " + badge.getId()
                );
            }

            // Does nothing when no data source is configured.
            addDataSource(badge, dataSource);
            // New arrivals count as confirmed, so a later handleUnconfirmedData in the same pass
            // leaves them in place.
            badge.confirmed = true;
        }
    }

    public void updateFlags(final Badge badge, final EnumSet<EntityType> flags) {
        // Within saveAll a transaction is open, so for an unmanaged badge this only sets the field
        // before the badge is copied in.
        Realm.Transaction transaction = r -> badge.flags = EntityType.toMask(flags);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * @param badge the newly created badge to be saved
     * @return the saved badge
     */
    @Contract("null -> null")
    public Badge save(Badge badge) {
        if (badge == null) {
            return null;
        }
        List<Badge> result = saveAll(Collections.singleton(badge));

        if (result == null || result.isEmpty()) {
            return null;
        } else {
            return result.get(0);
        }
    }

    @Contract("null -> null")
    public List<Badge> saveAll(final Collection<Badge> badges) {
        if (badges == null) {
            return null;
        }

        // Local flag that shadows the field and covers only this call.
        boolean ownsTransaction = false;

        if (!realm.isInTransaction()) {
            ownsTransaction = true;
            realm.beginTransaction();
        }

        try {
            prepareBadges(badges);
            // Returns managed copies; a stored badge with the same realmId is overwritten.
            List<Badge> result = realm.copyToRealmOrUpdate(badges);

            if (ownsTransaction) {
                realm.commitTransaction();
            }

            return result;
        } finally {
            // The transaction is still open here only if preparing or copying threw, e.g. the
            // SchemaException; the partial writes are then discarded. A transaction the caller
            // opened is left alone.
            if (ownsTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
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

    private BadgeRepository() {
    }

    /**
     * @return a new builder object
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements app.store.Builder {
        private BadgeRepository repository = new BadgeRepository();

        @Override
        public app.store.Builder with(Object data) {
            // Any other argument type fails the cast with a ClassCastException.
            return withRealm((Realm) data);
        }

        public Builder withRealm(final Realm value) {
            repository.realm = value;
            return this;
        }

        public Builder withDataSource(final EntityType dataSource) {
            repository.dataSource = dataSource;
            return this;
        }

        @Override
        public BadgeRepository build() {
            if (repository.realm == null) {
                // Each builder holds one repository, so calling build twice returns the same
                // instance.
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig());
                repository.ownsRealm = true;
            }

            return repository;
        }

        private Builder() {
        }
    }

    /**
     * computes the realm id from the fields of the badge
     *
     * @param badge all information for generating the id
     */
    public void computeRealmId(Badge badge) {
        // Example: title "Gold", colored style on, text color 5 and fill, border and booth colors
        // 1, 2, 3 give the MD5 of "Goldtrue5123"; a null title contributes "null".
        badge.realmId =
            HexUtils.md5(
                badge.title +
                    badge.visible +
                    badge.order +
                    badge.width +
                    badge.height +
                    badge.depth
            );
    }
}
