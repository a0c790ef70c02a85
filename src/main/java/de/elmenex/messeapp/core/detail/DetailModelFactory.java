/*
 * Supplies SpecialFairDetailPresenter instances through one shared factory, held in a holder class
 * that the JVM initialises only on first use of getInstance. Both get and the static newInstance
 * construct a new presenter on every call.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

public final class DetailModelFactory implements Factory<SpecialFairDetailPresenter> {
  private static final class SingletonHolder {
    private static final DetailModelFactory INSTANCE = new DetailModelFactory();
  }

  public static DetailModelFactory getInstance() {
    return DetailModelFactory.SingletonHolder.INSTANCE;
  }

  public static SpecialFairDetailPresenter newInstance() {
    return new SpecialFairDetailPresenter();
  }

  @Override
  public SpecialFairDetailPresenter get() {
    return newInstance();
  }
}
