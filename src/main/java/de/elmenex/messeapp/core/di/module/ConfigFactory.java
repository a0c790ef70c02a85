/*
 * Provides the NewsSource binding by calling AppModule.provideNativeNewsPage on every get(), with
 * no other dependency; nothing is cached here, and a null from the module throws a
 * NullPointerException.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.model.news.NewsSource;

public final class ConfigFactory implements Factory<NewsSource> {
  private final AppModule module;

  public ConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NewsSource get() {
    return provideConfig(module);
  }

  public static NewsSource provideConfig(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideNativeNewsPage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
