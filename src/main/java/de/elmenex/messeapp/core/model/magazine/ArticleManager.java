/*
 * Keeps Article rows in a main realm and per-article ScheduleEntry rows in a separate cache realm.
 * saveAll splits articles into ones already stored, which are only confirmed, and new ones, which
 * get this manager's data source added to their mask before being copied in. Saves and
 * findByRealmId set confirmed, and collectUnconfirmed acts only on rows where it is still false.
 * So clearing the flag with setConfirmedMatching, then saving, leaves just the rows not saved
 * since to be stripped of the source and, once sourceless, deleted. Every write runs inline in an
 * open transaction or in one of its own.
 */
package de.elmenex.messeapp.core.model.magazine;

import android.util.Log;

import app.store.EntityType;
import app.store.ExtendedBuilder;
import app.store.ResourceHandle;
import app.store.Store;
import app.store.error.SchemaException;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class ArticleManager
        implements ResourceHandle,
        Store<Article, ScheduleEntry> {

    /**
     * Main realm; every article query and write goes through it.
     */
    private Realm realm;

    /**
     * Holds ScheduleEntry rows; only lookup and close touch it.
     */
    private Realm cacheRealm;

    /**
     * May be null. Then saving requires articles that already carry a source, and
     * collectUnconfirmed refuses to run.
     */
    private EntityType dataSource;

    private boolean ownsRealm;

    private boolean ownsCacheRealm;

    private ArticleManager() {}

    /**
     * Creates a builder for {@link ArticleManager}
     *
     * @return the builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs on the new articles inside saveAll's transaction, before they are copied in. With no
     * data source, an article with an empty mask throws SchemaException part way through the loop;
     * saveAll then cancels the transaction only if it began it.
     */
    private void prepareArticles(final Collection<Article> articles) {
        for (Article article : articles) {
            if (dataSource == null && getSources(article).isEmpty()) {
                throw new SchemaException("there is no data source specified for the given Article: "
                        + article.getId());
            }
            addSource(article, dataSource);
            article.a(true);
        }
    }

    /**
     * Runs inline when a transaction is open, otherwise in its own. Every write below follows this
     * pattern, so callers can batch several calls in one outer transaction.
     */
    private void setConfirmed(Article article, boolean confirmed) {
        final Realm.Transaction fn = it -> article.a(confirmed);

        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    /**
     * Deletes every {@link Article} in the database that has no {@link Edition}
     */
    public void deleteInvalid() {
        // Finds articles whose edition link is null, logs each key at warning level, then deletes
        // the whole result set in one call.
        final Realm.Transaction fn = it -> {
            final RealmQuery<Article> query = it.where(Article.class);
            query.isNull("edition");

            final RealmResults<Article> articles = query.findAll();
            for (Article article : articles) {
                Log.w("Article", "deleting invalid entry: " + article.b());
            }

            articles.deleteAllFromRealm();
        };
        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    /**
     * Side effect: a found article is marked confirmed, in a transaction of its own unless one is
     * open. Returns null when no row has the key.
     */
    public Article findByRealmId(String id) {
        final RealmQuery<Article> articles = realm.where(Article.class);
        articles.equalTo("realmId", id);
        final Article match = articles.findFirst();
        if (match != null) {
            setConfirmed(match, true);
        }
        return match;
    }

    /**
     * Decodes the mask into a set, adds the source and writes it back; a null article or source
     * does nothing. Adding a source already present leaves the mask as it was.
     */
    private void addSource(Article article, EntityType dataSource) {
        if (article != null && dataSource != null) {
            final EnumSet<EntityType> sources = getSources(article);
            sources.add(dataSource);
            saveSources(article, sources);
        }
    }

    private void removeSource(Article article, EntityType dataSource) {
        if (article != null && dataSource != null) {
            final EnumSet<EntityType> sources = getSources(article);
            sources.remove(dataSource);
            saveSources(article, sources);
        }
    }

    /**
     * Runs a given {@link RealmQuery}
     * and sets every fetched {@link Article} of the data source to the given confirmed state
     *
     * @param confirmed the confirmed state to set
     * @param query     The targeted query
     */
    public void setConfirmedMatching(final boolean confirmed,
                                     final RealmQuery<Article> query) {
        final Realm.Transaction fn = it -> {
            for (Article article : query.findAll()) {
                // With no data source, every matched article is changed; otherwise only those
                // whose mask includes it.
                if (dataSource == null || getSources(article).contains(dataSource)) {
                    article.a(confirmed);
                }
            }
        };

        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    public EnumSet<EntityType> getSources(Article article) {
        return EntityType.fromMask(article.e());
    }

    public void saveSources(Article article, EnumSet<EntityType> sources) {
        // Encodes the whole set, so it replaces the mask rather than merging into it.
        final Realm.Transaction fn = (it) -> article.f(EntityType.toMask(sources));
        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }
    }

    public List<Article> collectAllUnconfirmed() {
        return collectUnconfirmed(realm.where(Article.class));
    }

    /**
     * Removes the data source from every unconfirmed {@link Article} matched by the query.
     * Articles left without any source are deleted.
     *
     * @param links - a {@link RealmQuery} containing unconfirmed data
     * @return unmanaged copies of the deleted articles
     */
    public List<Article> collectUnconfirmed(final RealmQuery<Article> links) {
        if (dataSource == null) {
            throw new SchemaException("handleUnconfirmedData needs a data source");
        }

        final List<Article> removed = new ArrayList<>();
        final Realm.Transaction fn = it -> {
            // Adds the filter to the caller's query object, so the query passed in is changed by
            // this call.
            links.equalTo("confirmed", false);

            for (Article article : links.findAll()) {
                // An article held by two sources loses only this one and stays. One held by this
                // source alone ends with an empty set and is deleted.
                removeSource(article, dataSource);
                if (getSources(article).isEmpty()) {
                    // The unmanaged copy is taken before the delete, since the managed object is
                    // invalid afterwards. Depth 0 means linked objects such as the edition are not
                    // followed.
                    removed.add(it.copyFromRealm(article, 0));
                    article.deleteFromRealm();
                }
            }
        };

        if (realm.isInTransaction()) {
            fn.execute(realm);
        } else {
            realm.executeTransaction(fn);
        }

        return removed;
    }

    /**
     * Saves a single {@link Article}
     *
     * @param article - the {@link Article} for saving
     * @return the saved entry, or null if none
     */
    @Contract("null -> null")
    public Article saveOne(final Article article) {
        // A null article gives null, as the @Contract says. Any other article is wrapped in a
        // singleton for saveAll.
        if (article == null) {
            return null;
        }
        // saveAll returns the one article, whether found or newly copied, as the list's only
        // element.
        final List<Article> saved = saveAll(Collections.singleton(article));
        if (saved == null || saved.isEmpty()) {
            return null;
        } else {
            return saved.get(0);
        }
    }

    /**
     * Saves a {@link Collection} of {@link Article},
     * inside the current transaction or a new one
     *
     * @param articles - the {@link Article} for saving
     * @return the managed entries
     */
    @Contract("null -> null")
    public List<Article> saveAll(final Collection<Article> articles) {
        if (articles == null) {
            return null;
        }

        // Records whether this call began the transaction, so it commits or cancels only its own
        // and leaves a caller's open transaction alone.
        final boolean outerTransaction = !realm.isInTransaction();
        if (outerTransaction) {
            realm.beginTransaction();
        }
        try {

            final List<Article> newEntries = new LinkedList<>();
            final List<Article> savedEntries = new LinkedList<>();

            for (final Article article : articles) {
                final Article existing;
                // A managed article counts as existing; an unmanaged one is matched by key, and
                // findByRealmId already confirms the match. An existing article keeps its stored
                // fields, because values on the incoming unmanaged copy are not written.
                if (article.isManaged()) {
                    existing = article;
                } else {
                    existing = findByRealmId(article.b());
                }
                if (existing == null) {
                    newEntries.add(article);
                } else {
                    existing.a(true);
                    savedEntries.add(existing);
                }
            }

            // Only new articles get a source and are copied in, and their managed copies go after
            // the existing ones. For input A (existing), B (new), C (existing), the result is A,
            // C, then the copy of B.
            if (!newEntries.isEmpty()) {
                prepareArticles(newEntries);
                final List<Article> saved;
                saved = realm.copyToRealm(newEntries);
                savedEntries.addAll(saved);
            }

            if (outerTransaction) {
                realm.commitTransaction();
            }

            return savedEntries;

        } finally {
            // After a commit the realm is no longer in a transaction, so this cancel runs only
            // when an exception skipped the commit.
            if (outerTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
        if (ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    @Override
    public ScheduleEntry store(Article article) {
        // Writes nothing to the main realm; only the article's key picks its ScheduleEntry.
        return lookup(article.b());
    }

    /**
     * Finds or creates the {@link ScheduleEntry} of the given article in the cache realm
     */
    @Override
    public ScheduleEntry lookup(String realmId) {

        final boolean startedTransaction;
        if (!cacheRealm.isInTransaction()) {
            startedTransaction = true;
            cacheRealm.beginTransaction();
        } else {
            startedTransaction = false;
        }

        try {
            // The type-name prefix keeps article entries apart from edition entries, which use
            // EDITION/; for example, key 42 becomes ARTICLE/42.
            String realId = UserContentType.ARTICLE.name() + "/" + realmId;
            RealmQuery<ScheduleEntry> find = cacheRealm.where(ScheduleEntry.class);
            find.equalTo("realmId", realId);
                ScheduleEntry entry = find.findFirst();
                // Only when no entry exists is a new one built with the prefixed key, the type and
                // the bare article key. It is then copied into the cache realm, and the managed
                // copy is returned.
                if (entry == null) {

                        ScheduleEntry newEntry = new ScheduleEntry();
                        newEntry.assignRealmId(realId);
                        newEntry.setContentType(UserContentType.ARTICLE);
                        newEntry.assignRelatedEntityId(realmId);
                        entry = cacheRealm.copyToRealm(newEntry);
                }
            if (startedTransaction) {
                cacheRealm.commitTransaction();
            }
            return entry;
        } finally {
            // Cancels only a transaction this call began that an exception left open.
            if (startedTransaction) {
                if (cacheRealm.isInTransaction()) {
                    cacheRealm.cancelTransaction();
                }
            }
        }

    }


    /**
     * Each builder holds one manager, so its setters act on it directly and repeated build() calls
     * return the same instance.
     */
    public static final class Builder implements ExtendedBuilder {
        private ArticleManager manager;

        private Builder() {
            manager = new ArticleManager();
        }

        /**
         * Sets the realm from the given payload
         *
         * @param payload the Payload
         * @return the Builder
         */
        @Override
        public app.store.Builder with(Object payload) {
            setRealm((Realm) payload);
            return this;
        }

        /**
         * Sets the cache realm from the given payload
         *
         * @param payload the Payload
         * @return the Builder
         */
        @Override
        public app.store.Builder withOptions(Object payload) {
            setCacheRealm((Realm) payload);
            return this;
        }

        @Override
        public ArticleManager build() {
            // A realm not supplied is opened here and marked owned, so close() releases it;
            // supplied realms stay the caller's to close. The same holds for the cache realm
            // below.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppHolder.getComponent().m());
                manager.ownsRealm = true;
            }
            if (manager.cacheRealm == null) {
                manager.cacheRealm = Realm.getInstance(AppHolder.getComponent().d());
                manager.ownsCacheRealm = true;
            }
            return manager;
        }

        public Builder setDataSource(EntityType dataSource) {
            manager.dataSource = dataSource;
            return this;
        }

        public Builder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        public Builder setCacheRealm(Realm cacheRealm) {
            manager.cacheRealm = cacheRealm;
            return this;
        }

    }
}
