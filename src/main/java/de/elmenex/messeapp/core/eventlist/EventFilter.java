/*
 * Builds an event-list page by collecting category and day restrictions into a map keyed by filter
 * type, then handing that map to the EventList that the parent builder produces. The date variant
 * formats each Date as a string and passes the result to days, so dates and day strings end up
 * under the same key. Each setter returns the builder for chaining, and a later call for the same
 * key replaces the earlier array.
 */
package de.elmenex.messeapp.core.eventlist;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class EventFilter extends ListPageBuilder<EventFilter, EventList> {

  /**
   * A key absent from the map means no restriction of that kind; empty or null input never adds a
   * key.
   */
  private Map<FilterKey, String[]> filters = new HashMap<>();

  @Inject
  EventFilter(final Provider<EventList> providerSource) {
    super(providerSource);
  }

  @Override
  @NonNull protected String getDefaultTitle() {
    return AppUtils.getString(StringResourceIds.btn_programm_events);
  }

  @Override
  @NonNull public EventList build() {
    EventList list = super.build();
    // Filters are attached after the parent has created the list, so the list gets whatever the
    // map holds at the moment build is called.
    list.setFilters(filters);
    return list;
  }

  /**
   * Restricts a page to events of the specified categories.
   *
   * @param categoryIds "id"s of event's categories
   */
  public EventFilter categoryIds( final String... categoryIds ) {
    String[] filtered = AppUtils.nonEmptyArray(String.class, categoryIds);
    if (filtered != null && filtered.length > 0) {
      // Sorts in place in plain String order, so ids "7", "12", "3" are stored as "12", "3", "7".
      Arrays.sort(filtered);
      filters.put(FilterKey.CATEGORY_IDS, filtered);
    }
    return this;
  }

  /** Same as {@link EventFilter#dates(Date...)} but takes the days as strings formatted with {@link AppUtils#getDateFormat()}. */
  public EventFilter days( final String... dateStrings ) {
    String[] filtered = AppUtils.nonEmptyArray(String.class, dateStrings);
    if (filtered != null && filtered.length > 0) {
      filters.put(FilterKey.DAYS, filtered);
    }
    return this;
  }

  /** Restricts a page to events in specified days. */
  public EventFilter dates(final Date... dates) {
    final Date[] filtered = AppUtils.nonEmptyArray(Date.class, dates);
    // When no dates remain, this returns early, so any DAYS entry already in the map stays as it
    // was.
    if (filtered == null || filtered.length == 0) return this;
    Observable<Date> stream = Observable.fromArray(filtered);
    // blockingGet returns at once here because fromArray emits its items synchronously on the
    // calling thread.
    String[] strings = stream.map(AppUtils.getDateFormat()::format)
                        .toList().blockingGet().toArray(new String[0]);
    days(strings);
    return this;
  }

}
