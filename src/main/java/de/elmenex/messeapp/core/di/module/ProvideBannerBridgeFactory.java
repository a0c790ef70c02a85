/*
 * Supplies AppSettings by passing a PageManager from its provider to
 * AppModule.provideBannerAdapter. A null result is rejected with NullPointerException.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.injection.PageManager;

import javax.inject.Provider;

public final class ProvideBannerBridgeFactory implements Factory<AppSettings> {
  private final AppModule module;

  private final Provider<PageManager> pageManagerProvider;

  public ProvideBannerBridgeFactory(AppModule module, Provider<PageManager> pageManagerProvider) {
    this.module = module;
    this.pageManagerProvider = pageManagerProvider;
  }

  public static ProvideBannerBridgeFactory create(AppModule module,
      Provider<PageManager> pageManagerProvider) {
    return new ProvideBannerBridgeFactory(module, pageManagerProvider);
  }

  public static AppSettings provideBannerBridge(AppModule instance, PageManager context) {
    return Preconditions.checkNotNull(instance.provideBannerAdapter(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppSettings get() {
    // The PageManager and the AppSettings are both fetched on every get.
    // AppModule.provideBannerAdapter, as shown, constructs a new AppSettings each time, so two get
    // calls give two different objects.
    return provideBannerBridge(module, pageManagerProvider.get());
  }
}
