/*
 * Supplies HallActivity instances through dagger's Factory: each get() pulls a PageManager from
 * the provider and hands it to the package-private constructor via newInstance, while create()
 * only wraps the provider.
 */
package de.elmenex.messeapp.core.standmarks;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;

import javax.inject.Provider;

public final class HallActivityFactory implements Factory<HallActivity> {
  private final Provider<PageManager> provider;

  public HallActivityFactory(Provider<PageManager> provider) {
    this.provider = provider;
  }

  @Override
  public HallActivity get() {
    return newInstance(provider.get());
  }

  public static HallActivityFactory create(Provider<PageManager> provider) {
    return new HallActivityFactory(provider);
  }

  public static HallActivity newInstance(PageManager pageManager) {
    return new HallActivity(pageManager);
  }
}
