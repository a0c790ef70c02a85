/*
 * Supplies new EventDateDetailPresenter instances through one shared factory that is created on
 * first use of getInstance. Both get and the static newInstance call the no-argument constructor,
 * so each call yields a separate presenter.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

public final class EventDateDetailPresenterFactory implements Factory<EventDateDetailPresenter> {
  private static final class SingletonHolder {
    private static final EventDateDetailPresenterFactory INSTANCE = new EventDateDetailPresenterFactory();
  }

  public static EventDateDetailPresenterFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static EventDateDetailPresenter newInstance() {
    return new EventDateDetailPresenter();
  }

  @Override
  public EventDateDetailPresenter get() {
    return newInstance();
  }
}
