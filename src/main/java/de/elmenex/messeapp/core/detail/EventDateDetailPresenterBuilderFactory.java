/*
 * Supplies EventDateDetailPresenterBuilder instances. Every get builds a new builder around the
 * same presenter provider given to create or the constructor, exactly as the static newInstance
 * does. newInstance can also be called directly with any provider, without a factory.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDateDetailPresenterBuilderFactory implements Factory<EventDateDetailPresenterBuilder> {
  private final Provider<EventDateDetailPresenter> provider;

  public EventDateDetailPresenterBuilderFactory(Provider<EventDateDetailPresenter> provider) {
    this.provider = provider;
  }

  public static EventDateDetailPresenterBuilderFactory create(
      Provider<EventDateDetailPresenter> provider) {
    return new EventDateDetailPresenterBuilderFactory(provider);
  }

  public static EventDateDetailPresenterBuilder newInstance(
      Provider<EventDateDetailPresenter> provider) {
    return new EventDateDetailPresenterBuilder(provider);
  }

  @Override
  public EventDateDetailPresenterBuilder get() {
    return newInstance(provider);
  }
}
