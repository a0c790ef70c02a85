/*
 * A Dagger factory that makes a new SubEventListBuilder on each get from the stored page provider.
 * create and newInstance give static access to the same construction.
 */
package de.elmenex.messeapp.core.l6.r.days;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubEventListBuilderFactory implements Factory<SubEventListBuilder> {
  private final Provider<SubEventList> provider;

  public SubEventListBuilderFactory(Provider<SubEventList> provider) {
    this.provider = provider;
  }

  @Override
  public SubEventListBuilder get() {
    return newInstance(provider);
  }

  public static SubEventListBuilderFactory create(Provider<SubEventList> provider) {
    return new SubEventListBuilderFactory(provider);
  }

  public static SubEventListBuilder newInstance(Provider<SubEventList> pageProvider) {
    return new SubEventListBuilder(pageProvider);
  }
}
