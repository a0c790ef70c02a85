/*
 * Dagger factory that makes a new DatedPageBuilder on every get(), each wrapping the
 * RouteListFragment provider given at creation. create and newInstance expose the same steps
 * statically.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatedPageBuilderFactory implements Factory<DatedPageBuilder> {
  /**
   * Passed unchanged to every builder this factory makes.
   */
  private final Provider<RouteListFragment> providerProvider;

  public DatedPageBuilderFactory(Provider<RouteListFragment> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DatedPageBuilder get() {
    return newInstance(providerProvider);
  }

  public static DatedPageBuilderFactory create(Provider<RouteListFragment> providerProvider) {
    return new DatedPageBuilderFactory(providerProvider);
  }

  public static DatedPageBuilder newInstance(Provider<RouteListFragment> provider) {
    return new DatedPageBuilder(provider);
  }
}
