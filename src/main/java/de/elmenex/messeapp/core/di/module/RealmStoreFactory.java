/*
 * Provides a RealmConfiguration built by AppModule.createAppRealmConfig from the resolved
 * AppRealmMigration; the migration provider is called on each get(), as no result is kept.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.realm.migration.AppRealmMigration;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmStoreFactory implements Factory<RealmConfiguration> {
  private final AppModule module;

  private final Provider<AppRealmMigration> migrationProvider;

  public RealmStoreFactory(AppModule module, Provider<AppRealmMigration> migrationProvider) {
    this.module = module;
    this.migrationProvider = migrationProvider;
  }

  @Override
  public RealmConfiguration get() {
    return provideRealmStore(module, migrationProvider.get());
  }

  public static RealmConfiguration provideRealmStore(AppModule instance,
      AppRealmMigration appRealmMigration) {
    // RealmCacheFactory builds its configuration from the same migration type through
    // createDefaultRealmConfig, so the method named here is what tells the two apart.
    return Preconditions.checkNotNull(instance.createAppRealmConfig(appRealmMigration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
