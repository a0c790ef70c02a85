/*
 * Bundles what executeQuery reads. The query function, search text and search fields shape the
 * Realm query, ordering sets the Realm sort, and the filter and comparator are applied in memory
 * to each delivered result.
 */
package de.elmenex.messeapp.core.list.query;

import de.elmenex.messeapp.core.list.SortSpec;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.util.Comparator;
import java.util.Set;

import app.store.Identifiable;

/**
 * Parameters for a query executed by {@link RealmResultsList}.
 */
public class QueryConfig<T extends RealmObject & Identifiable> {
    public Predicate<T> resultFilter;
    public Comparator<T> comparator;
    public SortSpec ordering;
    public String searchText;
    /**
     * Returning null or throwing makes the query yield no items.
     */
    public Function<RealmQuery<T>,RealmQuery<T>> queryModifier;
    public Set<String> searchFields;
}
