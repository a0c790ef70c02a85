/*
 * Keys for the string-array filters applied to event date queries.
 */
package de.elmenex.messeapp.core.l6.r.days;

public enum DayFilterKey {
    CATEGORY_IDS,
    EVENT_CATEGORY_IDS,
    EVENT_IDS,
    LOCATION_NAMES,
    DAYS
}
