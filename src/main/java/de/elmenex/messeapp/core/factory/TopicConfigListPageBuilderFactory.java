/*
 * Dagger factory that makes a new TopicConfigListPageBuilder on every get(), each wrapping the
 * page provider given at creation. The static create and newInstance expose the same steps.
 */
package de.elmenex.messeapp.core.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicConfigListPageBuilderFactory implements Factory<TopicConfigListPageBuilder> {
  /**
   * Passed unchanged to each builder this factory creates.
   */
  private final Provider<TopicConfigListPage> providerProvider;

  public TopicConfigListPageBuilderFactory(Provider<TopicConfigListPage> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TopicConfigListPageBuilder get() {
    return newInstance(providerProvider);
  }

  public static TopicConfigListPageBuilderFactory create(
      Provider<TopicConfigListPage> providerProvider) {
    return new TopicConfigListPageBuilderFactory(providerProvider);
  }

  public static TopicConfigListPageBuilder newInstance(Provider<TopicConfigListPage> provider) {
    return new TopicConfigListPageBuilder(provider);
  }
}
