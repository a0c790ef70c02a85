/*
 * A Dagger Factory whose get() returns a new GlobalSearchPageBuilder bound to the stored
 * GlobalSearchPage provider. create() wraps a provider in a factory, and newInstance() builds a
 * builder directly.
 */
package de.elmenex.messeapp.core.favorites2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GlobalSearchPageBuilderFactory implements Factory<GlobalSearchPageBuilder> {
  private final Provider<GlobalSearchPage> provider;

  public GlobalSearchPageBuilderFactory(Provider<GlobalSearchPage> provider) {
    this.provider = provider;
  }

  @Override
  public GlobalSearchPageBuilder get() {
    // Each call yields a separate builder, so builder state is never shared between callers.
    return newInstance(provider);
  }

  public static GlobalSearchPageBuilderFactory create(Provider<GlobalSearchPage> provider) {
    return new GlobalSearchPageBuilderFactory(provider);
  }

  public static GlobalSearchPageBuilder newInstance(Provider<GlobalSearchPage> provider) {
    return new GlobalSearchPageBuilder(provider);
  }
}
