package de.elmenex.messeapp.core.standmarks;

import c.a.c_2;

import javax.inject.Provider;

public final class HallplanBuilderFactory implements c_2<HallplanBuilder> {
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

  /**
   * Lets the builder be created directly without a factory instance.
   */
  public static HallplanBuilder newInstance(Provider<HallActivity> provider) {
    return new HallplanBuilder(provider);
  }
}
