/*
 * Stand-in for Realm's io.realm.RealmObject, the base class of the app's model classes. An object
 * is managed once a Realm has stored it (see RealmStore): it is then the stored instance itself.
 * Deleting it, or rolling back the transaction that added it, leaves it invalid.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realmStore;
    transient boolean realmDeleted;

    public final boolean isManaged() {
        return realmStore != null;
    }

    /** This thread's open Realm on the object's file; null for an unmanaged object or none open. */
    public Realm getRealm() {
        return realmStore == null ? null : realmStore.instances.get(Thread.currentThread());
    }

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realmStore.delete(Collections.singletonList(this));
    }

}
