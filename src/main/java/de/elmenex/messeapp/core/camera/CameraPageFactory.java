package de.elmenex.messeapp.core.camera;

import c.a.c_2;

/**
 * Stateless factory exposed as one lazily created shared instance.
 */
public final class CameraPageFactory implements c_2<CameraPage> {
  @Override
  public CameraPage get() {
    return newInstance();
  }

  public static CameraPageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Creates a new CameraPage on every call.
   */
  public static CameraPage newInstance() {
    return new CameraPage();
  }

  private static final class InstanceHolder {
    private static final CameraPageFactory INSTANCE = new CameraPageFactory();
  }
}
