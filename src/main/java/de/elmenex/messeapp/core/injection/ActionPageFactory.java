/*
 * Creates a new ActionPage on every get call. The one shared factory instance is created lazily by
 * the holder class on the first getInstance call.
 */
package de.elmenex.messeapp.core.injection;

import dagger.internal.Factory;

public final class ActionPageFactory implements Factory<ActionPage> {
  @Override
  public ActionPage get() {
    return newInstance();
  }

  public static ActionPageFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ActionPage newInstance() {
    return new ActionPage();
  }

  private static final class InstanceHolder {
    private static final ActionPageFactory INSTANCE = new ActionPageFactory();
  }
}
