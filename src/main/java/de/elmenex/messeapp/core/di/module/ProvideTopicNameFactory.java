/*
 * Supplies a String built by NetworkModule.buildTicketUrl from a String and a Topic. In
 * provideTopicName, the parameter named topicProvider is that String, not a provider.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.Topic;

import javax.inject.Provider;

public final class ProvideTopicNameFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<String> stringProvider;

  private final Provider<Topic> topicProvider;

  public ProvideTopicNameFactory(NetworkModule module, Provider<String> stringProvider, Provider<Topic> topicProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.topicProvider = topicProvider;
  }

  public static ProvideTopicNameFactory create(NetworkModule module, Provider<String> stringProvider,
      Provider<Topic> topicProvider) {
    return new ProvideTopicNameFactory(module, stringProvider, topicProvider);
  }

  public static String provideTopicName(NetworkModule instance, String topicProvider, Topic topic) {
    return Preconditions.checkNotNull(instance.buildTicketUrl(topicProvider, topic), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    // Both inputs are read from their providers on each call, the string first and then the topic.
    // A null result from buildTicketUrl throws NullPointerException with the message shown.
    return provideTopicName(module, stringProvider.get(), topicProvider.get());
  }
}
