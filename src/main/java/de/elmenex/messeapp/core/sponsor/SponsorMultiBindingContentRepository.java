/*
 * Stores SponsorMultiBindingContent records in a Realm and removes those that no data source
 * supplies any more. saveAll gives each entry an id derived from its content, adds the
 * repository's default data-source flag to the mask in its dataSources column, and marks it
 * confirmed. setConfirmed sets or clears that mark on entries that carry the default flag, and
 * findUnconfirmed then strips the default flag from every entry still unconfirmed and deletes
 * those left with no flags. Each write joins the caller's open transaction or opens its own, and
 * only a Realm opened by build is closed by close.
 */
package de.elmenex.messeapp.core.sponsor;

import app.store.Builder;
import app.store.EntityType;
import app.store.ResourceHandle;
import app.store.error.SchemaException;

import app.util.HexUtils;

import de.elmenex.messeapp.core.AppHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * <br><strong>SponsorMultiBindingContentRepositoryBuilder</strong>
 * <br>default datasource: none
 * <br><br>
 **/
public final class SponsorMultiBindingContentRepository implements ResourceHandle {
    private Realm realm;
    private boolean ownsRealm;
    private EntityType defaultFlag;

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    public void setConfirmedAll(boolean state) {
        RealmQuery<SponsorMultiBindingContent> query = realm.where(SponsorMultiBindingContent.class);
        setConfirmed(state, query);
    }

    public void setConfirmed(boolean state, RealmQuery<SponsorMultiBindingContent> query) {
        Realm.Transaction transaction = realm -> {
            for (SponsorMultiBindingContent entry : query.findAll()) {
                // With no default flag every matched entry changes; otherwise only entries that
                // carry it do, so entries of other sources keep their mark.
                if (defaultFlag == null || getFlags(entry).contains(defaultFlag)) {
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

    public void setFlags(SponsorMultiBindingContent content, EnumSet<EntityType> flags) {
        Realm.Transaction transaction = realm -> content.f(EntityType.toMask(flags));
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public EnumSet<EntityType> getFlags(SponsorMultiBindingContent content) {
        return EntityType.fromMask(content.e());
    }

    public List<SponsorMultiBindingContent> findAllUnconfirmed() {
        RealmQuery<SponsorMultiBindingContent> query = realm.where(SponsorMultiBindingContent.class);
        return findUnconfirmed(query);
    }

    public List<SponsorMultiBindingContent> findUnconfirmed(RealmQuery<SponsorMultiBindingContent> query) {
        // Checked before any transaction starts, so nothing has changed when it throws.
        if (defaultFlag == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        List<SponsorMultiBindingContent> out = new ArrayList<>();
        Realm.Transaction transaction = realm -> {
            // RealmQuery.equalTo narrows the query object the caller passed in, so that object
            // keeps this condition afterwards.
            query.equalTo("confirmed", Boolean.FALSE);

            for (SponsorMultiBindingContent entry : query.findAll()) {
                removeFlag(entry, defaultFlag);
                // An entry still flagged by another data source stays stored, with only the
                // default flag removed.
                if (this.getFlags(entry).isEmpty()) {
                    // The copy is taken before the delete, because the managed object is invalid
                    // afterwards; depth 0 copies only the entry's own fields.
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

    public void assignId(SponsorMultiBindingContent entry) {
        // Example: pattern "hall*" and kind "SponsorTabBar" give the MD5 of "hall*SponsorTabBar";
        // equal pattern and kind give equal ids, so insertOrUpdate keeps one record for them. A
        // null part is concatenated as the text "null".
        entry.c(HexUtils.md5(entry.Y5() + entry.m0()));
    }

    public void saveAll(Collection<SponsorMultiBindingContent> collection) {
        if (collection == null) {
            return;
        }

        Realm.Transaction transaction = realm -> {
            applyFlags(collection);
            realm.insertOrUpdate(collection);
        };

        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    private void applyFlags(Collection<SponsorMultiBindingContent> collection) {
        for (SponsorMultiBindingContent entry : collection) {
            // The id is derived first, so both the exception message below and insertOrUpdate use
            // it.
            assignId(entry);
            // Without a default flag, an entry must already carry at least one flag, and it keeps
            // those flags unchanged.
            if (defaultFlag == null && getFlags(entry).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given SponsorMultiBindingContent: " + entry.getId());
            }
            addFlag(entry, defaultFlag);
            entry.a(true);
        }
    }

    private void removeFlag(SponsorMultiBindingContent entry, EntityType flag) {
        if (entry != null && flag != null) {
            EnumSet<EntityType> flags = this.getFlags(entry);
            // Removing a flag the entry lacks leaves its mask as it was.
            flags.remove(flag);
            setFlags(entry, flags);
        }
    }

    private void addFlag(SponsorMultiBindingContent entry, EntityType flag) {
        if (entry != null && flag != null) {
            EnumSet<EntityType> flags = getFlags(entry);
            flags.add(flag);
            setFlags(entry, flags);
        }
    }

    private SponsorMultiBindingContentRepository() {
    }

    public static SponsorMultiBindingContentRepositoryBuilder builder() {
        return new SponsorMultiBindingContentRepositoryBuilder();
    }

    public static final class SponsorMultiBindingContentRepositoryBuilder implements Builder {

        private SponsorMultiBindingContentRepository mSponsorMultiBindingContentRepository = new SponsorMultiBindingContentRepository();

        private SponsorMultiBindingContentRepositoryBuilder() {
        }

        public SponsorMultiBindingContentRepositoryBuilder withDefaultFlag(EntityType flag) {
            this.mSponsorMultiBindingContentRepository.defaultFlag = flag;
            return this;
        }

        public SponsorMultiBindingContentRepositoryBuilder withRealm(Realm realm) {
            this.mSponsorMultiBindingContentRepository.realm = realm;
            return this;
        }

        @Override
        public Builder with(Object data) {
            return withRealm((Realm) data);
        }

        @Override
        public SponsorMultiBindingContentRepository build() {
            // Only when no Realm was supplied does the repository open one and take ownership of
            // it.
            if (mSponsorMultiBindingContentRepository.realm == null) {
                mSponsorMultiBindingContentRepository.realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());
                mSponsorMultiBindingContentRepository.ownsRealm = true;
            }

            return mSponsorMultiBindingContentRepository;
        }

    }
}
