/*
 * Configures and creates DayEventList pages: build obtains a page from the superclass and then
 * passes in the category ids collected by withCategoryIds.
 */
package de.elmenex.messeapp.core.eventlist;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class DayEventListBuilder extends ListPageBuilder<DayEventListBuilder, DayEventList> {

    private String[] categoryIds;

    @Inject
    DayEventListBuilder(Provider<DayEventList> eventListProvider) {
        super(eventListProvider);
    }

    @NonNull
    @Override
    public DayEventList build() {
        final DayEventList list = super.build();
        list.setCategoryIds(categoryIds);
        return list;
    }

    public DayEventListBuilder withCategoryIds(String... categoryIds) {
        // Ids are made non-null and sorted, so the same set given in any order yields the same
        // cache and tracking keys, e.g. ("b","a") becomes ["a","b"].
        categoryIds = AppUtils.nonNullArray(String.class, categoryIds);
        Arrays.sort(categoryIds);
        this.categoryIds = categoryIds;
        return this;
    }
}
