/*
 * Lists trademark records, optionally limited to favorites or filtered by categories (including
 * their child categories), exhibitors and products, with text search over fields that depend on
 * AppConfig. The builder sets the filter fields. clearItems opens a RealmResultsList and a binder,
 * and loadMoreItems gives that source a QueryConfig made of the search text, searchFields, the
 * buildFilter function and ascending orderKey ordering. buildCacheKey turns the filters into a
 * string that prefixes the banner slot names. getSortOrder counts with the same filter and opens a
 * temporary source when none is open.
 */
package de.elmenex.messeapp.core.trademark;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.adapters.TrademarkItemBinder;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRepository;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class TrademarkList extends ListPage<TrademarkRecord> {
    /**
     * Filter arrays set by the builder; null or empty means no filtering on that relation.
     */
    private String[] exhibitorIds;
    private String[] categoryIds;
    private String[] productIds;
    private boolean favoritesOnly;

    private TrademarkItemBinder adapterHelper;
    /**
     * Null until clearItems runs; getSortOrder also sets it back to null after a temporary count.
     */
    private RealmResultsList<TrademarkRecord, TrademarkRepository> listSource;

    @Inject
    TrademarkList(PageManager app, AppSettings settings) {
        super(app, settings);

        // The search bar shows only when the contact form flag is off.
        showSearchBar = !AppConfig.getInstance().showContactForm;
    }

    public enum SearchKind {EXHIBITOR, PRODUCT}

    /**
     * Favorites mode reuses the tracking key. Otherwise the key is "trademark_list" followed by
     * category, product and exhibitor segments in that order; for example, categories {a, b} and
     * exhibitor e give "trademark_list_category_a_category_b_organization_e".
     */
    private String buildCacheKey() {
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "trademark");
        }
        StringBuilder cacheKey = new StringBuilder("trademark_list");
        if (categoryIds != null && categoryIds.length > 0) {
            if (categoryIds.length == 1) {
                // A single category contributes its category path instead of its id, and looking
                // up that path needs an open listSource.
                String path = UserContentUtils.getCategoryPath(listSource.getRealm(), categoryIds[0], EntityKind.TRADEMARK);
                cacheKey.append("_category_").append(path);
            } else {
                for (String id : categoryIds) {
                    cacheKey.append("_category_").append(id);
                }
            }
        }
        if (productIds != null && productIds.length > 0) {
            for (String id : productIds) {
                cacheKey.append("_product_").append(id);
            }
        }
        if (exhibitorIds != null && exhibitorIds.length > 0) {
            for (String id : exhibitorIds) {
                cacheKey.append("_organization_").append(id);
            }
        }
        return cacheKey.toString();
    }

    private Function<RealmQuery<TrademarkRecord>, RealmQuery<TrademarkRecord>> buildFilter() {
        return q -> {
            if (favoritesOnly) {
                // Favorite ids are read from the background realm, where the query function runs.
                String[] favoriteIds = UserContentUtils.getFavoriteIds(listSource.getBackgroundRealm(), UserContentType.TRADEMARK);
                if (favoriteIds.length <= 0) {
                    // With no favorites the function returns null instead of a query.
                    return null;
                }
                q.in("realmId", favoriteIds);
            }
            if (categoryIds != null && categoryIds.length > 0) {
                // The selected ids are widened with their child category ids, so records filed
                // under subcategories also match.
                String[] children = UserContentUtils.appendChildCategoryIds(listSource.getRealm(), categoryIds, EntityKind.TRADEMARK);
                // joinPath builds a dotted link path, so a record matches when any linked category
                // has one of the ids.
                q.in(ListUtils.joinPath("categoryBindings", "category", "categoryId"), children);
            }
            if (exhibitorIds != null && exhibitorIds.length > 0) {
                q.in(ListUtils.joinPath("exhibitors", "realmId"), exhibitorIds);
            }
            if (productIds != null && productIds.length > 0) {
                q.in(ListUtils.joinPath("products", "realmId"), productIds);
            }

            return q;
        };
    }

    /**
     * Static so that loading and counting use the same field set: four base fields, plus fields
     * added when the messages, notes, location map or app rating flags are on.
     */
    public static Set<String> searchFields() {
        Set<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("name");
        fields.add(ListUtils.joinPath("tags", "realmId"));
        if (AppConfig.getInstance().showMessages) {
            fields.add("description");
            fields.add("descriptionTitle");
        }
        if (AppConfig.getInstance().showNotes) {
            fields.add(ListUtils.joinPath("categoryBindings", "category", "name"));
        }
        if (AppConfig.getInstance().showLocationMap) {
            fields.add(ListUtils.joinPath("exhibitors", "name"));
        }
        if (AppConfig.getInstance().showAppRating) {
            fields.add(ListUtils.joinPath("products", "name"));
        }
        return fields;
    }

    @Override
    public BannerConfig getHeaderComponent() {
        // The slot name is built once and kept in mainTab, so later filter changes do not alter
        // it.
        if (mainTab == null) {
            mainTab = buildCacheKey() + "_SponsorSplashscreen";
        }
        return super.getHeaderComponent();
    }

    @Override
    public void setItemCounter(ItemCounter counter) {
        // The header is the first character of the name, upper-cased; for example, "adidas" goes
        // under "A".
        listSource.decorate(counter, it -> {
            String name = it.getName();
            return String.valueOf(name.charAt(0)).toUpperCase();
        });
    }

    @Override
    public int getLayoutRes(Class<? extends TrademarkRecord> c) {
        // Every trademark uses the one layout from the binder.
        return adapterHelper.getLayoutRes();
    }

    @Override
    protected RealmResultsList<TrademarkRecord, TrademarkRepository> getListAdapter() {
        return listSource;
    }

    @Override
    public int getEmptyIconRes() {
        if (favoritesOnly) {
            return DrawableResources.ic_action_favorites_selected;
        }
        return super.getEmptyIconRes();
    }

    @Override
    protected String getTrackingKey() {
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "trademark");
        } else {
            return AnalyticsTracker.PageRoute.TRADEMARK_LIST.toString();
        }
    }

    @Override
    public String getNoDataMessage() {
        if (favoritesOnly) {
            return AppUtils.getString(StringResourceIds.empty_list_trademark_favorites);
        }
        return super.getNoDataMessage();
    }

    @Override
    public String getTitle() {
        // A count in the title appears only in favorites mode, and only when it is positive.
        if (!favoritesOnly) {
            return super.getTitle();
        }
        long count = getSortOrder();
        if (count > 0) {
            return super.getTitle() + " (" + count + ")";
        }
        return super.getTitle();
    }

    @Override
    public boolean hasMoreItems() {
        // More pages load only for a full list; favorites mode or a subtitle (search text from the
        // builder) turns paging off.
        return !favoritesOnly && StringUtils.isBlank(subtitle);
    }

    @Override
    public void clearItems() {
        // Opens a new source and builds the binder on its handle; every binding and click method
        // relies on this binder.
        listSource = new RealmResultsList<>(TrademarkRecord.class);
        listSource.open(TrademarkRepository.builder());
        adapterHelper = new TrademarkItemBinder(listConfig, listSource.getHandle());
    }

    @Override
    public void close() {
        listSource.close();
    }

    @Override
    public BannerConfig getFooterComponent() {
        if (sponsorTab == null) {
            sponsorTab = buildCacheKey() + "_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Nullable
    @Override
    public Insets getItemTypeSpec(@NonNull Class<? extends TrademarkRecord> type) {
        return adapterHelper.getItemDecoration();
    }

    @Override
    public void bindView(View view, TrademarkRecord item) {
        adapterHelper.bindView(view, item);
    }

    @Override
    public BannerConfig getEmptyComponent() {
        if (bannerTab == null) {
            bannerTab = buildCacheKey() + "_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    @Override
    public int getIdFor(EntryListBuilder builder, TrademarkRecord item) {
        // The binder adds the favorite option to the entry builder and returns its id, and
        // bindItem later receives that id.
        return adapterHelper.addFavoriteOption(builder, item);
    }

    @Override
    public void onItemClick(View view, TrademarkRecord item) {
        adapterHelper.onItemClick(view, item);
    }

    @Override
    public void bindItem(int itemId, TrademarkRecord item, SectionedListAdapter.ItemUpdateCallback callback) {
        adapterHelper.toggleFavorite(itemId, item, callback);
    }

    void setCategories(String[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    void setExhibitors(String[] exhibitorIds) {
        this.exhibitorIds = exhibitorIds;
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    @Override
    public void loadMoreItems(final ListEngine.ListCallback<TrademarkRecord> callback, @Nullable final String query) {
        // Results are sorted by orderKey in ascending order.
        final String[] strings = new String[]{"orderKey"};
        final Sort[] sortDirections = new Sort[]{Sort.ASCENDING};
        final SortSpec sortSpec = new SortSpec(strings, sortDirections);

        final QueryConfig<TrademarkRecord> config = new QueryConfig<>();
        config.searchText = query;
        config.searchFields = searchFields();
        config.queryModifier = buildFilter();
        config.ordering = sortSpec;
        // The source runs the query and reports results to the callback.
        listSource.executeQuery(callback, config);
    }

    @Override
    public int getSortOrder() {
        // opens the source only for counting when the page has not been set up yet
        boolean create = false;
        if (listSource == null) {
            clearItems();
            create = true;
        }

        // The null search text means the count ignores any search and applies only the filters.
        int count = listSource.countQuery(null, TrademarkList.searchFields(), buildFilter());

        // A source opened only for counting is closed, and both fields are reset to null so the
        // page is back in its earlier state.
        if (create) {
            close();
            listSource = null;
            adapterHelper = null;
        }
        return count;
    }

    void setProducts(String[] products) {
        this.productIds = products;
    }
}
