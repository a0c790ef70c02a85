/*
 * Stand-in for Realm's io.realm.RealmMigration: upgrades a store opened with a higher schema
 * version than it holds (see RealmStore.of).
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
