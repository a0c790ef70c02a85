/*
 * Supplies SpecialFairDetailPresenterBuilder instances. The factory keeps the presenter provider
 * passed to create or the constructor. Every get builds a new builder around that same provider,
 * exactly as calling the static newInstance with it would, so all builders from one factory share
 * one provider.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<SpecialFairDetailPresenterBuilder> {
  private final Provider<SpecialFairDetailPresenter> provider;

  public DetailPresenterFactory(Provider<SpecialFairDetailPresenter> provider) {
    this.provider = provider;
  }

  public static DetailPresenterFactory create(
      Provider<SpecialFairDetailPresenter> provider) {
    return new DetailPresenterFactory(provider);
  }

  public static SpecialFairDetailPresenterBuilder newInstance(
      Provider<SpecialFairDetailPresenter> provider) {
    return new SpecialFairDetailPresenterBuilder(provider);
  }

  @Override
  public SpecialFairDetailPresenterBuilder get() {
    return newInstance(provider);
  }
}
