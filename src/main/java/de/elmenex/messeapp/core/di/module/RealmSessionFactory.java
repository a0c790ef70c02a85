/*
 * Provides a Realm opened through AppModule.createDefaultRealm with the RealmConfiguration
 * resolved on each get(); a null Realm from the module throws a NullPointerException.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmSessionFactory implements Factory<Realm> {
  private final AppModule module;

  /**
   * The configuration comes through an unqualified Provider, so the component wiring decides which
   * RealmConfiguration binding this resolves to.
   */
  private final Provider<RealmConfiguration> configProvider;

  public RealmSessionFactory(AppModule module, Provider<RealmConfiguration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Realm get() {
    return proxyProvideRealmSession(module, configProvider.get());
  }

  public static RealmSessionFactory create(AppModule module,
      Provider<RealmConfiguration> configProvider) {
    return new RealmSessionFactory(module, configProvider);
  }

  public static Realm proxyProvideRealmSession(AppModule instance,
      RealmConfiguration config) {
    return Preconditions.checkNotNull(instance.createDefaultRealm(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
