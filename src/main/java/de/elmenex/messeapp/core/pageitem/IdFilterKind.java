/*
 * Seven id-filter kinds as plain constants, with no attached behaviour.
 */
package de.elmenex.messeapp.core.pageitem;

public enum IdFilterKind {
    EVENT_DATE_CATEGORY_IDS, EVENT_IDS, EVENT_DATE_IDS, EXHIBITOR_IDS, PERSON_FUNCTION_IDS, NEWS_ITEM_IDS, MATCH_CATEGORY_IDS
}
