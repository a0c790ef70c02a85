package io.realm;

/**
 * Marker interface for model objects that can be stored in a Realm.
 */
public interface d0 {
}
