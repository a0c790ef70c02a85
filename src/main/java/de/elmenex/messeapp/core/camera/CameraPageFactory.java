/*
 * Dagger factory for CameraPage. create() returns one shared factory, while get() and
 * newInstance() construct a new page on every call.
 */
package de.elmenex.messeapp.core.camera;

import dagger.internal.Factory;

public final class CameraPageFactory implements Factory<CameraPage> {
  @Override
  public CameraPage get() {
    return newInstance();
  }

  public static CameraPageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraPage newInstance() {
    return new CameraPage();
  }

  /**
   * The holder class is initialized on first access of INSTANCE, so the shared factory is made
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CameraPageFactory INSTANCE = new CameraPageFactory();
  }
}
