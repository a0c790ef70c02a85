/*
 * Saves links between a category and an entity realm id in Realm, keyed by an MD5 of both, and
 * tracks which data sources delivered each link as an EntityType bit mask. saveAll stamps each
 * incoming binding with the configured source and marks it confirmed. handleUnconfirmedData then
 * removes that source from bindings left unconfirmed and deletes those with no source left.
 * Running setAllConfirmed(false), saveAll and handleAllUnconfirmedData in one transaction
 * therefore drops links the source stopped sending. deleteInvalidEntries clears bindings whose
 * category link is empty, and every write joins an open transaction or starts its own.
 */
package de.elmenex.messeapp.core.badges;

import android.util.Log;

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
import java.util.EnumSet;
import java.util.List;

public final class CategoryBindingRepository implements ResourceHandle {
    /**
     * Realm used for every query and write.
     */
    private Realm realm;
    /**
     * determine if this instance has to close the realm instance
     */
    private boolean ownsRealm;
    /**
     * use this field when the instance is needed for handling all unconfirmed data of a single source
     * The instance should then be used to handle only the representative data source
     */
    private EntityType dataSource;

    /**
     * A null binding or source leaves the mask untouched.
     */
    private void addDataSource(final CategoryBinding categoryBinding, final EntityType dataSource) {
        if (categoryBinding == null || dataSource == null) {
            return;
        }

        EnumSet<EntityType> flags = getFlags(categoryBinding);
        flags.add(dataSource);

        updateFlags(categoryBinding, flags);
    }

    /**
     * @return a new builder object
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements app.store.Builder {
        private CategoryBindingRepository repository = new CategoryBindingRepository();

        @Override
        public app.store.Builder with(Object data) {
            // Casts to Realm; other types fail with ClassCastException.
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
        public CategoryBindingRepository build() {
            // Without a realm from withRealm, opens one from the app's configuration and takes
            // ownership so close releases it.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig());
                repository.ownsRealm = true;
            }

            return repository;
        }

        private Builder() {
        }
    }

    private void prepareBindings(final Collection<CategoryBinding> categoryBindings) {
        for (CategoryBinding categoryBinding : categoryBindings) {
            // Needs category to be set, because the id is built from the category's id.
            computeRealmId(categoryBinding);

            // new categoryBinding needs a data source!
            if (dataSource == null && getFlags(categoryBinding).isEmpty()) {
                // Thrown only when neither the repository nor the binding supplies a source; a
                // binding that already carries bits is accepted.
                throw new SchemaException(
                    "there is no data source specified for the given CategoryBinding: " + categoryBinding.getId()
                );
            }

            // With no data source configured, the binding keeps the bits it arrived with.
            addDataSource(categoryBinding, dataSource);
            // Marked confirmed so the sweep in handleUnconfirmedData keeps it.
            categoryBinding.confirmed = true;
        }
    }

    private void removeDataSource(final CategoryBinding categoryBinding, final EntityType dataSource) {
        if (categoryBinding == null || dataSource == null) {
            return;
        }

        // Example: {A, B} minus A gives {B}; removing a bit that is not set leaves the mask as it
        // was.
        EnumSet<EntityType> flags = getFlags(categoryBinding);
        flags.remove(dataSource);

        updateFlags(categoryBinding, flags);
    }

    public void setAllConfirmed(final boolean confirmed) {
        setConfirmed(confirmed, realm.where(CategoryBinding.class));
    }

    /**
     * @param query     the bindings to update, limited to the data source if one is set
     * @param confirmed the new confirmation value
     */
    @SuppressWarnings("WeakerAccess")
    public void setConfirmed(final boolean confirmed, final RealmQuery<CategoryBinding> query) {
        Realm.Transaction transaction = r -> {
            for (CategoryBinding cv : query.findAll()) {
                // With a source set, only bindings carrying its bit are touched; with none, every
                // match is.
                if (dataSource == null || getFlags(cv).contains(dataSource)) {
                    cv.confirmed = confirmed;
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void setConfirmed(final boolean confirmed, final Collection<CategoryBinding> bindings) {
        Realm.Transaction transaction = r -> {
            // This overload has no data source check; every binding passed in changes.
            for (CategoryBinding cv : bindings) {
                cv.confirmed = confirmed;
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void updateFlags(final CategoryBinding categoryBinding, final EnumSet<EntityType> flags) {
        // Within saveAll the transaction is open, so for an unmanaged binding this only sets the
        // field before insertOrUpdate writes it.
        Realm.Transaction transaction = r -> categoryBinding.flags = EntityType.toMask(flags);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * this method handles unconfirmed data based on the defined data source
     *
     * @return the deleted data.
     */
    public List<CategoryBinding> handleUnconfirmedData(RealmQuery<CategoryBinding> query) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<CategoryBinding> deletedData = new ArrayList<>();

        Realm.Transaction transaction = r -> {
            // Adds the condition to the caller's query object itself.
            query.equalTo("confirmed", false);
            RealmResults<CategoryBinding> unconfirmedData = query.findAll();

            for (CategoryBinding categoryBinding : unconfirmedData) {
                removeDataSource(categoryBinding, dataSource);

                // Example: sources {A} swept for the repository's source A leave an empty set, so
                // the binding is deleted; {A, B} keeps {B} and stays.
                if (getFlags(categoryBinding).isEmpty()) {
                    // A depth 0 copy holds only the binding's own fields, so the returned object
                    // no longer links to its category.
                    deletedData.add(r.copyFromRealm(categoryBinding, 0));
                    categoryBinding.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return deletedData;
    }

    /**
     * convenient method for calling handleUnconfirmedData with all bindings
     *
     * @return the removed bindings
     */
    @SuppressWarnings("UnusedReturnValue")
    public List<CategoryBinding> handleAllUnconfirmedData() {
        return handleUnconfirmedData(realm.where(CategoryBinding.class));
    }

    /**
     * deletes all bindings without a category
     */
    public void deleteInvalidEntries() {
        Realm.Transaction transaction = r -> {
            RealmQuery<CategoryBinding> query = r.where(CategoryBinding.class);
            // Matches bindings whose category link is empty, which is also what Realm leaves
            // behind when the linked category is deleted.
            query.isNull("category");
            RealmResults<CategoryBinding> invalidEntries = query.findAll();

            for (CategoryBinding categoryBinding : invalidEntries) {
                Log.w("CategoryBinding", "deleting invalid entry: " + categoryBinding.getId());
            }

            // The log loop runs first because the objects are invalid once deleted.
            invalidEntries.deleteAllFromRealm();
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * use this method to save provided bindings to realm
     *
     * @param bindings that needs to be saved
     */
    public void saveAll(final Collection<CategoryBinding> bindings) {
        if (bindings == null) {
            return;
        }

        Realm.Transaction transaction = r -> {
            // Runs inside the transaction so the flag updates apply directly to the unmanaged
            // objects.
            prepareBindings(bindings);
            // Inserts, or overwrites by realmId, and returns nothing, so callers get no managed
            // copies back.
            r.insertOrUpdate(bindings);
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * closes the realm if this instance opened it
     */
    @Override
    public void close() {
        // Only a realm opened by build is closed; one passed to withRealm stays open for its
        // owner.
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * computes the realm id from the category and text of the binding
     *
     * @param categoryBinding all information for generating the id
     */
    public void computeRealmId(CategoryBinding categoryBinding) {
        // Example: category id "c1" and entity realm id "e9" give the MD5 of "c1e9"; a null
        // category throws NullPointerException.
        categoryBinding.realmId = HexUtils.md5(categoryBinding.category.getId() + categoryBinding.confirmedText);
    }

    public EnumSet<EntityType> getFlags(final CategoryBinding categoryBinding) {
        return EntityType.fromMask(categoryBinding.flags);
    }

    /**
     * Instances come only from builder.
     */
    private CategoryBindingRepository() {
    }
}
