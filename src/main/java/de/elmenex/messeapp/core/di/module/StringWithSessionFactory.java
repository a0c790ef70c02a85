/*
 * Computes a String with NetworkModule.buildTopicUrl from a Topic and another String. Unlike the
 * two settings factories, the Topic comes first here, both in the providers and in the module
 * call. Each get resolves the Topic provider first, then the String provider.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.Topic;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringWithSessionFactory implements Factory<String> {
  private final NetworkModule module;
  private final Provider<Topic> topicProvider;
  private final Provider<String> stringProvider;

  public StringWithSessionFactory(NetworkModule module, Provider<Topic> topicProvider, Provider<String> stringProvider) {
    this.module = module;
    this.topicProvider = topicProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public String get() {
    return checkedProvide(module, topicProvider.get(), stringProvider.get());
  }

  public static StringWithSessionFactory create(NetworkModule module, Provider<Topic> topicProvider, Provider<String> stringProvider) {
    return new StringWithSessionFactory(module, topicProvider, stringProvider);
  }

  /**
   * A null from buildTopicUrl surfaces as a NullPointerException with the fixed message; otherwise
   * the module's String is returned as is.
   */
  public static String checkedProvide(NetworkModule module, Topic topic, String string) {
    return Preconditions.checkNotNull(module.buildTopicUrl(topic, string), "Cannot return null from a non-@Nullable @Provides method");
  }
}
