/*
 * Supplies AppRealmMigration instances, each made with the no-argument constructor, through a
 * shared provider object.
 */
package de.elmenex.messeapp.core.realm.migration;

import dagger.internal.Factory;

public final class AppRealmMigrationProvider implements Factory<AppRealmMigration> {

  public static AppRealmMigrationProvider getInstance() {
    // The holder class loads only on first access, so the single provider is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static AppRealmMigration createMigration() {
    return new AppRealmMigration();
  }

  @Override
  public AppRealmMigration get() {
    // Each call builds a new migration; the instance is not reused.
    return createMigration();
  }

  private static final class InstanceHolder {
    private static final AppRealmMigrationProvider INSTANCE = new AppRealmMigrationProvider();
  }
}
