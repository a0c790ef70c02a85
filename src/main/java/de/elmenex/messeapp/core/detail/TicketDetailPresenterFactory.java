/*
 * Supplies new TicketDetailPresenter instances through one shared factory that is created on first
 * use of getInstance. Both get and the static newInstance construct a separate presenter on each
 * call.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

public final class TicketDetailPresenterFactory implements Factory<TicketDetailPresenter> {
  private static final class SingletonHolder {
    private static final TicketDetailPresenterFactory INSTANCE = new TicketDetailPresenterFactory();
  }

  public static TicketDetailPresenterFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static TicketDetailPresenter newInstance() {
    return new TicketDetailPresenter();
  }

  @Override
  public TicketDetailPresenter get() {
    return newInstance();
  }
}
