/*
 * Stores Category objects in a main Realm and keeps, for each category, a ScheduleEntry in a
 * separate cache Realm. Every stored category carries a bit mask of data sources, and the optional
 * dataSource given to the builder is added on each save and is the one withdrawn from entries that
 * stay unconfirmed. A sync pass can call beginTransaction(true) to mark the entries of that source
 * unconfirmed, then save or find the entries still present, which confirms them again. It then
 * calls getUnconfirmedCategories to strip the source and delete entries left with none, and
 * finally commitTransaction. Instances come only from builder(), and close releases just the
 * Realms the builder opened itself.
 */
package de.elmenex.messeapp.core.badges;

import app.store.Builder;
import app.store.EntityType;
import app.store.ExtendedBuilder;
import app.store.ResourceHandle;
import app.store.Store;
import app.store.error.SchemaException;
import app.store.error.ValidationException;

import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class CategoryRepository implements ResourceHandle, Store<Category, ScheduleEntry> {

    /**
     * Holds the Category objects; every category read and write goes through this Realm, and each
     * write helper first checks whether a transaction is already open here.
     */
    @SuppressWarnings("NullableProblems")
    private Realm mainRealm;
    /**
     * True only when build opened mainRealm itself, which decides whether close releases it.
     */
    private boolean ownsMainRealm;
    /**
     * Holds only the ScheduleEntry objects that lookup finds or creates.
     */
    @SuppressWarnings("NullableProblems")
    private Realm cacheRealm;
    private boolean ownsCacheRealm;
    /**
     * Source recorded on every saved category and withdrawn by collectUnconfirmed; when null,
     * saves keep only the flags the categories already carry and confirmation changes hit every
     * category.
     */
    private EntityType dataSource;
    /**
     * Set by beginTransaction when it opened the main transaction itself, so commitTransaction
     * commits only that one and leaves a caller's open transaction for the caller to end.
     */
    private boolean ownsTransaction;

    private CategoryRepository() {

    }

    /**
     * Runs inside the save transaction before the copy: gives each category its derived id, adds
     * dataSource to its flags and marks it confirmed. A category without flags while no dataSource
     * is set would be stored with no source, so a SchemaException is thrown, and no category of
     * the batch has been copied yet.
     */
    private void prepareCategories(Collection<Category> categories) {
        for (Category cat : categories) {
            assignCategoryId(cat);

            if (dataSource == null && this.getDataSources(cat).isEmpty())
                throw new SchemaException(
                        "there is no data source specified for the given Category: " + cat
                                .getId());
            addDataSource(cat, dataSource);
            cat.setConfirmed(true);
        }

    }

    /**
     * Clears one source bit and writes the mask back; a bit that was not set leaves the mask
     * unchanged, and a null category or source does nothing.
     */
    private void removeDataSource(Category cat, EntityType dataSourceNs) {
        if (cat != null && dataSourceNs != null) {
            EnumSet<EntityType> dataSources = this.getDataSources(cat);
            dataSources.remove(dataSourceNs);
            this.setDataSources(cat, dataSources);
        }

    }

    /**
     * Runs the change in the caller's open transaction if there is one, otherwise through
     * executeTransaction, which commits on success and cancels if the change throws;
     * setConfirmedForQuery, setDataSources and collectUnconfirmed follow the same pattern.
     */
    private void setCategoryConfirmed(final Category cat, final boolean confirmed) {
        Realm.Transaction transaction = r -> cat.setConfirmed(confirmed);
        if (mainRealm.isInTransaction()) {
            transaction.execute(mainRealm);
        } else {
            mainRealm.executeTransaction(transaction);
        }

    }

    /**
     * Reads the mask as a set, adds the source and writes it back; EnumSet.add ignores a bit
     * already set, so saving twice from the same source keeps a single flag.
     */
    private void addDataSource(Category cat, @SuppressWarnings("NullableProblems") EntityType ds) {
        if (cat != null && ds != null) {
            EnumSet<EntityType> dataSources = this.getDataSources(cat);
            dataSources.add(ds);
            this.setDataSources(cat, dataSources);
        }

    }

    public static CategoryRepositoryBuilder builder() {
        return new CategoryRepositoryBuilder();
    }

    /**
     * Returns the managed copy produced by saveCategories, or null for null input.
     */
    @Contract("null -> null")
    public Category saveCategory(Category category) {
        if (category == null)
            return null;
        List<Category> categories = this.saveCategories(Collections.singleton(category));
        return categories != null && !categories.isEmpty() ? categories.get(0) : null;
    }

    /**
     * Returns the managed copies from copyToRealmOrUpdate rather than the given objects, so later
     * edits must use the returned list inside a transaction. An entry already stored under the
     * same key is updated, and its mask becomes the passed object's mask plus dataSource, not
     * merged with the mask already stored.
     */
    @Contract("null -> null")
    @SuppressWarnings({"ConstantConditions", "Contract"})
    public List<Category> saveCategories(Collection<Category> categories) {
        if (categories == null)
            return null;

        // if [mainRealm] is already in a transaction
        // we don't want to manage any transactions
        boolean manageTransaction = !mainRealm.isInTransaction();
        // Begins a transaction only when none is open; a caller's own transaction is reused and
        // left open.
        if (manageTransaction) mainRealm.beginTransaction();

        try {
            prepareCategories(categories);
            List<Category> catList = mainRealm.copyToRealmOrUpdate(categories);

            if (manageTransaction) mainRealm.commitTransaction();
            return catList;
        } catch (Throwable e) {
            // only cancel transactions that were started by self
            if (manageTransaction && mainRealm.isInTransaction()) mainRealm.cancelTransaction();
            // Rethrows after any cancel so the caller sees the original error; a transaction
            // opened by the caller stays open with whatever was changed before the failure.
            throw e;
        }
    }

    /**
     * Derives the id from parent id and name, so the same name under the same parent always maps
     * to the same entry; for example, parent "p1" and name "Food" hash the string "p1Food". A null
     * parent is concatenated as the text "null".
     */
    public void assignCategoryId(Category category) {
        category.setRealmId(HexUtils.md5(category.getParentRealmId() + category.getName()));
    }

    /**
     * Loads every category whose categoryId equals realmId, then applies filter in memory through
     * RxJava's blocking toList. No match returns null and more than one throws
     * ValidationException. Exactly one match is marked confirmed before it is returned, so a
     * lookup counts as seeing the entry during a confirmation pass.
     */
    @SuppressWarnings("unchecked")
    public Category findCategory(String realmId, Predicate<Category> filter) {
        RealmQuery<Category> query = mainRealm.where(Category.class);
        query.equalTo("categoryId", realmId);
        List<Category> result = (List<Category>) Observable.fromIterable(query.findAll()).filter(filter).toList().blockingGet();
        if (result.isEmpty()) return null;
        if (result.size() > 1) {
            throw new ValidationException(
                    "the provided filter was too unspecific, " + result.size() + " results found in realm");
        } else {
            Category cat = result.get(0);
            // mark the found Category as confirmed
            setCategoryConfirmed(cat, true);
            return cat;
        }
    }

    /**
     * Covers every category, or only those carrying dataSource when one is set.
     */
    public void setAllConfirmed(boolean confirmed) {
        setConfirmedForQuery(confirmed, mainRealm.where(Category.class));
    }

    /**
     * Opens a write transaction on the mainRealm unless one is open already; with unconfirmAll the
     * stored entries are marked unconfirmed first. commitTransaction ends only a transaction begun
     * here.
     */
    public void beginTransaction(boolean unconfirmAll) {
        ownsTransaction = !mainRealm.isInTransaction();
        if (ownsTransaction) mainRealm.beginTransaction();
        // Unconfirming runs inside the transaction just opened or joined, so it is committed
        // together with the saves that follow.
        if (unconfirmAll) setAllConfirmed(false);
    }

    public void commitTransaction() {
        if (ownsTransaction) mainRealm.commitTransaction();
        // Cleared even when nothing was committed, so a second commitTransaction without a new
        // beginTransaction does nothing.
        ownsTransaction = false;
    }

    /**
     * Decodes the stored flag mask into a set; setDataSources encodes it back through
     * EntityType.toMask, so changes to the set reach the category only that way.
     */
    public EnumSet<EntityType> getDataSources(Category cat) {
        return EntityType.fromMask(cat.getDataSourceFlags());
    }

    public void setConfirmedForQuery(boolean confirmed, RealmQuery<Category> query) {
        Realm.Transaction transaction = r -> {
            for (Category cat : query.findAll()) {
                // Categories without this repository's source are skipped, so another source's
                // confirmation state is left alone; with no dataSource every match changes.
                if (dataSource != null && !this.getDataSources(cat).contains(dataSource))
                    continue;
                cat.setConfirmed(confirmed);
            }
        };
        if (mainRealm.isInTransaction()) {
            transaction.execute(mainRealm);
        } else {
            mainRealm.executeTransaction(transaction);
        }

    }

    public void setDataSources(Category cat, EnumSet<EntityType> dataSources) {
        Realm.Transaction transaction =
                r -> cat.setDataSourceFlags(EntityType.toMask(dataSources));
        if (mainRealm.isInTransaction()) {
            transaction.execute(mainRealm);
        } else {
            mainRealm.executeTransaction(transaction);
        }

    }

    /**
     * Does not write the category itself; it returns the cache ScheduleEntry for the category's
     * realmId, creating it when absent.
     */
    @Override
    public ScheduleEntry store(Category entity) {
        return this.lookup(entity.getRealmId());
    }

    @Override
    public ScheduleEntry lookup(String resourceId) {
        // if [cacheRealm] is already in a transaction
        // we don't want to manage any transactions
        boolean manageTransactions = !cacheRealm.isInTransaction();
        if (manageTransactions) cacheRealm.beginTransaction();
        try {
            // The key prefixes the id with the content type name, so id "abc" gives
            // "CATEGORY/abc".
            String scheduleEntryRealmId = UserContentType.CATEGORY.name() + "/" + resourceId;
            ScheduleEntry scheduleEntry = cacheRealm.where(ScheduleEntry.class)
                    .equalTo("realmId", scheduleEntryRealmId)
                    .findFirst();

            // A missing entry is built with its key, content type and related id, then copied into
            // the cache Realm; the managed copy is returned so later changes persist.
            if (scheduleEntry == null) {
                scheduleEntry = new ScheduleEntry();
                scheduleEntry.assignRealmId(scheduleEntryRealmId);
                scheduleEntry.setContentType(UserContentType.CATEGORY);
                scheduleEntry.assignRelatedEntityId(resourceId);

                scheduleEntry = cacheRealm.copyToRealm(scheduleEntry);
            }

            if (manageTransactions) cacheRealm.commitTransaction();
            return scheduleEntry;
        } catch (Throwable e) {
            // only cancel transactions that were started by self
            if (manageTransactions && cacheRealm.isInTransaction()) cacheRealm.cancelTransaction();
            throw e;
        }
    }

    public Realm getCacheRealm() {
        return cacheRealm;
    }

    /**
     * Runs collectUnconfirmed over all stored categories.
     */
    public List<Category> getUnconfirmedCategories() {
        return this.collectUnconfirmed(this.mainRealm.where(Category.class));
    }

    /**
     * Needs dataSource, since that is the source withdrawn, and adds the confirmed == false
     * condition to the passed query itself. Example: an unconfirmed category with two sources
     * loses this one and stays; one with only this source ends with an empty mask, so a detached
     * depth-0 copy goes to the result and the stored object is deleted. The returned list holds
     * only deleted categories.
     */
    public List<Category> collectUnconfirmed(RealmQuery<Category> query) {
        if (dataSource == null)
            throw new SchemaException("handleUnconfirmedData needs a data source");

        List<Category> removedData = new ArrayList<>();
        Realm.Transaction transaction = r -> {
            query.equalTo("confirmed", false);
            for (Category cat : query.findAll()) {
                removeDataSource(cat, dataSource);
                // no more data sources left, remove the data
                if (getDataSources(cat).isEmpty()) {
                    // add a detached copy of the data to the removed list
                    removedData.add(r.copyFromRealm(cat, 0));
                    // remove the object from the realm
                    cat.deleteFromRealm();
                }
            }
        };
        if (mainRealm.isInTransaction()) {
            transaction.execute(mainRealm);
        } else {
            mainRealm.executeTransaction(transaction);
        }

        return removedData;
    }

    /**
     * Realms passed in through the builder stay open and must be closed by whoever supplied them.
     */
    @Override
    public void close() {

        // only close owned realms
        if (ownsMainRealm) mainRealm.close();
        if (ownsCacheRealm) cacheRealm.close();
    }

    /**
     * Fills one private repository instance field by field: with sets the main Realm and
     * withOptions the cache Realm. build opens every Realm still unset from the app's
     * configurations, marks it owned and returns that same instance each time.
     */
    public static final class CategoryRepositoryBuilder implements ExtendedBuilder<CategoryRepositoryBuilder, CategoryRepository, Realm> {
        private CategoryRepository repository;

        private CategoryRepositoryBuilder() {
            repository = new CategoryRepository();
        }

        @Override
        public CategoryRepositoryBuilder with(Realm realm) {
            return setMainRealm(realm);
        }

        @Override
        public CategoryRepositoryBuilder withOptions(Realm realm) {
            return setCacheRealm(realm);
        }

        @Override
        public CategoryRepository build() {
            if (repository.mainRealm == null) {
                repository.mainRealm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsMainRealm = true;
            }
            if (repository.cacheRealm == null) {
                repository.cacheRealm = Realm.getInstance(AppHolder.getComponent().getCacheConfiguration());
                repository.ownsCacheRealm = true;
            }
            return repository;
        }


        /**
         * Without a data source, saved categories must already carry flags and collectUnconfirmed
         * throws.
         */
        public CategoryRepositoryBuilder setDataSource(EntityType dataSource) {
            repository.dataSource = dataSource;
            return this;
        }

        public CategoryRepositoryBuilder setMainRealm(Realm mainRealm) {
            repository.mainRealm = mainRealm;
            return this;
        }

        public CategoryRepositoryBuilder setCacheRealm(Realm cacheRealm) {
            repository.cacheRealm = cacheRealm;
            return this;
        }
    }

}
