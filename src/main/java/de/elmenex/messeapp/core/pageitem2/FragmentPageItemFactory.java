/*
 * Dagger factory that returns a newly constructed FragmentPageItem on each get; its only factory
 * instance sits in a holder class and is made on the first getInstance call.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

public final class FragmentPageItemFactory implements Factory<FragmentPageItem> {
  @Override
  public FragmentPageItem get() {
    return newInstance();
  }

  public static FragmentPageItemFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static FragmentPageItem newInstance() {
    return new FragmentPageItem();
  }

  private static final class SingletonHolder {
    private static final FragmentPageItemFactory INSTANCE = new FragmentPageItemFactory();
  }
}
