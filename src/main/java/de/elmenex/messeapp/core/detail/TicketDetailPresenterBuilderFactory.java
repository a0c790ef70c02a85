/*
 * Supplies TicketDetailPresenterBuilder instances. Every get wraps the same presenter provider,
 * the one given to create or the constructor, in a new builder, exactly as the static newInstance
 * does. newInstance can also be called directly with any provider.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketDetailPresenterBuilderFactory implements Factory<TicketDetailPresenterBuilder> {
  private final Provider<TicketDetailPresenter> provider;

  public TicketDetailPresenterBuilderFactory(Provider<TicketDetailPresenter> provider) {
    this.provider = provider;
  }

  public static TicketDetailPresenterBuilderFactory create(
      Provider<TicketDetailPresenter> provider) {
    return new TicketDetailPresenterBuilderFactory(provider);
  }

  public static TicketDetailPresenterBuilder newInstance(
      Provider<TicketDetailPresenter> provider) {
    return new TicketDetailPresenterBuilder(provider);
  }

  @Override
  public TicketDetailPresenterBuilder get() {
    return newInstance(provider);
  }
}
