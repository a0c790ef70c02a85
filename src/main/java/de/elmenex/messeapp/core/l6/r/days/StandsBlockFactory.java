/*
 * Creates StandsBlock builders for dependency injection, giving each one the LocationList provider
 * itself so that lists are created when the builder needs them.
 */
package de.elmenex.messeapp.core.l6.r.days;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandsBlockFactory implements Factory<StandsBlock> {
  private final Provider<LocationList> provider;

  public StandsBlockFactory(Provider<LocationList> provider) {
    this.provider = provider;
  }
  @Override
  public StandsBlock get() {
    return newInstance(provider);
  }
  public static StandsBlockFactory create(Provider<LocationList> provider) {
    return new StandsBlockFactory(provider);
  }
  
  public static StandsBlock newInstance( Provider<LocationList> providerSource) {
    return new StandsBlock(providerSource);
  }
}
