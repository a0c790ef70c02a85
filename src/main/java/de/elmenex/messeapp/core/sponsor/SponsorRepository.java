/*
 * Stores Sponsor records in a Realm with the same data-source bookkeeping as the other
 * repositories. saveAll adds the default flag to each sponsor's dataSources mask and marks it
 * confirmed, setConfirmed changes that mark on sponsors that carry the default flag, and
 * findUnconfirmed strips the default flag from unconfirmed sponsors and deletes those left without
 * flags. deleteInvalid removes sponsors that have no image link. Writes join the caller's open
 * transaction or open their own, and close only closes a Realm that build opened itself.
 */
package de.elmenex.messeapp.core.sponsor;

import android.util.Log;

import app.store.Builder;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * <br><strong>SponsorRepositoryBuilder</strong>
 * <br>default datasource: none
 * <br><br>
 **/
public final class SponsorRepository implements ResourceHandle {
    private Realm realm;
    private boolean ownsRealm;
    private EntityType defaultFlag;

    public static SponsorRepositoryBuilder builder() {
        return new SponsorRepositoryBuilder();
    }

    public List<Sponsor> findAll() {
        // findAll runs findUnconfirmed over every sponsor, so it throws without a default flag,
        // may delete sponsors, and returns only detached copies of the sponsors it deleted rather
        // than every stored one.
        RealmQuery<Sponsor> query = this.realm.where(Sponsor.class);
        return this.findUnconfirmed(query);
    }

    public List<Sponsor> findUnconfirmed(RealmQuery<Sponsor> query) {
        if (this.defaultFlag == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        List<Sponsor> out = new ArrayList<>();
        Realm.Transaction transaction = realm -> {
            // Adds the confirmed == false condition to the query object the caller passed in.
            query.equalTo("confirmed", Boolean.FALSE);

            for (Sponsor entry : query.findAll()) {
                removeFlag(entry, this.defaultFlag);
                if (this.getFlags(entry).isEmpty()) {
                    // With depth 0 only the sponsor's own fields are copied: its image, binding
                    // config and content lists come back null or empty in the copy. The copy must
                    // be made before deleteFromRealm invalidates the managed object.
                    out.add(realm.copyFromRealm(entry, 0));
                    entry.deleteFromRealm();
                }
            }

        };
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }

        return out;
    }

    public void saveAll(Collection<Sponsor> collection) {
        if (collection == null) {
            return;
        }

        Realm.Transaction transaction = realm -> {
            // Runs inside the transaction so the nested setFlags writes join it; a SchemaException
            // aborts the whole save.
            this.applyFlags(collection);
            realm.insertOrUpdate(collection);
        };

        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public void setConfirmedAll(boolean state) {
        RealmQuery<Sponsor> query = this.realm.where(Sponsor.class);
        this.setConfirmed(state, query);
    }

    public void setConfirmed(boolean state, RealmQuery<Sponsor> query) {
        Realm.Transaction transaction = realm -> {

            for (Sponsor entry : query.findAll()) {
                // Example: with default flag D, a sponsor flagged {D} gets the new state, while
                // one flagged only {X} keeps its own.
                if (this.defaultFlag == null || this.getFlags(entry).contains(this.defaultFlag)) {
                    entry.a(state);
                }
            }

        };

        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public EnumSet<EntityType> getFlags(Sponsor content) {
        return EntityType.fromMask(content.e());
    }

    public void setFlags(Sponsor content, EnumSet<EntityType> flags) {
        Realm.Transaction transaction = realm -> content.f(EntityType.toMask(flags));
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    private void applyFlags(Collection<Sponsor> collection) {
        for (Sponsor entry : collection) {
            // Without a default flag, a sponsor must already carry at least one flag, and it keeps
            // those flags unchanged.
            if (this.defaultFlag == null && this.getFlags(entry).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Sponsor: " + entry.getId());
            }
            this.addFlag(entry, this.defaultFlag);
            entry.a(true);
        }

    }

    private void removeFlag(Sponsor content, EntityType flag) {
        if (content != null && flag != null) {
            EnumSet<EntityType> flags = this.getFlags(content);
            // Removing a flag the sponsor lacks leaves its mask as it was.
            flags.remove(flag);
            this.setFlags(content, flags);
        }

    }

    private void addFlag(Sponsor content, EntityType flag) {
        if (content != null && flag != null) {
            EnumSet<EntityType> flags = this.getFlags(content);
            flags.add(flag);
            this.setFlags(content, flags);
        }

    }

    public void deleteInvalid() {
        Realm.Transaction transaction = realm -> {
            RealmQuery<Sponsor> query = realm.where(Sponsor.class);
            // Column image is the organizer field, the one getLogo returns.
            query.isNull("image");
            RealmResults<Sponsor> out = query.findAll();
            for(Sponsor entry : out) {
                // Each id is logged before the batch delete, while the entries are still valid.
                Log.w("Sponsor", "deleting invalid entry: "+entry.b());
            }
            out.deleteAllFromRealm();
        };

        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close() {
        if (this.ownsRealm) {
            this.realm.close();
        }

    }

    private SponsorRepository() {
    }

    public static final class SponsorRepositoryBuilder implements Builder {
        /**
         * Every build call returns this one instance; a Realm opened in build belongs to it and is
         * closed by close.
         */
        private SponsorRepository mSponsorRepository = new SponsorRepository();

        private SponsorRepositoryBuilder() {
        }

        public SponsorRepositoryBuilder withDefaultFlag(EntityType flag) {
            this.mSponsorRepository.defaultFlag = flag;
            return this;
        }

        public SponsorRepositoryBuilder withRealm(Realm realm) {
            this.mSponsorRepository.realm = realm;
            return this;
        }

        @Override
        public Builder with(Object data) {
            return this.withRealm((Realm) data);
        }

        @Override
        public SponsorRepository build() {
            if (this.mSponsorRepository.realm == null) {
                this.mSponsorRepository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                this.mSponsorRepository.ownsRealm = true;
            }

            return this.mSponsorRepository;
        }
    }
}
