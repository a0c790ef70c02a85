/*
 * Derives a Topic from a TopicManager via AppModule.provideSelectedTopic. The TopicManager arrives
 * through a provider, which ProvidePreferencesFactory can fill, and is resolved on each get, so
 * every call asks for the selected topic afresh.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.TopicManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSettingsFactory implements Factory<Topic> {
  private final AppModule module;
  private final Provider<TopicManager> preferencesProvider;

  public ProvideSettingsFactory(AppModule module, Provider<TopicManager> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Topic get() {
    return checkedProvide(module, preferencesProvider.get());
  }

  public static ProvideSettingsFactory create(AppModule module, Provider<TopicManager> preferencesProvider) {
    return new ProvideSettingsFactory(module, preferencesProvider);
  }

  /**
   * If the module returns null, the null becomes a NullPointerException here rather than reaching
   * whoever injected the Topic.
   */
  public static Topic checkedProvide(AppModule module, TopicManager preferences) {
    return Preconditions.checkNotNull(module.provideSelectedTopic(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
