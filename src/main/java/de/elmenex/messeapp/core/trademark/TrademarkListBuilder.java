/*
 * Collects trademark list options and applies them to a TrademarkList after the shared
 * ListPageBuilder has built it. Category ids are sorted when they are set, so the same set given
 * in any order produces the same cache key in TrademarkList. Exhibitor and product ids are stored
 * in the order given. The search text becomes the page subtitle, and a subtitle turns off paging
 * in TrademarkList.hasMoreItems. When no title is given, the default is the localized trademarks
 * label.
 */
package de.elmenex.messeapp.core.trademark;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class TrademarkListBuilder extends ListPageBuilder<TrademarkListBuilder, TrademarkList> {

    private String[] categories;
    private String[] exhibitors;
    private String[] products;
    private boolean favoritesOnly;
    private String searchText;

    @Inject
    TrademarkListBuilder(Provider<TrademarkList> provider) {
        super(provider);
    }

    @Override
    @NonNull
    public TrademarkList build() {
        TrademarkList trademarks = super.build();
        trademarks.setCategories(categories);
        trademarks.setExhibitors(exhibitors);
        trademarks.setProducts(products);
        trademarks.setFavoritesOnly(favoritesOnly);
        // The search text goes in as the subtitle rather than as a filter field.
        trademarks.setSubtitle(searchText);
        return trademarks;
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.btn_trademarks);
    }

    public TrademarkListBuilder favoritesOnly() {
        favoritesOnly = true;
        return this;
    }

    public TrademarkListBuilder categories(String... categoryIds) {
        String[] sorted = AppUtils.toArray(String.class, categoryIds);
        // Sorting makes the "_category_" segments of the cache key independent of argument order;
        // for example, (b, a) and (a, b) give the same key.
        Arrays.sort(sorted);
        categories = sorted;
        return this;
    }

    public TrademarkListBuilder exhibitors(String... exhibitors) {
        this.exhibitors = AppUtils.toArray(String.class, exhibitors);
        return this;
    }

    public TrademarkListBuilder searchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public TrademarkListBuilder products(String... products) {
        this.products = AppUtils.toArray(String.class, products);
        return this;
    }
}
