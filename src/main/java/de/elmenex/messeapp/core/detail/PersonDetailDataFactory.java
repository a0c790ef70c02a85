/*
 * Dagger factory that returns a new NewsDetailPresenter on every get; the factory itself is one
 * lazily created shared instance.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

public final class PersonDetailDataFactory implements Factory<NewsDetailPresenter> {
  public static PersonDetailDataFactory getInstance() {
    return PersonDetailDataFactory.SingletonHolder.INSTANCE;
  }

  @Override
  public NewsDetailPresenter get() {
    return newInstance();
  }

  public static NewsDetailPresenter newInstance() {
    return new NewsDetailPresenter();
  }

  /**
   * Holder idiom: INSTANCE is created only when getInstance first touches this class.
   */
  private static final class SingletonHolder {
    private static final PersonDetailDataFactory INSTANCE = new PersonDetailDataFactory();
  }
}
