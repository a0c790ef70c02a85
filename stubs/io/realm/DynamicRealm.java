/*
 * Stand-in for Realm's io.realm.DynamicRealm, RealmSchema, RealmObjectSchema, DynamicRealmObject and
 * FieldAttribute, the API that the app's RealmMigration classes are written against. The stand-in's
 * stores live in memory and start at their configuration's schema version, so there is never an
 * older file to migrate: no DynamicRealm is created and these members are never reached. They keep
 * the migrations compiling and say so if called.
 */
package io.realm;

public final class DynamicRealm {

    private DynamicRealm() {
    }

    /**
     * Every member throws this here; Realm's own DynamicRealm reads and changes data.
     */
    static UnsupportedOperationException noMigration() {
        return new UnsupportedOperationException("in-memory Realm stores have no older schema to migrate");
    }

    public RealmSchema getSchema() {
        throw noMigration();
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        throw noMigration();
    }

    public void delete(String className) {
        throw noMigration();
    }
}
