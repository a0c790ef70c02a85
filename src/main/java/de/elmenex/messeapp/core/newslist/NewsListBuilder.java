/*
 * Collects news list options through chained calls and turns them into a configured
 * NewsListFragment. Each option method stores a value on the builder and returns the builder, so
 * calls can be chained in any order. build() takes the fragment from the superclass and then
 * copies every stored value onto it. Values that are never set reach the fragment as the field
 * defaults: null arrays, false flags, and the app-wide event list mode for grouping.
 */
package de.elmenex.messeapp.core.newslist;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class NewsListBuilder extends ListPageBuilder<NewsListBuilder, NewsListFragment> {

    /**
     * Starts from the app-wide event list mode, so a page built without groupMode() still has a
     * non-null mode for the fragment's switch statements.
     */
    private ListSortOrder groupMode = AppConfig.getInstance().eventListMode;
    private String[] sourceIds;
    private String[] categoryIds;
    private String[] organizationIds;
    private String idPrefix;
    private boolean favoritesOnly;
    private String headerText;
    private boolean autoUpdateEnabled;

    @Inject
    NewsListBuilder(Provider<NewsListFragment> provider) {
        super(provider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.btn_news);
    }

    @NonNull
    @Override
    public NewsListFragment build() {
        NewsListFragment fragment = super.build();
        fragment.setGroupMode(groupMode);
        fragment.setSourceIds(sourceIds);
        fragment.setCategoryIds(categoryIds);
        fragment.setOrganizationIds(organizationIds);
        fragment.setFavoritesOnly(favoritesOnly);
        // The id prefix becomes the fragment's subtitle, and a non-blank subtitle makes the
        // fragment's hasMoreItems() return false.
        fragment.setSubtitle(idPrefix);
        fragment.setHeaderText(headerText);
        fragment.setAutoUpdateEnabled(autoUpdateEnabled);
        return fragment;
    }

    public NewsListBuilder favoritesOnly() {
        favoritesOnly = true;
        return this;
    }

    public NewsListBuilder categories(String... categories) {
        categoryIds = AppUtils.toArray(String.class, categories);
        // Sorting makes the same set of categories give the same cache and tracking keys whatever
        // order they were passed in, because the fragment joins the ids in array order.
        Arrays.sort(categoryIds);
        return this;
    }

    public NewsListBuilder organizations(String... organizations) {
        organizationIds = AppUtils.toArray(String.class, organizations);
        return this;
    }

    public NewsListBuilder idPrefix(String idPrefix) {
        this.idPrefix = idPrefix;
        return this;
    }

    public NewsListBuilder sourceIds(String... sourceIds) {
        this.sourceIds = AppUtils.toArray(String.class, sourceIds);
        return this;
    }

    public NewsListBuilder groupMode(ListSortOrder groupMode) {
        // A null mode is ignored, so the previous mode (by default the app-wide one) is kept.
        if (groupMode == null) {
            return this;
        }
        this.groupMode = groupMode;
        return this;
    }
}
