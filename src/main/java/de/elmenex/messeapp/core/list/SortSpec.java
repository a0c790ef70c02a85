/*
 * Holds parallel arrays of field names and Realm Sort directions, matched by position and stored
 * exactly as passed in.
 */
package de.elmenex.messeapp.core.list;

import io.realm.Sort;

public class SortSpec {
    public String[] fieldNames;
    public Sort[] sortOrders;

    public SortSpec(String[] pFieldNames, Sort[] pSortOrders) {
        fieldNames = pFieldNames;
        sortOrders = pSortOrders;
    }
}
