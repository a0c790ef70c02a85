/*
 * Supplies HallplanBuilder instances through dagger's Factory. get() passes the HallActivity
 * Provider itself, not a resolved HallActivity, to each new builder, so the builder decides when
 * to obtain one.
 */
package de.elmenex.messeapp.core.standmarks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HallplanBuilderFactory implements Factory<HallplanBuilder> {
  private final Provider<HallActivity> provider;

  public HallplanBuilderFactory(Provider<HallActivity> provider) {
    this.provider = provider;
  }

  @Override
  public HallplanBuilder get() {
    return newInstance(provider);
  }

  public static HallplanBuilderFactory create(Provider<HallActivity> provider) {
    return new HallplanBuilderFactory(provider);
  }

  public static HallplanBuilder newInstance(Provider<HallActivity> provider) {
    return new HallplanBuilder(provider);
  }
}
