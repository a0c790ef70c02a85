/*
 * Stand-in for Realm's io.realm.RealmSchema; see DynamicRealm: never reached in-memory.
 */
package io.realm;

public final class RealmSchema {

    private RealmSchema() {
    }

    /**
     * Throws here; Realm returns the class's schema, or null if there is none.
     */
    public RealmObjectSchema get(String className) {
        throw DynamicRealm.noMigration();
    }

    public RealmObjectSchema create(String className) {
        throw DynamicRealm.noMigration();
    }
}
