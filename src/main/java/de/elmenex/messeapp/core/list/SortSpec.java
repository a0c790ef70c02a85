package de.elmenex.messeapp.core.list;

import io.realm.l0;

/**
 * Holds sort field names and their orders as parallel arrays, matched by index.
 */
public class SortSpec {
    public String[] fieldNames;
    public l0[] sortOrders;

    public SortSpec(String[] pFieldNames, l0[] pSortOrders) {
        fieldNames = pFieldNames;
        sortOrders = pSortOrders;
    }
}
