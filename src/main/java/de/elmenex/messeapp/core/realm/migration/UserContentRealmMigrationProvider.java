/*
 * Hands out UserContentRealmMigration objects through one shared provider object.
 */
package de.elmenex.messeapp.core.realm.migration;

import dagger.internal.Factory;

public final class UserContentRealmMigrationProvider implements Factory<UserContentRealmMigration> {

  public static UserContentRealmMigrationProvider getInstance() {
    // The provider is created lazily, once, the first time the holder class is accessed.
    return InstanceHolder.INSTANCE;
  }

  public static UserContentRealmMigration createMigration() {
    return new UserContentRealmMigration();
  }

  @Override
  public UserContentRealmMigration get() {
    // Returns a new migration on every call rather than a shared one.
    return createMigration();
  }

  private static final class InstanceHolder {
    private static final UserContentRealmMigrationProvider INSTANCE = new UserContentRealmMigrationProvider();
  }
}
