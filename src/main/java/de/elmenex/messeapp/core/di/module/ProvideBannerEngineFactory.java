/*
 * Supplies the BannerHandler. AppModule.provideBannerEngine returns it as the very AppSettings
 * object passed in, and a null result is rejected with NullPointerException.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.module.android.bannerengine.handler.BannerHandler;

import javax.inject.Provider;

public final class ProvideBannerEngineFactory implements Factory<BannerHandler> {
  private final AppModule module;

  private final Provider<AppSettings> appSettingsProvider;

  public ProvideBannerEngineFactory(AppModule module, Provider<AppSettings> appSettingsProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static ProvideBannerEngineFactory create(AppModule module,
      Provider<AppSettings> appSettingsProvider) {
    return new ProvideBannerEngineFactory(module, appSettingsProvider);
  }

  public static BannerHandler provideBannerEngine(AppModule instance, AppSettings bridge) {
    return Preconditions.checkNotNull(instance.provideBannerEngine(bridge), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BannerHandler get() {
    // Whether the engine and the settings are shared depends only on appSettingsProvider. Each get
    // takes whatever that provider returns and hands the same object back as a BannerHandler.
    return provideBannerEngine(module, appSettingsProvider.get());
  }
}
