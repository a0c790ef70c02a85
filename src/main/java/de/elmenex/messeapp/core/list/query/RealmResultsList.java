/*
 * Holds the Realms, a resource handle and the last loaded results for one list, and runs filtered,
 * searched and sorted Realm queries for it. open gets both Realms from AppHolder and builds the
 * handle. When that handle is a Store, it becomes the controller used by setFavoriteState,
 * setBindings and setFavoriteFlag, and close releases all three. buildRealmQuery combines an
 * optional query function with a wildcard search; countQuery counts with it, and executeQuery runs
 * it asynchronously. Each delivery is stored in results, which size, excludeIds, the set methods
 * and decorateSections read.
 */
package de.elmenex.messeapp.core.list.query;

import android.annotation.SuppressLint;
import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmObject;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;
import app.util.StringUtils;
import app.store.Builder;
import app.store.ExtendedBuilder;
import app.store.Identifiable;
import app.store.ResourceHandle;
import app.store.StampedFlag;
import app.store.Store;

public class RealmResultsList<T extends RealmObject & Identifiable, H extends ResourceHandle>
        implements Closeable {
    private static final String LOG_TAG = RealmResultsList.class.getSimpleName();

    protected Class<T> realmClass;
    /**
     * Null until executeQuery delivers or setResults is called; while it is null, the set methods
     * return early and size throws.
     */
    private List<T> results;
    private H handle;
    /**
     * Used to build and count queries; realmBackground is where the set methods write.
     */
    protected Realm realm;
    protected Realm realmBackground;

    public RealmResultsList(Class<T> realmClass) {
        this.realmClass = realmClass;
    }

    /**
     * Adds one group of case-insensitive like conditions joined by or, so an item matches when any
     * of the fields matches.
     */
    private void applySearch(RealmQuery<T> query, String search, Set<String> fields) {
        if (search == null || fields == null || fields.isEmpty()) return;

        query.beginGroup();
        boolean first = true;
        for (String s: fields) {
            if (!first) {
                query.or();
            }
            query.like(s, search, Case.INSENSITIVE);
            first = false;
        }
        query.endGroup();
    }

    /**
     * With keepIncluded false, the filter comes back as it is. Otherwise the result is the ids of
     * loaded items that are not in filter.
     */
    public Collection<String> excludeIds(Collection<String> filter, boolean keepIncluded) {
        if (!keepIncluded) {
            return filter;
        }
        return Observable.fromIterable(results)
                .filter(item -> !filter.contains(item.getId()))
                .map(Identifiable::getId)
                .toList()
                .blockingGet();
    }

    public void decorateAll(ItemCounter counter) {
        // Every item gets a null section label, and the NO_SECTIONS mode is used.
        decorateSections(counter, item -> null, ListUtils.SectionMode.NO_SECTIONS);
    }

    /**
     * Number of fetched results
     *
     * @return {@code results.size()}
     * @throws IllegalStateException if the results have not yet been fetched
     * @see #setResults(List), {@link #executeQuery(ListEngine.ListCallback, QueryConfig)}
     */
    public int size() {
        if (this.results == null) {
            throw new IllegalStateException("results have not been fetched");
        }
        return this.results.size();
    }

    public void setResults(List<T> items) {
        this.results = items;
    }

    public Store<T, ScheduleEntry> getController() {
        return (Store<T, ScheduleEntry>) this.controller;
    }

    private Store<T, ScheduleEntry> controller;

    /**
     * Runs one background transaction that writes a StampedFlag with the current time for each
     * selected item. The XOR selects ids found in values when exclude is false, and all other
     * items when it is true.
     */
    @SuppressLint("CheckResult")
    public void setFavoriteState(boolean isFavorited, Collection<String> values, boolean exclude) {
        if (controller == null || results == null || values == null) {
            return; // short-circuit if unusable
        }
        realmBackground.executeTransaction(self -> {
            long now = new Date().getTime();
            Observable.fromIterable(results)
                .filter(item -> values.contains(item.getId()) ^ exclude)
                .forEach(item ->
                        controller.store(item).setRange(new StampedFlag(now, !isFavorited)));
        });
    }

    /**
     * Adds every note to each selected entry, or clears its dates when notes is null; items are
     * selected as in setFavoriteState.
     */
    @SuppressLint("CheckResult")
    public void setBindings(Set<NoteRecord> notes, Collection<String> values, boolean exclude) {
        if (controller == null || results == null || values == null) {
            return; // short-circuit if unusable
        }
        realmBackground.executeTransaction(self -> {
            Observable.fromIterable(results)
                .filter(item -> values.contains(item.getId()) ^ exclude)
                .forEach(item -> {
                    ScheduleEntry c = controller.store(item);
                    if (notes == null) {
                        c.getDates().clear();
                    } else {
                        for (NoteRecord n : notes) {
                            c.addDate(n);
                        }
                    }
                });
        });
    }

    /**
     * Sets the visited flag of each selected item's store entry in one background transaction.
     */
    @SuppressLint("CheckResult")
    public void setFavoriteFlag(boolean isInList, Collection<String> values, boolean exclude) {
        if (controller == null || results == null || values == null) {
            return; // short-circuit if unusable
        }
        realmBackground.executeTransaction(self ->
                Observable.fromIterable(results)
                    .filter(item -> values.contains(item.getId()) ^ exclude)
                    .forEach(item -> controller.store(item).setVisited(isInList))
        );
    }

    public Realm getBackgroundRealm() {
        return realmBackground;
    }

    /**
     * Must run before any query or close, since both Realms are set only here. The handle becomes
     * the controller only when it is a Store; otherwise the set methods do nothing.
     */
    public void open(Builder<?, ?, ?> builder) {
        realm = AppHolder.component.getRealm();
        realmBackground = AppHolder.component.getBackgroundRealm();
        ((Builder) builder).with(realm);
        if (builder instanceof ExtendedBuilder) {
            ((ExtendedBuilder) builder).withOptions(realmBackground);
        }
        handle = (H) builder.build();
        if (handle instanceof Store) {
            this.controller = ((Store<T, ScheduleEntry>) handle);
        }
    }

    @Override
    public void close() {
        realm.close();
        realmBackground.close();
        handle.close();
    }

    public void decorate(ItemCounter counter, Function<T, String> sectionFormatter) {
        decorateSections(counter, sectionFormatter, ListUtils.SectionMode.DEFAULT);
    }

    public void decorateSections(ItemCounter counter, Function<T, String> sectionFormatter, ListUtils.SectionMode secnMode) {
        ListUtils.groupIntoSectionsWithMode(counter, results, sectionFormatter, secnMode);
    }

    /**
     * Returns 0 when the query function returned null or threw, and otherwise Realm's count cast
     * to int.
     */
    public int countQuery(String search, Set<String> searchFields, Function<RealmQuery<T>, RealmQuery<T>> queryModifier) {
        RealmQuery<T> query = buildRealmQuery(search, searchFields, queryModifier);
        if (query == null) {
            return 0;
        }
        return (int) query.count();
    }

    public RealmQuery<T> buildRealmQuery(String searchQuery, Set<String> searchFields, Function<RealmQuery<T>, RealmQuery<T>> queryModifier) {
        // Example: "Hall" becomes "*hall*", so like matches it anywhere in a field; a blank search
        // adds no search group.
        String search = StringUtils.isBlank(searchQuery) ? null : "*" + searchQuery.toLowerCase(Locale.ENGLISH) + "*";
        RealmQuery<T> query = realm.where(realmClass);
        // modify query
        if (queryModifier != null) {
            try {
                query = queryModifier.apply(query);
            } catch (Exception e) {
                // A failing query function is logged and treated as a null result, so callers get
                // no items rather than an exception.
                Log.e(LOG_TAG, "could not apply query function", e);
                query = null;
            }
        }
        if (query == null) {
            return null;
        }
        applySearch(query, search, searchFields);
        return query;
    }

    public RealmResults<T> executeQuery(ListEngine.ListCallback<T> listener, QueryConfig<T> config) {
        RealmQuery<T> query = buildRealmQuery(config.searchText, config.searchFields, config.queryModifier);
        // An empty list is stored and reported at once, and no RealmResults is returned.
        if (query == null) {
            results = Collections.emptyList();
            if (listener != null) {
                listener.onItemsLoaded(Collections.emptyList());
            }
            return null;
        }
        RealmResults<T> realmResults;
        if (config.ordering == null) {
            // Both branches load asynchronously, so results changes only inside the change
            // listener.
            realmResults = query.findAllAsync();
        } else {
            query.sort(config.ordering.fieldNames, config.ordering.sortOrders);
            realmResults = query.findAllAsync();
        }

        // Runs on each delivery. The live results are kept as they are only when there is no
        // filter and no comparator; otherwise they are copied so they can be filtered and sorted.
        UserContentUtils.addChangeListener(realmResults, items -> {
                    if (config.comparator == null && config.resultFilter == null) {
                        results = items;
                    } else {
                        results = new ArrayList<>(items);
                    }
                    if (config.resultFilter != null) {
                        results = Observable.fromIterable(results)
                            .filter(config.resultFilter)
                            .toList()
                            .blockingGet();
                    }
                    // note: adding a comparator means the rest of the code can't simply access
                    // the underlying results array any more
                    if (config.comparator != null) {
                        Collections.sort(results, config.comparator);
                    }
                    if (listener != null) {
                        listener.onItemsLoaded(results);
                    }
                });
        return realmResults;
    }

    public H getHandle() {
        return this.handle;
    }

    public Realm getRealm() {
        return this.realm;
    }

}
