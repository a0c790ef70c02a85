/*
 * Stand-in for Realm's io.realm.FieldAttribute; see DynamicRealm: used by migrations only.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
