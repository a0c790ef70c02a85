/*
 * Builds the FairListBase list presenter from three dependencies: get() resolves a PageManager, an
 * AppSettings and a FavoriteActionHandler from their providers and passes all three to
 * AppModule.provideRecyclerPresenter. No result is kept, so each get() resolves the dependencies
 * again and asks the module for a new presenter, and a null presenter throws a
 * NullPointerException.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.fairlist.FairListBase;
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class ListPresenterFactory implements Factory<FairListBase> {
  private final AppModule module;

  private final Provider<PageManager> pageManagerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Supplies the handler for favourite actions; it is resolved only when get() runs, not when the
   * factory is constructed.
   */
  private final Provider<FavoriteActionHandler> favoriteActionHandlerProvider;

  public ListPresenterFactory(AppModule module,
      Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<FavoriteActionHandler> favoriteActionHandlerProvider) {
    this.module = module;
    this.pageManagerProvider = pageManagerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.favoriteActionHandlerProvider = favoriteActionHandlerProvider;
  }

  @Override
  public FairListBase get() {
    // The providers are called in argument order, PageManager first, then AppSettings, then
    // FavoriteActionHandler, so any work done while resolving them happens in that order.
    return proxyProvideListPresenter(module, pageManagerProvider.get(), appSettingsProvider.get(), favoriteActionHandlerProvider.get());
  }

  public static ListPresenterFactory create(AppModule module,
      Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<FavoriteActionHandler> favoriteActionHandlerProvider) {
    return new ListPresenterFactory(module, pageManagerProvider, appSettingsProvider, favoriteActionHandlerProvider);
  }

  public static FairListBase proxyProvideListPresenter(AppModule instance,
      PageManager pageManager, AppSettings appSettings,
      FavoriteActionHandler favoriteActionHandler) {
    return Preconditions.checkNotNull(instance.provideRecyclerPresenter(pageManager, appSettings, favoriteActionHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
