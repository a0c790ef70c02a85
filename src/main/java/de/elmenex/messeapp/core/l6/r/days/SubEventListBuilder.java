/*
 * Collects the page settings in a fluent builder: the time filter (default ALL), the sort mode
 * (default chronological by day), the favorites flag and the search text. build then takes a page
 * from the base builder and passes each value to the page's setters. The search text becomes the
 * page subtitle, which turns off paging.
 */
package de.elmenex.messeapp.core.l6.r.days;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class SubEventListBuilder extends ListBuilderBase<SubEventListBuilder, SubEventList> {

    private SubEventList.TimeFilter timeFilter = SubEventList.TimeFilter.ALL;
    private ListSortOrder sortMode = ListSortOrder.CHRONOLOGICAL_GROUP_BY_DAY;
    private boolean favoritesOnly;
    private String searchText;

    @Inject
    SubEventListBuilder(Provider<SubEventList> pageProvider) {
        super(pageProvider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.btn_subevents);
    }

    @NonNull
    @Override
    public SubEventList build() {
        SubEventList page = super.build();
        page.setTimeFilter(timeFilter);
        page.setSortMode(sortMode);
        page.setFilters(filters);
        page.setFavoritesOnly(favoritesOnly);
        page.setSubtitle(searchText);
        return page;
    }

    public SubEventListBuilder enableFavoritesOnly() {
        this.favoritesOnly = true;
        return this;
    }

    public SubEventListBuilder setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public SubEventListBuilder setTimeFilter(SubEventList.TimeFilter timeFilter) {
        this.timeFilter = timeFilter;
        return this;
    }

    public SubEventListBuilder setSortMode(ListSortOrder sortMode) {
        this.sortMode = sortMode;
        return this;
    }
}
