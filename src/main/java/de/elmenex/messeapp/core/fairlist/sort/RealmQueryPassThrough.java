/*
 * Realm query mapping that adds a condition matching every row and returns the same query object,
 * with no other filtering.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;

/**
 * Mapping, das die übergebene RealmQuery zurück gibt.
 */
public final class RealmQueryPassThrough<T> implements Function<RealmQuery<T>, RealmQuery<T>> {

    /**
     * Raw-typed single instance shared across every element type, which is why callers can return
     * it for any T.
     */
    public static final RealmQueryPassThrough INSTANCE = new RealmQueryPassThrough();

    private RealmQueryPassThrough() {}

    @Override
    public RealmQuery<T> apply(RealmQuery<T> realmQuery) {
        realmQuery.alwaysTrue();
        return realmQuery;
    }
}
