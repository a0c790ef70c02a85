/*
 * Stand-in for Realm's io.realm.RealmChangeListener: called after a committed transaction changed
 * what it listens to (see RealmStore).
 */
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
