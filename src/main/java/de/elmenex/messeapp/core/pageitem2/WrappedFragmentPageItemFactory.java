/*
 * Dagger factory creating a new WrappedFragmentPageItem on each get; getInstance returns its
 * single shared factory, made by the nested holder class on first use.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

public final class WrappedFragmentPageItemFactory implements Factory<WrappedFragmentPageItem> {
  @Override
  public WrappedFragmentPageItem get() {
    return newInstance();
  }

  public static WrappedFragmentPageItemFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static WrappedFragmentPageItem newInstance() {
    return new WrappedFragmentPageItem();
  }

  private static final class SingletonHolder {
    private static final WrappedFragmentPageItemFactory INSTANCE = new WrappedFragmentPageItemFactory();
  }
}
