/*
 * Stand-in for Realm's io.realm.DynamicRealmObject; see DynamicRealm: never reached in-memory.
 */
package io.realm;

/**
 * Every method here throws UnsupportedOperationException, unlike Realm's DynamicRealmObject, which
 * reads and writes the named field.
 */
public final class DynamicRealmObject extends RealmObject {

    private DynamicRealmObject() {
    }

    public boolean isNull(String fieldName) {
        throw DynamicRealm.noMigration();
    }

    public String getString(String fieldName) {
        throw DynamicRealm.noMigration();
    }

    public boolean getBoolean(String fieldName) {
        throw DynamicRealm.noMigration();
    }

    public void setString(String fieldName, String value) {
        throw DynamicRealm.noMigration();
    }

    public void setBoolean(String fieldName, boolean value) {
        throw DynamicRealm.noMigration();
    }

    public void setLong(String fieldName, long value) {
        throw DynamicRealm.noMigration();
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        throw DynamicRealm.noMigration();
    }
}
