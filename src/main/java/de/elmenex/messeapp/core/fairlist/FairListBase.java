/*
 * Abstract base for lists of CustomEntity records read through a RealmResultsList; subclasses
 * supply the default sort spec and section key. Builder-set options (favourites only, realm ids,
 * categories with their children, property key and value pairs) become a Realm query modifier.
 * Sorting runs in memory with a locale Collator over attribute values that the
 * FavoriteActionHandler resolves. Layout, binding, link clicks and favourite toggling are also
 * handed to that handler. clearItems opens the Realm list and close releases it, while
 * getSortOrder opens one briefly when it needs to count matches.
 */
package de.elmenex.messeapp.core.fairlist;

import android.view.View;

import androidx.annotation.Nullable;

import app.store.ResourceHandle;
import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.customentity.CustomEntityManager;
import de.elmenex.messeapp.core.entityproperty.EntityProperty;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmObject;

import java.text.Collator;
import java.util.AbstractList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class FairListBase extends ListPage<CustomEntity> {

    private RealmResultsList<CustomEntity, CustomEntityManager> queryBuilder;

    /**
     * Collator strength used for sorting; PRIMARY by default, under which letter case and accents
     * normally compare equal. It is read each time loadMoreItems builds a comparator, so a
     * subclass can change it before loading.
     */
    protected int collatorStrength;

    private String[] categoryIds;
    private String[] realmIds;
    private boolean favoritesOnly;
    private Map<String, String[]> propertyFilters;
    private SortSpec sortSpec;
    /**
     * Optional predicate applied to results after querying; null when the builder sets none.
     */
    private Predicate<CustomEntity> sectionDescriptor;
    private Function<CustomEntity, String> sectionKey;

    private FavoriteActionHandler listDelegate;

    protected FairListBase(PageManager context, AppSettings settings, FavoriteActionHandler listDelegate) {
        super(context, settings);
        this.listDelegate = listDelegate;
        // The search bar is off by default for this list.
        showSearchBar = false;
        collatorStrength = Collator.PRIMARY;
    }

    protected abstract SortSpec createSortSpec();

    protected abstract Function<CustomEntity, String> createSectionKey();

    @Override
    protected RealmResultsList<? extends RealmObject, ? extends ResourceHandle> getListAdapter() {
        // Returns null; loading and counting go through queryBuilder instead.
        return null;
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        // A key set by the builder takes precedence; otherwise the subclass is asked for one once
        // and the result is kept.
        if (this.sectionKey == null) {
            this.sectionKey = createSectionKey();
        }
        // With no section key, every item is counted unsectioned.
        if (this.sectionKey == null) {
            queryBuilder.decorateAll(counter);
        } else {
            queryBuilder.decorate(counter, sectionKey);
        }
    }

    @Override
    public int getLayoutRes(Class<? extends CustomEntity> type) {
        return listDelegate.getLayoutRes();
    }

    @Override
    public int getEmptyIconRes() {
        // A favourites-only list shows the favourites icon when empty.
        if (favoritesOnly) {
            return DrawableResources.ic_action_favorites_selected;
        }
        return super.getEmptyIconRes();
    }

    @Override
    protected String getTrackingKey() {
        if (this.categoryIds != null && this.categoryIds.length > 0) {
            return AnalyticsTracker.PageRoute.SPECIAL_FAIR_LIST_CATEGORY + AppUtils.join("_", categoryIds);
        }
        return AnalyticsTracker.PageRoute.SPECIAL_FAIR_LIST.toString();
    }

    @Override
    public String getTitle() {
        if (favoritesOnly) {
            // Appends the match count, so a favourites list titled "Exhibitors" with three
            // favourites reads "Exhibitors (3)"; a count of zero keeps the plain title.
            final long itemCount = getSortOrder();
            if (itemCount > 0) {
                return super.getTitle() + " (" + itemCount + ")";
            }
        }
        return super.getTitle();
    }

    @Override
    public void bindView(View view, CustomEntity item) {
        listDelegate.bindView(view, item);
    }

    @Override
    public void clearItems() {
        // Each call replaces queryBuilder with a newly opened list.
        queryBuilder = new RealmResultsList<>(CustomEntity.class);
        queryBuilder.open(CustomEntityManager.builder());
    }

    @Override
    public void close() {
        queryBuilder.close();
    }

    @Override
    public Set<Integer> getSelectedIds() {
        return listDelegate.getExcludedIds();
    }

    @Override
    public int getIdFor(EntryListBuilder spec, CustomEntity entity) {
        // The value returned is whatever the handler gives back when binding the favourite action.
        final int type = listDelegate.bindFavoriteAction(spec, entity);
        return type;
    }

    @Override
    public void onItemClick(View v, CustomEntity item) {
        listDelegate.handleLinkClick(v, item);
    }

    @Override
    public void loadMoreItems(ListCallback<CustomEntity> callback, @Nullable String query) {
        // A builder sort spec takes precedence; otherwise the subclass default is created once and
        // kept.
        if (sortSpec == null) {
            sortSpec = createSortSpec();
        }

        final QueryConfig<CustomEntity> queryConfig = new QueryConfig<>();
        // The comparator is built for each load, so it picks up the current collatorStrength.
        queryConfig.comparator = buildComparator(sortSpec);
        queryConfig.searchText = query;
        queryConfig.searchFields = searchFields();
        queryConfig.queryModifier = buildQueryFilter();
        queryConfig.resultFilter = sectionDescriptor;
        queryBuilder.executeQuery(callback, queryConfig);
    }

    @Override
    public int getSortOrder() {
        // Works whether or not the page is open: if it is not, a list is opened just for the
        // count, then closed and cleared again, leaving the page as it was.
        boolean initRealm = queryBuilder == null;
        if (initRealm) {
            clearItems();
        }
        // Counts with no search text but with the same filters used for loading.
        final int count = queryBuilder.countQuery(null, searchFields(), buildQueryFilter());
        if (initRealm) {
            close();
            queryBuilder = null;
        }
        return count;
    }

    /**
     * Static, so it can be used without a page; returns a new set on each call.
     */
    public static Set<String> searchFields() {
        Set<String> result = new HashSet<>();
        result.add("lowerCaseSearchString");
        result.add(ListUtils.joinPath("properties", "value"));
        return result;
    }

    @Override
    public void bindItem(int position, CustomEntity item, SectionedListAdapter.ItemUpdateCallback updateCallback) {
        listDelegate.toggleFavorite(position, item, updateCallback);
    }

    @Override
    public boolean hasMoreItems() {
        // True only when not in favourites mode and no subtitle is set; FairListBuilder.withTitle
        // is what sets the subtitle.
        return !favoritesOnly && StringUtils.isBlank(subtitle);
    }

    /* list config */

    void setFavoritesOnly(boolean favoritesOnly) {
        // These setters are called by FairListBuilder.build right after construction.
        this.favoritesOnly = favoritesOnly;
    }

    void setPropertyFilters(Map<String, String[]> propertyFilters) {
        this.propertyFilters = propertyFilters;
    }

    void setSortSpec(SortSpec sortSpec) {
        this.sortSpec = sortSpec;
    }

    void setSectionDescriptor(Predicate<CustomEntity> sectionDescriptor) {
        this.sectionDescriptor = sectionDescriptor;
    }

    void setSectionKey(Function<CustomEntity, String> sectionKey) {
        this.sectionKey = sectionKey;
    }

    void setRealmIds(String[] realmIds) {
        this.realmIds = realmIds;
    }

    void setCategoryIds(String[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * Creates a closure over the referenced queryBuilder that restricts the query to the configured filters.
     */
    private Function<RealmQuery<CustomEntity>, RealmQuery<CustomEntity>> buildQueryFilter() {
        return realmQuery -> {
            if (favoritesOnly) {
                // Favourite ids are read from the background Realm.
                final String[] favoriteIds = UserContentUtils.getFavoriteIds(queryBuilder.getBackgroundRealm(), UserContentType.CUSTOM_ENTITY);
                if (favoriteIds.length > 0) {
                    realmQuery.in("realmId", favoriteIds);
                } else {
                    // With no favourites, the modifier returns null instead of a query and adds
                    // none of the later filters.
                    return null;
                }
            }

            if (realmIds != null && realmIds.length > 0) {
                // When favourites mode is also on, both conditions must hold, so only favourites
                // among these ids remain.
                realmQuery.in("realmId", realmIds);
            }

            if (categoryIds != null && categoryIds.length > 0) {
                // Categories are widened with their child categories and matched through the
                // entity's category bindings.
                final String[] ids = UserContentUtils.appendChildCategoryIds(queryBuilder.getRealm(), categoryIds, EntityKind.CUSTOM_ENTITY);
                realmQuery.in(ListUtils.joinPath("categoryBindings", "category", "categoryId"), ids);
            }

            if (propertyFilters != null && propertyFilters.size() > 0) {
                applyPropertyFilters(realmQuery);
            }
            return realmQuery;
        };
    }

    /**
     * For each property key, finds EntityProperty rows with that key and any of its values, then
     * requires the entity to own one of those rows; separate keys are ANDed. For example, {"hall":
     * ["A","B"]} keeps entities with a hall property valued A or B. A key with no matching rows is
     * skipped, so it does not narrow the list.
     */
    private void applyPropertyFilters(RealmQuery<CustomEntity> builder) {
        for (String key : propertyFilters.keySet()) {
            final RealmQuery<EntityProperty> subQuery = queryBuilder.getRealm().where(EntityProperty.class);
            subQuery.equalTo("key", key);
            subQuery.in("value", propertyFilters.get(key));
            // Runs synchronously on the main Realm while the outer query is being built.
            final AbstractList<EntityProperty> results = subQuery.findAll();

            if (results.isEmpty()) {
                continue;
            }

            final List<String> idValues = Observable.fromIterable(results).map(EntityProperty::getId).toList().blockingGet();
            builder.in(ListUtils.joinPath("properties", "realmId"), idValues.toArray(new String[idValues.size()]));
        }
    }

    private Comparator<CustomEntity> buildComparator(SortSpec sortSpec) {
        // Uses the device's default locale.
        Collator collator = Collator.getInstance(Locale.getDefault());
        collator.setStrength(collatorStrength);

        return (lhs, rhs) -> {
            // Without a sort spec, every pair of items compares as equal.
            if (sortSpec == null) {
                return 0;
            }

            int result = 0;
            // Later fields only break ties left by earlier ones; sortOrders must be at least as
            // long as fieldNames.
            for (int k=0; k<sortSpec.fieldNames.length && result==0; k++) {
                result = compareByField(lhs, rhs, sortSpec.fieldNames[k], sortSpec.sortOrders[k], collator);
            }

            return result;
        };
    }

    /**
     * Missing values sort first when ascending and last when descending; for example, ascending
     * null against "B" gives -1. For present values, descending swaps the operands instead of
     * negating the result.
     */
    private int compareByField(CustomEntity lhs, CustomEntity rhs, String field, Sort order, Collator collator) {
        final String lhsValue = listDelegate.findAttributeValue(lhs, field);
        if (lhsValue == null) {
            // two missing values are equal
            if (listDelegate.findAttributeValue(rhs, field) == null) {
                return 0;
            }
            return order == Sort.ASCENDING ? -1 : 1;
        }

        final String rhsValue = listDelegate.findAttributeValue(rhs, field);
        if (rhsValue == null) {
            return order == Sort.ASCENDING ? 1 : -1;
        }

        return order == Sort.ASCENDING ? collator.compare(lhsValue, rhsValue) : collator.compare(rhsValue, lhsValue);
    }
}
