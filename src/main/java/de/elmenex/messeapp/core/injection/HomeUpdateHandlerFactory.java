/*
 * Dagger factory for HomeUpdateHandler. Each get() fetches a PageManager from the provider and
 * calls the package-visible constructor, so every call yields a new handler that registers itself
 * on the EventBus.
 */
package de.elmenex.messeapp.core.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeUpdateHandlerFactory implements Factory<HomeUpdateHandler> {
  private final Provider<PageManager> pageManagerProvider;

  public HomeUpdateHandlerFactory(Provider<PageManager> pageManagerProvider) {
    this.pageManagerProvider = pageManagerProvider;
  }

  @Override
  public HomeUpdateHandler get() {
    return newInstance(pageManagerProvider.get());
  }

  public static HomeUpdateHandlerFactory create(Provider<PageManager> pageManagerProvider) {
    return new HomeUpdateHandlerFactory(pageManagerProvider);
  }

  public static HomeUpdateHandler newInstance(PageManager pageManager) {
    return new HomeUpdateHandler(pageManager);
  }
}
