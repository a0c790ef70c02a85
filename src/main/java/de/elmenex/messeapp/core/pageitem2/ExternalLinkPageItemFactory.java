/*
 * Dagger factory creating a new ExternalLinkPageItem for every get; getInstance returns one shared
 * factory that the nested holder creates when it is first used.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

public final class ExternalLinkPageItemFactory implements Factory<ExternalLinkPageItem> {
  @Override
  public ExternalLinkPageItem get() {
    return newInstance();
  }

  public static ExternalLinkPageItemFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ExternalLinkPageItem newInstance() {
    return new ExternalLinkPageItem();
  }

  private static final class SingletonHolder {
    private static final ExternalLinkPageItemFactory INSTANCE = new ExternalLinkPageItemFactory();
  }
}
