/*
 * Kinds of filter an EventList's filter map can hold: category ids and days.
 */
package de.elmenex.messeapp.core.eventlist;

public enum FilterKey {
    CATEGORY_IDS, DAYS
}
