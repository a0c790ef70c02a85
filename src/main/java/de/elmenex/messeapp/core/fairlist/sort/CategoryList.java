/*
 * Shows a page of categories whose content depends on settings made through package-private
 * setters before loading: favorites only, category type, parent category, explicit category ids, a
 * bound item, root categories and halls. loadMoreItems runs the Realm query from buildQuery,
 * sorted by orderKey. It then post-processes the results in a fixed order: the optional parent
 * entry at the top, the root-category filter and the hall filter. The list then goes to the
 * adapter, the onItemsLoaded hook and the callback. clearItems opens the categoryList adapter that
 * most methods read, and close releases it. The helper item binds rows, picks the layout and
 * handles clicks, and the setters keep it in sync.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import app.listengine.api.ListEngine.ListCallback;
import app.listengine.api.ItemCounter;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.MergedRealmList2;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.CategoryListItem;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.bannerengine.BannerConfig;

import io.reactivex.Observable;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class CategoryList extends ListPage<Category> {

    /**
     * Adapter and query runner for the page. It is null until clearItems opens it, and
     * getSortOrder opens a temporary one while it is null.
     */
    @SuppressWarnings("ProtectedField")
    protected RealmResultsList<Category, CategoryRepository> categoryList;
    @SuppressWarnings({"WeakerAccess", "ProtectedField"})
    protected EntityKind categoryType;
    private String parentCategoryId;
    /**
     * Null means no root filter. When set, loaded categories are kept only if they or one of their
     * ancestors are in it, and setItemCounter then uses the filtered size as the base count.
     */
    private Set<String> rootCategoryIdSet;
    @SuppressWarnings({"WeakerAccess", "ProtectedField"})
    protected String[] categoryIds;
    private boolean addAllCategorySection;
    /**
     * Current result list, replaced on every load; setItemCounter reads its size, so it must run
     * after a load.
     */
    protected List<Category> items;
    /**
     * True when index 0 of items holds the "all" entry rather than an ordinary category; every
     * load resets it to false first.
     */
    protected boolean allCategoryShown;
    private String categorizedItemId;
    private String[] hallIds;
    private boolean favoritesOnly;
    /**
     * Binds rows, supplies the layout and handles clicks; the setters and clearItems copy type,
     * flat mode, selected id, root ids and the persistence handle into it.
     */
    private CategoryListItem helper;

    @Inject
    CategoryList(PageManager pageManager, AppSettings profile) {
        super(pageManager, profile);
        helper = new CategoryListItem(pageManager);
    }

    /**
     * Matches when the term occurs in the search text or the lowercased name, and otherwise
     * recurses through the children. A parent therefore stays in the results when any descendant
     * matches. The loop continues after a hit, so every descendant is visited; the caller passes
     * an already lowercased term.
     */
    private boolean matchesSearch(String search, Category category) {
        if (category.getSearchText().contains(search) || category.getName().toLowerCase().contains(search)) {
            return true;
        }

        boolean matchFound = false;
        for (Category cat : category.getChildren()) {
            matchFound |= this.matchesSearch(search, cat);
        }
        return matchFound;
    }

    private void addEntityBindingFilter(RealmQuery<Category> realmQuery) {
        // Keeps categories with a binding whose entityRealmId equals categorizedItemId;
        // ListUtils.joinPath builds the path from its two segments.
        String filterPath = ListUtils.joinPath("categoryBindings", "entityRealmId");
        realmQuery.equalTo(filterPath, categorizedItemId);
    }

    /**
     * Filtert {@link #items} nach den angegebenen Hallen.
     */
    @SuppressWarnings("MethodWithMultipleLoops")
    private void filterByHalls(Set<String> hallIDs) {
        // Replaces items with a new list holding only the categories for which hasMatchingTag is
        // true for the given id set; blockingGet turns the stream back into a list on the calling
        // thread.
        Observable<Category> itemStream = Observable.fromIterable(items);
        items = itemStream.filter(category -> UserContentUtils.hasMatchingTag(category, hallIDs)).toList().blockingGet();
    }

    private String getCategoryListName(boolean useCategoryName) {
        // Each listed type maps to a route. useCategoryName picks the per-category route, to which
        // callers append an id, and otherwise the overall route is used; unlisted types give an
        // empty string. categoryType must not be null here, because a switch on a null enum throws
        // NullPointerException.
        switch (categoryType) {
            case EXHIBITOR:
                return (useCategoryName ? AnalyticsTracker.PageRoute.CATEGORY_LIST_EXHIBITOR :
                        AnalyticsTracker.PageRoute.CATEGORY_LIST_EXHIBITOR_ALL).toString();

            case EVENT:
                return (useCategoryName ? AnalyticsTracker.PageRoute.CATEGORY_LIST_EVENT :
                        AnalyticsTracker.PageRoute.CATEGORY_LIST_EVENT_ALL).toString();
            case EVENTDATE:
                return (useCategoryName ? AnalyticsTracker.PageRoute.CATEGORY_LIST_SUBEVENT :
                        AnalyticsTracker.PageRoute.CATEGORY_LIST_SUBEVENT_ALL).toString();

            case PRODUCT:
                return (useCategoryName ? AnalyticsTracker.PageRoute.CATEGORY_LIST_PRODUCT :
                        AnalyticsTracker.PageRoute.CATEGORY_LIST_PRODUCT_ALL).toString();

            case TRADEMARK:
                return (useCategoryName ? AnalyticsTracker.PageRoute.CATEGORY_LIST_TRADEMARK :
                        AnalyticsTracker.PageRoute.CATEGORY_LIST_TRADEMARK_ALL).toString();

            case NEWS:
                return (useCategoryName ? AnalyticsTracker.PageRoute.CATEGORY_LIST_NEWS :
                        AnalyticsTracker.PageRoute.CATEGORY_LIST_NEWS_ALL).toString();

            case MATCH:
                return (useCategoryName ? AnalyticsTracker.PageRoute.CATEGORY_LIST_MATCH :
                        AnalyticsTracker.PageRoute.CATEGORY_LIST_MATCH_ALL).toString();

            case CUSTOM_ENTITY:
                return (useCategoryName ? AnalyticsTracker.PageRoute.CATEGORY_LIST_SPECIAL_FAIR :
                        AnalyticsTracker.PageRoute.CATEGORY_LIST_SPECIAL_FAIR_ALL).toString();
            default:
                return "";
        }
    }

    @Override
    public BannerConfig getHeaderComponent() {
        // The key is built only on the first call and cached in mainTab, so later changes to
        // parent or type don't alter it. Example: no parent and getApiName() returning "Event"
        // give "category_kind_event_cat_all_SponsorSplashscreen".
        if (mainTab == null) {
            if (favoritesOnly) {
                mainTab = "favorite_category_list_SponsorSplashscreen";
            } else {
                String categoryPath;
                if (parentCategoryId == null) {
                    categoryPath = "all";
                } else {
                    // This needs the adapter's realm, so categoryList must be open at this point.
                    categoryPath = UserContentUtils.getCategoryPath(getListAdapter().getRealm(), parentCategoryId, categoryType);
                }
                mainTab = "category_kind_" + categoryType.getApiName().toLowerCase() + "_cat_" + categoryPath + "_SponsorSplashscreen";
            }
        }

        return super.getHeaderComponent();
    }

    void setCategorizedItemId(String categorizedItemId) {
        this.categorizedItemId = categorizedItemId;
    }

    void setCategoryIds(String[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    void setCategoryType(EntityKind categoryType) {
        this.categoryType = categoryType;
        // The helper gets the same type so rows render for it.
        helper.listCategoryType = categoryType;
    }

    @Override
    public void setItemCounter(ItemCounter itemCounter) {
        // The base count is set only when a root filter narrowed the items.
        if (rootCategoryIdSet != null) {
            itemCounter.baseCount = items.size();
        }

        // A one-element array lets the lambda clear the flag. The first key requested gets the
        // "all" label, matching the parent placed at index 0 by loadMoreItems. Every other key is
        // the uppercased first character of the sort name, so sort names must not be empty.
        final boolean[] allHeaderRequired = {allCategoryShown};
        io.reactivex.functions.Function<Category, String> keyFunction = from -> {
            if (allHeaderRequired[0]) {
                allHeaderRequired[0] = false;
                return AppUtils.getString(StringResourceIds.category_all);
            }
            return String.valueOf(from.getSortName().charAt(0)).toUpperCase();
        };
        categoryList.decorate(itemCounter, keyFunction);

        // Fallback when decorate produced no entries: an "all" section of size one plus a
        // categories section with the rest, so 5 items give 1 and 4.
        if (allCategoryShown && !itemCounter.hasEntries()) {
            itemCounter.addEntry(AppUtils.getString(StringResourceIds.category_all), 1);
            itemCounter.addEntry(AppUtils.getString(StringResourceIds.category_categories), items.size() - 1);
        }
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
        // In favorites mode the helper shows the rows flat.
        helper.setFlatMode(favoritesOnly);
    }

    void setHallIds(String[] hallIds) {
        this.hallIds = hallIds;
    }

    void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
        // The parent id also serves as the helper's selected id.
        helper.setSelectedId(parentCategoryId);
    }

    void setRootCategoryIds(String[] rootCategoryIds) {
        // A null argument leaves any earlier set in place; duplicate ids collapse in the set.
        if (rootCategoryIds != null) {
            rootCategoryIdSet = new HashSet<>(Arrays.asList(rootCategoryIds));
            helper.setCategoryIds(rootCategoryIdSet);
        }
    }

    void setAddAllCategorySection(boolean flag) {
        this.addAllCategorySection = flag;
    }

    @Override
    public int getLayoutRes(Class<? extends Category> itemType) {
        return helper.getLayoutRes();
    }

    @Override
    protected RealmResultsList<Category, CategoryRepository> getListAdapter() {
        return categoryList;
    }

    //region Methods ListPage

    @Override
    public int getEmptyIconRes() {
        if (favoritesOnly) {
            return DrawableResources.ic_action_favorites_selected;
        } else {
            return super.getEmptyIconRes();
        }
    }

    @Override
    protected String getTrackingKey() {
        // Für die Favoriten-Kategorieliste wird der Tracking-Key der Favoritenliste verwendet
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "category");
        } else {
            // Outside favorites mode, one known category gives the per-category route plus an id.
            // Parent "42" gives route + "42", a single category id "a" gives route + "a", and
            // several ids give route + "customCategoryList". No ids or an empty array fall through
            // to the overall route.
            if (parentCategoryId != null) {
                return getCategoryListName(true) + parentCategoryId;
            } else {
                if (categoryIds != null) {
                    if (categoryIds.length == 1) {
                        return getCategoryListName(true) + categoryIds[0];
                    } else if (categoryIds.length > 1) {
                        return getCategoryListName(true) + "customCategoryList";
                    }
                }
            }
            return getCategoryListName(false);
        }
    }

    @Override
    public String getNoDataMessage() {
        if (favoritesOnly) {
            return AppUtils.getString(StringResourceIds.empty_list_category_favorites);
        } else {
            return super.getNoDataMessage();
        }
    }

    @Override
    public String getTitle() {
        if (!favoritesOnly) {
            return super.getTitle();
        }
        // In favorites mode getSortOrder yields the number of matching favorites, so 3 turns a
        // base title into title + " (3)"; zero leaves it unchanged.
        long favCount = getSortOrder();
        if (favCount > 0) {
            return super.getTitle() + " (" + favCount + ")";
        }
        return super.getTitle();
    }

    @Override
    public void clearItems() {
        // Replaces the adapter with a new one opened on a fresh repository builder and hands its
        // handle to the helper.
        categoryList = new RealmResultsList<>(Category.class);
        categoryList.open(CategoryRepository.builder());
        helper.persistenceHelper = categoryList.getHandle();
    }

    @Override
    public void close() {

        categoryList.close();
    }

    @Override
    public BannerConfig getFooterComponent() {
        // Same lazy pattern as the header key, cached in sponsorTab with the TabBar suffix.
        if (sponsorTab == null) {
            if (favoritesOnly) {
                sponsorTab = "favorite_category_list_SponsorTabBar";
            } else {
                String categoryPath;
                if (parentCategoryId == null) {
                    categoryPath = "all";
                } else {
                    categoryPath = UserContentUtils.getCategoryPath(getListAdapter().getRealm(), parentCategoryId, categoryType);
                }
                sponsorTab = "category_kind_" + categoryType.getApiName().toLowerCase() + "_cat_" + categoryPath + "_SponsorTabBar";
            }
        }
        return super.getFooterComponent();
    }

    @Override
    public void bindView(final View view, final Category category) {
        helper.bindView(view, category);
    }

    /**
     * Returns a query-mapping depending on the type of this list and configuration.
     */
    protected io.reactivex.functions.Function<RealmQuery<Category>, RealmQuery<Category>> buildQuery() {
        // The mapping reads the fields when it is applied, not when it is built, so setter changes
        // made before a query still count. The favorites branch exits early and ignores type,
        // parent and every other filter, which also lets a favorites page run with a null
        // categoryType.
        return realmQuery -> {
            if (favoritesOnly) {
                String[] favIDs =
                        UserContentUtils.getFavoriteIds(categoryList.getBackgroundRealm(), UserContentType.CATEGORY);
                if (favIDs.length > 0) {
                    return realmQuery.in("realmId", favIDs);
                } else {
                    // With no favorites it returns no query at all rather than an in() filter over
                    // an empty array.
                    return null;
                }
            }
            realmQuery.beginGroup();
            realmQuery.equalTo("categoryTypeName", categoryType.name());
            // Only one hierarchy condition applies: the parent first, then explicit ids, then top
            // level. The top-level restriction is skipped when a bound item is set, so its
            // categories are found at every level.
            if (parentCategoryId != null) {
                realmQuery.equalTo(ListUtils.joinPath("parentCategory", "categoryId"), parentCategoryId);
            } else if (categoryIds != null) {
                realmQuery.in("categoryId", categoryIds);
            } else if (categorizedItemId == null) {
                // Nur Kategorien der obersten Ebene
                realmQuery.isNull("parentCategory");
            }
            // Synthetic categories are excluded unless the app config enables video links.
            if (!AppConfig.getInstance().showVideoLinks) {
                realmQuery.equalTo("synthetic", false);
            }
            if (categorizedItemId != null) {
                addEntityBindingFilter(realmQuery);
            }
            realmQuery.endGroup();
            return realmQuery;
        };
    }

    //endregion

    @Override
    public Set<Integer> getSelectedIds() {
        return Collections.singleton(ViewIds.option);
    }

    @Override
    public BannerConfig getEmptyComponent() {
        // Same lazy pattern, cached in bannerTab with the SandwichBanner suffix.
        if (bannerTab == null) {
            if (favoritesOnly) {
                bannerTab = "favorite_category_list_SponsorSandwichBanner";
            } else {
                String categoryPath;
                if (parentCategoryId == null) {
                    categoryPath = "all";
                } else {
                    categoryPath = UserContentUtils.getCategoryPath(getListAdapter().getRealm(), parentCategoryId, categoryType);
                }
                bannerTab = "category_kind_" + categoryType.getApiName().toLowerCase() + "_cat_" + categoryPath + "_SponsorSandwichBanner";
            }
        }

        return super.getEmptyComponent();
    }

    // region Methods ListPage

    @Override
    public void loadMoreItems(final ListCallback<Category> callback, @Nullable final String searchText) {

        SortSpec sortSpec = new SortSpec(new String[] {"orderKey"}, new Sort[] {Sort.ASCENDING});

        QueryConfig<Category> query = new QueryConfig<>();
        query.searchText = searchText;
        query.queryModifier = buildQuery();
        query.ordering = sortSpec;
        // The in-memory filter is added only for a non-blank search, lowercased once here. Because
        // it uses matchesSearch, parents of matching children also pass.
        query.resultFilter = StringUtils.isBlank(searchText) ? null : (category) -> matchesSearch(searchText.toLowerCase(), category);

        categoryList.executeQuery((loadedItems) -> {
            // The wrapper accepts the insertion at index 0 below.
            items = new MergedRealmList2<>(loadedItems);
            allCategoryShown = false;

            // All-Kategorie nur anzeigen, wenn keine Suchanfrage gestellt wurde.
            if (addAllCategorySection && parentCategoryId != null && StringUtils.isBlank(searchText)) {
                // The parent is used only if it is found with the same type; otherwise no "all"
                // entry appears and allCategoryShown stays false.
                Category parentCategory = categoryList.getHandle().findCategory(parentCategoryId,  (category -> category.getType() == categoryType));
                if (parentCategory != null) {
                    items.add(0, parentCategory);
                    allCategoryShown = true;
                }
            }

            // Nur Kategorien behalten, deren Root-Kategorie (oder die selbst) in rootCategoryIdSet enthalten ist.
            if (rootCategoryIdSet != null) {
                // Each category's chain is walked upward until a member of the set is reached. If
                // none is, the walk ends at null and the category's own id is tested, which the
                // first step already showed is not in the set, so that category is dropped.
                // Example: chain C to B to A with only A in the set keeps C.
                Observable<Category> itemStream = Observable.fromIterable(items);
                items = itemStream.filter((category) -> {
                    Category parent = category;
                    while (parent != null && !rootCategoryIdSet.contains(parent.getCategoryId())) {
                        parent = parent.getParent();
                    }
                    String keyStr = parent == null ? category.getCategoryId() : parent.getCategoryId();
                    return rootCategoryIdSet.contains(keyStr);
                }).toList().blockingGet();
            }

            if (hallIds != null && hallIds.length > 0) { // Nur Hersteller können sinnvoll nach Hallen gefiltert werden.
                // Hall filtering works only for exhibitor categories; for any other type it throws
                // inside the load callback.
                if (categoryType != EntityKind.EXHIBITOR) {
                    throw new IllegalArgumentException("hall id filters require category type " + EntityKind.EXHIBITOR);
                }
                // Finds exhibitors with a stand in any of the given halls and collects their ids;
                // the local set named categoryIds holds these exhibitor ids and shadows the field.
                RealmQuery<ExhibitorRecord> query1 = categoryList.getRealm().where(ExhibitorRecord.class);
                query1.in(ListUtils.joinPath("standBindings", "stand", "hall", "realmId"), hallIds);
                Observable<ExhibitorRecord> stream = Observable.fromIterable(query1.findAll());

                Set<String> categoryIds = stream.map(ExhibitorRecord::getId).toList(HashSet::new).blockingGet();
                helper.setCategoryFilter(Pair.create(hallIds, categoryIds));

                filterByHalls(categoryIds);
            }
            // The same list instance goes to the adapter, the hook and the callback, so entries a
            // subclass adds in onItemsLoaded also reach the callback.
            categoryList.setResults(items);
            onItemsLoaded(items);
            callback.onItemsLoaded(items);
        }, query);
    }

    /**
     * Subclass hook, called after setResults and before the callback; empty here.
     */
    protected void onItemsLoaded(List<Category> overviewItems) {}

    @Override
    public int getSortOrder() {
        // Counts the rows that match buildQuery without loading them. With no open adapter it
        // opens a temporary one, then closes it and sets it back to null, leaving the page as it
        // was.
        boolean shouldClose = false;

        if (categoryList == null) {
            clearItems();
            shouldClose = true;
        }

        // This local count shadows the items field.
        int items = categoryList.countQuery(null, Collections.emptySet(), buildQuery());

        if (shouldClose) {
            close();
            categoryList = null;
        }
        return items;
    }

    @Override
    public boolean hasMoreItems() {
        // Favorites pages report no further items; all others report more.
        return !favoritesOnly;
    }

    //endregion

    @Override
    public void onItemClick(View view, Category item) {
        helper.onItemAction(view, item);
    }

}
