/*
 * Keys for the string-array filters stored in an exhibitor list's filter map.
 */
package de.elmenex.messeapp.core.exhibitor.filter;

public enum ExhibitorFilterKey {
    CATEGORY_IDS,
    CITIES,
    COUNTRIES,
    HALL_IDS,
    NEWS_ITEM_IDS,
    PERSON_IDS,
    PLZS,
    PRODUCT_IDS,
    REGIONS,
    STAND_IDS,
    TRADEMARK_IDS,
    ZIP_AREAS
}
