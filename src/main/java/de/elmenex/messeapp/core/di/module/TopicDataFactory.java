/*
 * Provides a NullStringProvider built by AppModule.provideFavoriteStore from the resolved
 * TopicManager; a null result throws a NullPointerException, and no instance is kept between get()
 * calls.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.NullStringProvider;
import de.elmenex.messeapp.core.TopicManager;

import javax.inject.Provider;

public final class TopicDataFactory implements Factory<NullStringProvider> {
  private final AppModule module;

  /**
   * Resolved only inside get(), so no TopicManager instance is needed when this factory is
   * constructed.
   */
  private final Provider<TopicManager> topicManagerProvider;

  public TopicDataFactory(AppModule module, Provider<TopicManager> topicManagerProvider) {
    this.module = module;
    this.topicManagerProvider = topicManagerProvider;
  }

  @Override
  public NullStringProvider get() {
    return proxyProvideTopicData(module, topicManagerProvider.get());
  }

  public static TopicDataFactory create(AppModule module,
      Provider<TopicManager> topicManagerProvider) {
    return new TopicDataFactory(module, topicManagerProvider);
  }

  public static NullStringProvider proxyProvideTopicData(AppModule instance,
      TopicManager topicManager) {
    return Preconditions.checkNotNull(instance.provideFavoriteStore(topicManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
