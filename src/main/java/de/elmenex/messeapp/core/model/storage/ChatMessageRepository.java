/*
 * Stores and looks up ChatMessage records in one Realm and tracks which data sources each record
 * came from. Instances come from Builder, whose build opens a Realm from the app configuration
 * only when none was supplied; close then closes only that self-opened Realm. Each write runs
 * directly inside the caller's open transaction if there is one, and otherwise in its own
 * executeTransaction. Saving adds the registered source to each message's mask and marks it
 * confirmed before insertOrUpdate writes it.
 */
package de.elmenex.messeapp.core.model.storage;

import android.util.Log;

import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

public final class ChatMessageRepository implements ResourceHandle {

    private Realm realm;

    /**
     * True only when build opened the Realm itself, so close never closes a Realm handed in
     * through setRealm or with.
     */
    private boolean ownsRealm;

    /**
     * Source added to every saved message; when null, each saved message must already carry a
     * non-empty mask.
     */
    private EntityType dataSource;

    private ChatMessageRepository() {
    }

    /**
     * Runs inside saveAll's transaction; the SchemaException is thrown at the first message that
     * has neither a registered source nor an existing source, after earlier messages in the loop
     * have already been changed.
     */
    private void markConfirmed(Collection<ChatMessage> resources) {
        for (ChatMessage resource : resources) {
            if (dataSource == null && getSources(resource).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given ChatMessage: " + resource.getId());
            }
            addSource(resource, dataSource);
            resource.setConfirmed(true);
        }
    }

    private void addSource(ChatMessage resource, EntityType source) {
        if (resource != null && source != null) {
            final EnumSet<EntityType> sources = getSources(resource);
            sources.add(source);
            setSources(resource, sources);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Realm cannot begin a transaction while one is open, so an open one is reused; otherwise
     * executeTransaction begins, commits, and cancels if the lambda throws.
     */
    private void setConfirmed(ChatMessage resource, boolean state) {
        final Realm.Transaction transaction = (realm -> resource.setConfirmed(state));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Store one object with the registered data source.
     */
    public void save(ChatMessage resource) {
        // Wraps the message in a singleton so it takes the same confirm-and-insert path as
        // saveAll.
        saveAll(Collections.singleton(resource));
    }

    /**
     * Save the specified objects, preferably with the registered data source
     */
    public void saveAll(Collection<ChatMessage> resources) {
        if (resources == null) {
            return;
        }
        final Realm.Transaction transaction = (realm -> {
            // The mask and confirmed flag are set before insertOrUpdate so they are part of the
            // row that is written.
            markConfirmed(resources);
            // saves all objects of the collection to realm
            realm.insertOrUpdate(resources);
        });
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * A lookup also writes confirmed = true to the found row. This uses its own transaction when
     * none is open, and the method returns null when no row matches.
     */
    public ChatMessage findById(String id) {
        final RealmQuery<ChatMessage> query = realm.where(ChatMessage.class);
        query.equalTo("realmId", id);
        final ChatMessage resource = query.findFirst();
        if (resource != null) {
            setConfirmed(resource, true);
        }
        return resource;
    }

    /**
     * Every message with a null previousMessageId is logged and then deleted in one transaction.
     */
    public void deleteInvalidEntries() {
        final Realm.Transaction transaction = (realm -> {
            final RealmQuery<ChatMessage> query = realm.where(ChatMessage.class);
            query.isNull("previousMessageId");
            final RealmResults<ChatMessage> list = query.findAll();
            for (ChatMessage entry : list) {
                Log.w("ChatMessage", "deleting invalid entry: " + entry.getRealmId());
            }
            list.deleteAllFromRealm();
        });
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Decodes the stored int mask; addSource reads the set, changes it and writes it back through
     * setSources.
     */
    public EnumSet<EntityType> getSources(ChatMessage resource) {
        return EntityType.fromMask(resource.getDataSources());
    }

    public void setSources(ChatMessage resource, EnumSet<EntityType> sources) {
        final Realm.Transaction transaction = (realm -> resource.setDataSources(EntityType.toMask(sources)));
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * with(Object) casts its argument to Realm, so any other type throws ClassCastException.
     */
    public static final class Builder implements app.store.Builder {

        private ChatMessageRepository repository;

        private Builder() {
            this.repository = new ChatMessageRepository();
        }

        @Override
        public app.store.Builder with(Object value) {
            return setRealm((Realm) value);
        }

        @Override
        public ChatMessageRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }

        public Builder setDataSource(EntityType dataSource) {
            repository.dataSource = dataSource;
            return this;
        }

        public Builder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

    }

    public Realm getRealm() {
        return realm;
    }

}
