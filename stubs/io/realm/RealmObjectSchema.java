/*
 * Stand-in for Realm's io.realm.RealmObjectSchema; see DynamicRealm: never reached in-memory.
 */
package io.realm;

public final class RealmObjectSchema {

    private RealmObjectSchema() {
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /**
     * Each schema edit here throws the exception DynamicRealm.noMigration() builds, whereas
     * Realm's RealmObjectSchema applies the edit to the schema.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        throw DynamicRealm.noMigration();
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        throw DynamicRealm.noMigration();
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        throw DynamicRealm.noMigration();
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        throw DynamicRealm.noMigration();
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        throw DynamicRealm.noMigration();
    }

    public RealmObjectSchema removeField(String fieldName) {
        throw DynamicRealm.noMigration();
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        throw DynamicRealm.noMigration();
    }

    public RealmObjectSchema transform(Function function) {
        throw DynamicRealm.noMigration();
    }
}
