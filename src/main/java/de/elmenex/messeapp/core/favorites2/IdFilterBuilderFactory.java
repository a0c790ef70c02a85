/*
 * Dagger Factory that makes a new IdFilterBuilder on each get() or newInstance call, passing along
 * the StandEntitiesPresenter Provider itself, so this factory creates no presenter.
 */
package de.elmenex.messeapp.core.favorites2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdFilterBuilderFactory implements Factory<IdFilterBuilder> {
  private final Provider<StandEntitiesPresenter> provider;

  public IdFilterBuilderFactory(Provider<StandEntitiesPresenter> provider) {
    this.provider = provider;
  }

  @Override
  public IdFilterBuilder get() {
    return newInstance(provider);
  }

  /**
   * create only wraps the provider; nothing is built until get() is called.
   */
  public static IdFilterBuilderFactory create(Provider<StandEntitiesPresenter> provider) {
    return new IdFilterBuilderFactory(provider);
  }

  public static IdFilterBuilder newInstance(Provider<StandEntitiesPresenter> provider) {
    return new IdFilterBuilder(provider);
  }
}
