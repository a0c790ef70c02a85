/*
 * Dagger factory for ProductListPage that resolves the page manager and banner handler from their
 * providers and passes them to the package-private constructor. Both create and the constructor
 * only store the providers; no dependency is fetched until get runs.
 */
package de.elmenex.messeapp.core.productlist;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProductListPageFactory implements Factory<ProductListPage> {
  private final Provider<PageManager> pageManagerProvider;

  private final Provider<AppSettings> bannerHandlerProvider;

  public ProductListPageFactory(
      Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> bannerHandlerProvider) {
    this.pageManagerProvider = pageManagerProvider;
    this.bannerHandlerProvider = bannerHandlerProvider;
  }

  @Override
  public ProductListPage get() {
    // Both providers are queried on each call, so every page receives whatever instances they
    // return at that moment.
    return newInstance(pageManagerProvider.get(), bannerHandlerProvider.get());
  }

  public static ProductListPageFactory create(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> bannerHandlerProvider) {
    return new ProductListPageFactory(pageManagerProvider, bannerHandlerProvider);
  }

  public static ProductListPage newInstance(PageManager pageManager, AppSettings bannerHandler) {
    return new ProductListPage(pageManager, bannerHandler);
  }
}
