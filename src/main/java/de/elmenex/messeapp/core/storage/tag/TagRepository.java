package de.elmenex.messeapp.core.storage.tag;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * Repository for tags, with the same source-mask and confirmation rules as the other repositories.
 */
public final class TagRepository implements ResourceHandle {

    private Realm      realm;
    private boolean    ownsRealm;
    private EntityType dataSource;

    private void addSource(Tag someTag, EntityType someSource) {
        if (someTag == null || someSource == null) {
            return;
        }

        EnumSet<EntityType> currentFlag = getSources(someTag);
        currentFlag.add(someSource);

        saveSources(someTag, currentFlag);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void attachAll(Collection<Tag> someItems) {
        for (Tag currentItem : someItems) {
            // Without a configured source, each tag must already name one. Otherwise it could
            // never be deleted by source.
            if (dataSource == null && getSources(currentItem).isEmpty()) {
                throw new SchemaException(
                    "there is no data source specified for the given Tag: " + currentItem.getId());
            }

            // A null dataSource leaves the existing mask unchanged.
            addSource(currentItem, dataSource);
            // Marks the tag confirmed so the following findUnconfirmed keeps it.
            currentItem.a(true);
        }
    }

    private void removeSource(Tag someTag, EntityType someSource) {
        if (someTag == null || someSource == null) {
            return;
        }

        // The set is rebuilt from the mask and written back through saveSources.
        EnumSet<EntityType> currentFlag = getSources(someTag);
        currentFlag.remove(someSource);

        saveSources(someTag, currentFlag);
    }

    /**
     * Sets the confirmation flag on the given tags.
     *
     * @param someValue Value to set for the confirmation flag
     * @param someTags  Tags to set the confirmation flag on
     */
    public void setFlagsFor(final boolean someValue, final Collection<Tag> someTags) {
        final Realm.Transaction task = transactionRealm -> {
            for (Tag currentItem : someTags) {
                currentItem.a(someValue);
            }
        };

        // run directly when a transaction is already open
        if (realm.isInTransaction()) {
            task.execute(realm);
        } else {
            realm.executeTransaction(task);
        }
    }

    public void setFlags(final boolean someValue, final RealmQuery<Tag> someQuery) {
        final Realm.Transaction task = transactionRealm -> {
            for (Tag currentTag : someQuery.findAll()) {
                // Tags from other sources are skipped, so their confirmation is left alone.
                if (dataSource != null && !getSources(currentTag).contains(dataSource)) {
                    // if a data source is given, only use items of that data source
                    continue;
                }

                currentTag.a(someValue);
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        } else {
            realm.executeTransaction(task);
        }
    }

    public void saveSources(final Tag someItem, final EnumSet<EntityType> someSources) {
        final Realm.Transaction task = transactionRealm -> someItem.f(EntityType.toMask(someSources));

        if (realm.isInTransaction()) {
            task.execute(realm);
        } else {
            realm.executeTransaction(task);
        }
    }

    /**
     * Does nothing for null. attachAll runs inside the transaction, so a SchemaException there
     * rolls back the whole write.
     */
    public void saveAll(final Collection<Tag> someItems) {
        if (someItems == null) {
            return;
        }

        final Realm.Transaction task = transactionRealm -> {
            attachAll(someItems);
            transactionRealm.insertOrUpdate(someItems);
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        } else {
            realm.executeTransaction(task);
        }
    }

    /**
     * Returns the stored instance from insertOrUpdate. If that yields nothing, the result is null.
     */
    @Contract("null -> null")
    public Tag save(Tag tag) {
        if (tag == null) {
            return null;
        }
        List<Tag> result = insertOrUpdate(Collections.singleton(tag));
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    @Contract("null -> null")
    public List<Tag> insertOrUpdate(Collection<Tag> someTags) {
        if (someTags == null) {
            return null;
        }

        // only a transaction started here is committed or cancelled here
        boolean joined = true;

        if (!realm.isInTransaction()) {
            joined = false;
            realm.beginTransaction();
        }

        try {
            attachAll(someTags);

            // Realm returns the stored objects, which the caller should use in place of the ones
            // passed in.
            List<Tag> result = realm.copyToRealmOrUpdate(someTags);

            if (!joined) {
                realm.commitTransaction();
            }

            return result;
        } catch (Throwable e) {
            // Checking isInTransaction() again avoids cancelling a transaction that has already ended. The
            // error is then rethrown unchanged.
            if (!joined && realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            throw e;
        }
    }

    public EnumSet<EntityType> getSources(Tag someTag) {
        int value = someTag.e();
        return EntityType.fromMask(value);
    }

    /**
     * Handles the unconfirmed data of all tags, see {@link #findUnconfirmed(RealmQuery)}.
     *
     * @return detached copies of the deleted tags
     */
    public List<Tag> findAll() {
        RealmQuery<Tag> query = realm.where(Tag.class);
        return findUnconfirmed(query);
    }

    /**
     * Removes the current data source from all unconfirmed tags of the query
     * and deletes those that have no data source left.
     *
     * @param query the query that selects the tags to handle
     * @return detached copies of the deleted tags
     */
    public List<Tag> findUnconfirmed(final RealmQuery<Tag> query) {
        // Without a source, nothing could be removed from any tag's mask.
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<Tag> result = new ArrayList<>();

        Realm.Transaction task = transactionRealm -> {
            // The condition is added to the caller's query itself.
            query.equalTo("confirmed", Boolean.FALSE);

            for (Tag tag : query.findAll()) {
                removeSource(tag, dataSource);

                if (getSources(tag).isEmpty()) {
                    // The tag is copied before deleteFromRealm deletes it, because the managed object is
                    // unusable afterwards.
                    result.add(transactionRealm.copyFromRealm(tag, 0));
                    tag.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            task.execute(realm);
        } else {
            realm.executeTransaction(task);
        }

        return result;
    }

    public void setAllFlags(boolean flag) {
        setFlags(flag, realm.where(Tag.class));
    }

    private TagRepository() {
    }

    public static final class Builder implements app.store.Builder {

        private TagRepository repository = new TagRepository();

        @Override
        public app.store.Builder with(Object entity) {
            withRealm((Realm) entity);
            return this;
        }

        @Override
        public TagRepository build() {
            // A Realm is opened here only when none was supplied, and only then does close() close
            // it.
            if (repository.realm == null) {
                repository.realm     = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }

            return repository;
        }

        public Builder withSource(EntityType source) {
            repository.dataSource = source;
            return this;
        }

        public Builder withRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        private Builder() {
        }
    }
}
