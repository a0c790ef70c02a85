/*
 * Dagger factory for RouteListFragment. Each get() asks both providers for a PageManager and an
 * AppSettings and constructs a new fragment from them. create wraps the two providers, and
 * newInstance builds a fragment from plain values.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class DatedPageFactory implements Factory<RouteListFragment> {
  private final Provider<PageManager> pageManagerProvider;

  private final Provider<AppSettings> bannerHandlerProvider;

  public DatedPageFactory(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> bannerHandlerProvider) {
    this.pageManagerProvider = pageManagerProvider;
    this.bannerHandlerProvider = bannerHandlerProvider;
  }

  @Override
  public RouteListFragment get() {
    // The providers are queried on each get, not when the factory is created, so each fragment
    // receives whatever the providers return at that moment.
    return newInstance(pageManagerProvider.get(), bannerHandlerProvider.get());
  }

  public static DatedPageFactory create(Provider<PageManager> pageManagerProvider,
      Provider<AppSettings> bannerHandlerProvider) {
    return new DatedPageFactory(pageManagerProvider, bannerHandlerProvider);
  }

  public static RouteListFragment newInstance(PageManager pageManager, AppSettings bannerHandler) {
    return new RouteListFragment(pageManager, bannerHandler);
  }
}
