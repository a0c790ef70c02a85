/*
 * Provides a Realm by resolving a RealmConfiguration and passing it to AppModule.createAppRealm;
 * nothing is cached here, so each get() goes back to the module.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmRepositoryFactory implements Factory<Realm> {
  private final AppModule module;

  private final Provider<RealmConfiguration> configProvider;

  public RealmRepositoryFactory(AppModule module, Provider<RealmConfiguration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Realm get() {
    return provideRealmRepository(module, configProvider.get());
  }

  public static Realm provideRealmRepository(AppModule instance,
      RealmConfiguration config) {
    // Differs from RealmSessionFactory only in calling createAppRealm instead of
    // createDefaultRealm.
    return Preconditions.checkNotNull(instance.createAppRealm(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
