/*
 * Dagger factory for ActivityPageItem: get returns a new item on each call, while getInstance
 * returns one shared factory created lazily by the holder class.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

public final class ActivityPageItemFactory implements Factory<ActivityPageItem> {
  @Override
  public ActivityPageItem get() {
    return newInstance();
  }

  public static ActivityPageItemFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ActivityPageItem newInstance() {
    return new ActivityPageItem();
  }

  private static final class SingletonHolder {
    private static final ActivityPageItemFactory INSTANCE = new ActivityPageItemFactory();
  }
}
