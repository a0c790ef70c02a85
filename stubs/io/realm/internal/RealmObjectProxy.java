/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy, the interface of the proxy subclasses
 * that Realm's annotation processor generates. The stand-in stores the model objects themselves, so
 * no object is ever a proxy; the model constructors' proxy branch stays unused.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
