/*
 * Supplies a String built by NetworkModule.buildQrCodeUrl from a String and a Topic. In
 * provideTopicKey, the parameter named keyProvider is that plain String value.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.Topic;

import javax.inject.Provider;

public final class ProvideTopicKeyFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<String> stringProvider;

  private final Provider<Topic> topicProvider;

  public ProvideTopicKeyFactory(NetworkModule module, Provider<String> stringProvider, Provider<Topic> topicProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.topicProvider = topicProvider;
  }

  public static ProvideTopicKeyFactory create(NetworkModule module, Provider<String> stringProvider, Provider<Topic> topicProvider) {
    return new ProvideTopicKeyFactory(module, stringProvider, topicProvider);
  }

  public static String provideTopicKey(NetworkModule instance, String keyProvider, Topic topic) {
    return Preconditions.checkNotNull(instance.buildQrCodeUrl(keyProvider, topic), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    // Both inputs are read from their providers on every call, so a later get reflects whatever
    // topicProvider returns at that time. A null URL makes Preconditions.checkNotNull throw
    // NullPointerException.
    return provideTopicKey(module, stringProvider.get(), topicProvider.get());
  }
}
