/*
 * Dagger factory that makes a new TopicConfigDetailsPageBuilder on every get(), each wrapping the
 * page provider given at creation. create and newInstance expose the same two steps as static
 * calls.
 */
package de.elmenex.messeapp.core.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicConfigDetailsPageBuilderFactory implements Factory<TopicConfigDetailsPageBuilder> {
  /**
   * Passed unchanged to every builder this factory makes.
   */
  private final Provider<TopicConfigDetailsPage> providerProvider;

  public TopicConfigDetailsPageBuilderFactory(Provider<TopicConfigDetailsPage> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TopicConfigDetailsPageBuilder get() {
    return newInstance(providerProvider);
  }

  public static TopicConfigDetailsPageBuilderFactory create(
      Provider<TopicConfigDetailsPage> providerProvider) {
    return new TopicConfigDetailsPageBuilderFactory(providerProvider);
  }

  public static TopicConfigDetailsPageBuilder newInstance(Provider<TopicConfigDetailsPage> provider) {
    return new TopicConfigDetailsPageBuilder(provider);
  }
}
