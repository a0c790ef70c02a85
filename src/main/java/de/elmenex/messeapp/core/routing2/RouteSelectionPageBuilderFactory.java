/*
 * Dagger factory that makes a new RouteSelectionPageBuilder on every get(), each wrapping the page
 * provider given at creation. create and newInstance are static routes to the same steps.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteSelectionPageBuilderFactory implements Factory<RouteSelectionPageBuilder> {
  /**
   * Passed unchanged to each builder from this factory.
   */
  private final Provider<RouteSelectionPage> providerProvider;

  public RouteSelectionPageBuilderFactory(Provider<RouteSelectionPage> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public RouteSelectionPageBuilder get() {
    return newInstance(providerProvider);
  }

  public static RouteSelectionPageBuilderFactory create(
      Provider<RouteSelectionPage> providerProvider) {
    return new RouteSelectionPageBuilderFactory(providerProvider);
  }

  public static RouteSelectionPageBuilder newInstance(Provider<RouteSelectionPage> provider) {
    return new RouteSelectionPageBuilder(provider);
  }
}
