/*
 * Shared fluent builder state for date-based list pages: a filter map keyed by DayFilterKey that
 * each with-method fills before returning the builder as B for chaining. Arguments pass through
 * AppUtils.nonNullArray and are stored only when the result is non-empty, so a null or empty
 * argument leaves any earlier value for that key untouched. withDates reduces dates to day strings
 * and delegates to withDays.
 */
package de.elmenex.messeapp.core.l6.r.days;

import com.annimon.stream.Stream;

import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public abstract class ListBuilderBase<B extends ListPageBuilder<B, T>, T extends ListPage<?>>
        extends ListPageBuilder<B, T> {

    /**
     * Mutable from the start; subclasses hand this map to the list they build.
     */
    protected Map<DayFilterKey, String[]> filters = new HashMap<>();

    ListBuilderBase(final Provider<T> listProvider) {
        super(listProvider);
    }

    public B withCategoryIds(final String... categoryIds) {
        final String[] ids = AppUtils.nonNullArray(String.class, categoryIds);

        if (ids != null && ids.length > 0) {
            // Sorted so the same ids in any order give the same stored array.
            Arrays.sort(ids);
            filters.put(DayFilterKey.CATEGORY_IDS, ids);
        }
        return (B) this;
    }

    public B withDays(final String... days) {
        final String[] nonNullDays = AppUtils.nonNullArray(String.class, days);

        if (nonNullDays != null && nonNullDays.length > 0) filters.put(DayFilterKey.DAYS, nonNullDays);

        return (B) this;
    }

    public B withDates(final Date... dates) {
        final Date[] nonNullDates = AppUtils.nonNullArray(Date.class, dates);
        if (nonNullDates == null || nonNullDates.length == 0) {
            return (B) this;
        }

        // Each date becomes a string through AppUtils.isoDateFormat; dates giving the same string
        // collapse into one entry, and the resulting list replaces any earlier DAYS entry.
        final List<String> days = Stream.of(nonNullDates)
                .map(AppUtils.isoDateFormat()::format)
                .distinct()
                .toList();

        return withDays(days.toArray(new String[days.size()]));
    }

    public B withEventIds(final String... eventIds) {
        final String[] ids = AppUtils.nonNullArray(String.class, eventIds);

        if (ids != null && ids.length > 0) {
            filters.put(DayFilterKey.EVENT_IDS, ids);
        }

        return (B) this;
    }

    public B withFilters(final Map<DayFilterKey, String[]> filters) {
        // The given map is kept, not copied, so later with-calls on this builder write into the
        // caller's map.
        this.filters = filters;

        return (B) this;
    }

    public B withLocationNames(final String... locationNames) {
        final String[] names = AppUtils.nonNullArray(String.class, locationNames);

        if (names != null && names.length > 0) {
            filters.put(DayFilterKey.LOCATION_NAMES, names);
        }

        return (B) this;
    }
}
