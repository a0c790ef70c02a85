/*
 * Stand-in for Realm's io.realm.RealmModel (the Realm library's native core cannot run on a Linux
 * JVM): the marker of classes whose objects a Realm stores. The tree's io/realm/d0.java is the same
 * interface under its obfuscated name.
 */
package io.realm;

public interface RealmModel {
}
