/*
 * Provides a RealmConfiguration: get() resolves an AppRealmMigration and hands it to
 * AppModule.createDefaultRealmConfig, rejecting a null result with a NullPointerException.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.realm.migration.AppRealmMigration;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmCacheFactory implements Factory<RealmConfiguration> {
  private final AppModule module;

  /**
   * Resolved on every get(), so each configuration built here receives the migration the provider
   * returns at that time.
   */
  private final Provider<AppRealmMigration> migrationProvider;

  public RealmCacheFactory(AppModule module, Provider<AppRealmMigration> migrationProvider) {
    this.module = module;
    this.migrationProvider = migrationProvider;
  }

  @Override
  public RealmConfiguration get() {
    return proxyProvideRealmCache(module, migrationProvider.get());
  }

  public static RealmCacheFactory create(AppModule module,
      Provider<AppRealmMigration> migrationProvider) {
    return new RealmCacheFactory(module, migrationProvider);
  }

  public static RealmConfiguration proxyProvideRealmCache(AppModule instance,
      AppRealmMigration appRealmMigration) {
    // RealmStoreFactory yields a RealmConfiguration of the same type through createAppRealmConfig;
    // the module method called here is what separates the two.
    return Preconditions.checkNotNull(instance.createDefaultRealmConfig(appRealmMigration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
