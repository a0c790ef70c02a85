/*
 * Dagger factory for GatePickerPage. create() returns one shared factory, and get() and
 * newInstance() construct a new page on each call.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

public final class GatePickerPageFactory implements Factory<GatePickerPage> {
  @Override
  public GatePickerPage get() {
    return newInstance();
  }

  public static GatePickerPageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GatePickerPage newInstance() {
    return new GatePickerPage();
  }

  /**
   * Initialized on first access, so the shared factory is created lazily and once.
   */
  private static final class InstanceHolder {
    private static final GatePickerPageFactory INSTANCE = new GatePickerPageFactory();
  }
}
