/*
 * Dagger factory for HomeUpdateProvider. Unlike HomeUpdateHandlerFactory, get() passes the handler
 * Provider itself to the new builder without calling it, so get() creates no handler. Each call
 * returns a new builder.
 */
package de.elmenex.messeapp.core.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeUpdateProviderFactory implements Factory<HomeUpdateProvider> {
  private final Provider<HomeUpdateHandler> handlerProvider;

  public HomeUpdateProviderFactory(Provider<HomeUpdateHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public HomeUpdateProvider get() {
    return newInstance(handlerProvider);
  }

  public static HomeUpdateProviderFactory create(Provider<HomeUpdateHandler> handlerProvider) {
    return new HomeUpdateProviderFactory(handlerProvider);
  }

  public static HomeUpdateProvider newInstance(
      Provider<HomeUpdateHandler> handlerProvider) {
    return new HomeUpdateProvider(handlerProvider);
  }
}
