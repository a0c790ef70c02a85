/*
 * Builds and runs Realm queries for exhibitor lists. The queried type is either exhibitors
 * directly or stand bindings, whose exhibitor fields lie under the "exhibitor" path prefix.
 * createQueryConfig packs the sort order, the search fields and the filter function from
 * buildQuery, and fetchResults passes that config to the inherited executeQuery. In favorites or
 * scheduled mode, running the buildQuery function stores the matching ids in realmIds.
 * loadStandBindings later reads those ids to find exhibitors that have no stand binding;
 * fetchResults merges these in as synthetic rows, and size and decorateSections count them. The
 * setters should be called before querying, and open must already have set the realms.
 */
package de.elmenex.messeapp.core.list.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.MergedRealmList2;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.favorites2.ListMode;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorFilterKey;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;
import app.store.Identifiable;
import app.store.ResourceHandle;

/**
 * Query to retrieve exhibitor items and stand bindings from Realm, depending on filter settings.
 *
 * @param <T> A Realm object to save results into (Exhibitor or StandBinding)
 * @param <H> resource handle type
 */
public class ExhibitorListQuery<T extends RealmObject & Identifiable, H extends ResourceHandle> extends RealmResultsList<T, H> {

    /**
     * Each entry becomes an "in" condition inside one query group; this must not be null because
     * buildQuery calls isEmpty on it.
     */
    private Map<ExhibitorFilterKey, String[]> categoryFilters;
    /**
     * Exhibitors from realmIds that have no stand bindings; reloaded by mergeStandBindings and
     * size, and read by decorateSections.
     */
    private List<ExhibitorRecord> standBindings;
    /**
     * Defaults to EXHIBITOR; it decides whether translateField strips the exhibitor prefix and is
     * passed on when child category ids are added.
     */
    private EntityKind entityType;
    /**
     * Null means the list is not restricted to favorites or scheduled items.
     */
    private ListMode filterType;
    /**
     * Either "exhibitor" or null; it is changed only by setPrefixed.
     */
    private String exhibitorPrefix;
    private boolean prefixed;
    /**
     * Written as a side effect each time the buildQuery function runs, so it holds the ids of the
     * last query built.
     */
    private String[] realmIds;

    /**
     * Constructor
     * @param clazz Realm type to query
     * @param filters filter values by filter key
     */
    public ExhibitorListQuery(Class<T> clazz, Map<ExhibitorFilterKey, String[]> filters) {
        super(clazz);
        this.categoryFilters = filters;
        this.entityType = EntityKind.EXHIBITOR;
    }

    /**
     * Returns the query results unchanged when there is nothing to add. Otherwise it appends one
     * synthetic stand binding per standless exhibitor after the Realm rows, in the orderKey order
     * of those exhibitors.
     */
    private List<T> mergeStandBindings(List<T> items) {
        standBindings = loadStandBindings();
        if (standBindings.isEmpty()) {
            return items;
        }
        List<T> merged = new MergedRealmList2<>(items);
        merged.addAll(Observable.fromIterable(standBindings)
                .map(this::toStandBindingItem)
                .toList()
                .blockingGet());
        return merged;
    }

    /**
     * Returns what follows the first occurrence of name plus a dot, or the input when name is null
     * or absent. Example: for "exhibitor.standBindings.stand.displayName" and "standBindings", the
     * match is at index 10, so the substring starts at 10 + 13 + 1 = 24, giving
     * "stand.displayName".
     */
    private String stripPrefix(String original, String name) {
        if (name == null) {
            return original;
        }
        int index = original.indexOf(name + ".");
        if (index < 0) {
            return original;
        }
        return original.substring(index + name.length() + 1);
    }

    private String translateField(String name) {
        // strips the path up to the stand binding level
        if (name.contains("standBindings")) {
            return stripPrefix(name,"standBindings");
        } else if (entityType == EntityKind.STAND_BINDING) {
            return stripPrefix(name, exhibitorPrefix);
        }
        return name;
    }

    /**
     * Wraps an exhibitor in an unmanaged StandBinding with an empty-location Stand so it fits into
     * the same list as real stand bindings. The cast relies on T being StandBinding, which
     * fetchResults checks before merging.
     */
    private T toStandBindingItem(ExhibitorRecord binding) {
        StandBinding proxy = new StandBinding();
        Stand stand = new Stand();
        stand.setLocation("");
        proxy.setStand(stand);
        proxy.setExhibitor(binding);
        return (T) proxy;
    }

    /**
     * The function runs only when the query is built, so realmIds and realmBackground are read at
     * that point.
     */
    private Function<RealmQuery<T>, RealmQuery<T>> buildQuery() {
        return query -> {
            if (filterType != null) {
                switch (filterType) {
                    case FAVORITES: {
                        realmIds = UserContentUtils.getFavoriteIds(realmBackground, UserContentType.EXHIBITOR);
                        break;
                    }
                    case SCHEDULED: {
                        realmIds = UserContentUtils.getScheduledIds(realmBackground, UserContentType.EXHIBITOR);
                        break;
                    }
                }
                // With no favorite or scheduled ids the function returns null, which
                // buildRealmQuery turns into an empty result.
                if (realmIds.length <= 0) {
                    return null;
                }
                query.in(ListUtils.joinPath(exhibitorPrefix, "realmId"), realmIds);
            }
            // All filter keys are combined inside one group, and successive "in" conditions with
            // no or between them must all match.
            if (!categoryFilters.isEmpty()) {
                query.beginGroup();
                for(ExhibitorFilterKey filter: categoryFilters.keySet()) {
                    String key = ListUtils.joinPath(exhibitorPrefix, ListUtils.getKeyPathForLocationList(filter));
                    if (prefixed) {
                        key = translateField(key);
                    }
                    String[] value = categoryFilters.get(filter);
                    // Category filters are widened with the ids of child categories before they
                    // are applied.
                    if (filter == ExhibitorFilterKey.CATEGORY_IDS) {
                        value = UserContentUtils.appendChildCategoryIds(realm, value, entityType);
                    }
                    query.in(key, value);
                }
                query.endGroup();
            }
            return query;
        };
    }

    /**
     * Finds the exhibitors among realmIds whose standBindings list is empty, sorted by orderKey;
     * returns an empty list when no ids were collected.
     */
    private List<ExhibitorRecord> loadStandBindings() {
        if (realmIds == null || realmIds.length == 0) {
            return Collections.emptyList();
        }
        RealmQuery<ExhibitorRecord> query = realm.where(ExhibitorRecord.class);
        query.in("realmId", realmIds);
        query.isEmpty("standBindings");
        query.sort("orderKey");
        return query.findAll();
    }

    @NonNull
    public QueryConfig<T> createQueryConfig(SortSpec sortSpec, @Nullable String query) {
        // Without a sort spec, the list is sorted ascending by orderKey, under the exhibitor
        // prefix when it is set.
        if (sortSpec == null) {
            String sortKey = ListUtils.joinPath(exhibitorPrefix, "orderKey");
            sortSpec = new SortSpec(new String[]{sortKey},
                    new Sort[]{Sort.ASCENDING});
        }
        QueryConfig<T> cfg = new QueryConfig<>();
        cfg.searchText = query;
        cfg.searchFields = searchFieldNames();
        cfg.queryModifier = buildQuery();
        cfg.ordering = sortSpec;
        return cfg;
    }

    public void fetchResults(ListEngine.ListCallback<T> callback, SortSpec sortSpec, @Nullable String query) {
        QueryConfig<T> qcfg = createQueryConfig(sortSpec, query);
        Class<T> clazz = realmClass;
        super.executeQuery(realmItems -> {
            // realmIds was filled while executeQuery built the query, which happens before this
            // callback runs.
            boolean isFiltered = filterType != null && realmIds.length > 0;
            if (isFiltered && clazz == StandBinding.class) {
                realmItems = mergeStandBindings(realmItems);
            }
            callback.onItemsLoaded(realmItems);
        }, qcfg);
    }

    /**
     * Stand display names are reached directly from a stand binding, or through standBindings from
     * an exhibitor. Further fields are searched only when the matching AppConfig switch is on.
     */
    public Set<String> searchFieldNames() {
        Set<String> names = new HashSet<>();
        names.add(ListUtils.joinPath(exhibitorPrefix, "lowerCaseSearchString"));
        names.add(ListUtils.joinPath(exhibitorPrefix, "name"));
        names.add(ListUtils.joinPath(exhibitorPrefix, "street"));
        names.add(ListUtils.joinPath(exhibitorPrefix, "postCode"));
        names.add(ListUtils.joinPath(exhibitorPrefix, "zipArea"));
        names.add(ListUtils.joinPath(exhibitorPrefix, "city"));
        names.add(ListUtils.joinPath(exhibitorPrefix, "tags", "realmId"));
        if (realmClass == StandBinding.class) {
            names.add(ListUtils.joinPath("stand", "displayName"));
        } else {
            names.add(ListUtils.joinPath(exhibitorPrefix, "standBindings", "stand", "displayName"));
        }

        AppConfig config = AppConfig.getInstance();
        if (config.showMessages) {
            names.add(ListUtils.joinPath(exhibitorPrefix, "description"));
            names.add(ListUtils.joinPath(exhibitorPrefix, "descriptionTitle"));
        }
        if (config.showNotes) {
            names.add(ListUtils.joinPath(exhibitorPrefix, "categoryBindings", "category", "name"));
        }
        if (config.showProducts) {
            names.add(ListUtils.joinPath(exhibitorPrefix, "products", "name"));
        }
        if (config.showCompanyInfo) {
            names.add(ListUtils.joinPath(exhibitorPrefix, "trademarks", "name"));
        }
        if (config.showHallFilter) {
            names.add(ListUtils.joinPath(exhibitorPrefix, "newsItems", "title"));
        }

        return names;
    }

    /**
     * Sets the entity type used when resolving filter paths and child categories.
     * @param type
     */
    public void setEntityType(EntityKind type) {
        this.entityType = type;
    }

    /**
     * Restricts the results to favorite or scheduled exhibitors.
     *
     * @param mode
     */
    public void setFilterType(ListMode mode) {
        this.filterType = mode;
    }

    /**
     * Sets whether field paths are prefixed with "exhibitor"; prefixed paths are translated
     * by {@link #translateField(String)}.
     *
     * @param hasPrefix
     */
    public void setPrefixed(boolean hasPrefix) {
        this.prefixed = hasPrefix;
        // The prefix also moves the default sort key, the search fields and the realmId filter
        // under "exhibitor".
        if (this.prefixed) {
            this.exhibitorPrefix = "exhibitor";
        } else {
            this.exhibitorPrefix = null;
        }
    }

    /**
     * Counts the appended exhibitors. They go into the base count when the parent created no
     * sections, and otherwise into one extra entry with an empty title.
     */
    @Override
    public void decorateSections(ItemCounter counter, Function<T, String> sectionFormatter, ListUtils.SectionMode secnMode) {
        super.decorateSections(counter, sectionFormatter, secnMode);
        if ( filterType != null
                && standBindings != null
                && realmClass == StandBinding.class) {
            if (!counter.hasEntries()) {
                counter.baseCount += standBindings.size();
            } else {
                counter.addEntry("", standBindings.size());
            }
        }
    }

    @Override
    public int size() {
        // Counts without search text, then adds the loaded stand bindings for stand binding
        // rows. Calling this also refreshes the standBindings field.
        int count = countQuery(null, searchFieldNames(), buildQuery());
        standBindings = loadStandBindings();
        return standBindings == null || realmClass != StandBinding.class
                ? count
                : count + standBindings.size();
    }

    /**
     * Same as fetchResults with the default orderKey sort.
     */
    public void searchResults(ListEngine.ListCallback<T> callback, @Nullable String search) {
        fetchResults(callback, null, search);
    }
}
