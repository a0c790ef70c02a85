/*
 * Builds DayList pages from the inherited filter map and hands the map itself to the list in
 * build. withDays and withDates are rejected: both always throw UnsupportedOperationException
 * through the two helper methods.
 */
package de.elmenex.messeapp.core.l6.r.days;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class DayListBuilder extends ListBuilderBase {

    @Inject
    DayListBuilder(final Provider<DayList> listProvider) {
        super(listProvider);
    }

    @Deprecated
    @Override
    public ListPageBuilder withDays(final String... days) {
        return withCategoryIdsUnsupported(days);
    }

    @Deprecated
    @Override
    public ListPageBuilder withDates(final Date... dates) {
        return withDatesUnsupported(dates);
    }

    @NonNull
    @Override
    public DayList build() {
        final DayList list = (DayList) super.build();

        // The list shares this builder's map rather than a copy.
        list.setFilters(filters);

        return list;
    }

    @Deprecated
    public DayListBuilder withCategoryIdsUnsupported(final String... categoryIds) {
        throw new UnsupportedOperationException("unsupported for days list");
    }

    @Deprecated
    public DayListBuilder withDatesUnsupported(final Date... dates) {
        throw new UnsupportedOperationException("unsupported for days list");
    }
}
