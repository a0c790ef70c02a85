/*
 * Dagger factory that creates a new ExhibitorListPage on each get; the single factory instance
 * lives in a holder class and is created on first use of getInstance.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

public final class DefaultPageItemFactory implements Factory<ExhibitorListPage> {
  @Override
  public ExhibitorListPage get() {
    return newInstance();
  }

  public static DefaultPageItemFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ExhibitorListPage newInstance() {
    return new ExhibitorListPage();
  }

  private static final class SingletonHolder {
    private static final DefaultPageItemFactory INSTANCE = new DefaultPageItemFactory();
  }
}
