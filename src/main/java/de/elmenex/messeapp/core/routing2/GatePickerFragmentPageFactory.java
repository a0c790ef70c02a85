/*
 * Dagger factory for GatePickerFragmentPage. create() returns one shared factory instance, while
 * get() and newInstance() construct a new page on every call.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

public final class GatePickerFragmentPageFactory implements Factory<GatePickerFragmentPage> {
  @Override
  public GatePickerFragmentPage get() {
    return newInstance();
  }

  public static GatePickerFragmentPageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GatePickerFragmentPage newInstance() {
    return new GatePickerFragmentPage();
  }

  /**
   * Initialized on first access of INSTANCE, so the shared factory is made lazily and once.
   */
  private static final class InstanceHolder {
    private static final GatePickerFragmentPageFactory INSTANCE = new GatePickerFragmentPageFactory();
  }
}
