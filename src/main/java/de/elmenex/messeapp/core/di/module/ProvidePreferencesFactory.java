/*
 * Supplies a TopicManager from AppModule.provideTopicManager, and its type fits the TopicManager
 * provider that ProvideSettingsFactory takes. A null result from the module becomes a
 * NullPointerException here. Each get call asks the module anew.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.TopicManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePreferencesFactory implements Factory<TopicManager> {
  private final AppModule module;

  public ProvidePreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TopicManager get() {
    return checkedProvide(module);
  }

  public static ProvidePreferencesFactory create(AppModule module) {
    return new ProvidePreferencesFactory(module);
  }

  public static TopicManager checkedProvide(AppModule module) {
    return Preconditions.checkNotNull(module.provideTopicManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
