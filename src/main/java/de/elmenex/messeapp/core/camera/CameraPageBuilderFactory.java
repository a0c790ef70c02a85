/*
 * Dagger factory that makes a new CameraPageBuilder on each get(), every builder wrapping the
 * provider given at creation. create and newInstance are static routes to the same two steps.
 */
package de.elmenex.messeapp.core.camera;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraPageBuilderFactory implements Factory<CameraPageBuilder> {
  /**
   * Passed unchanged to every builder, so all builders from one factory share this page provider.
   */
  private final Provider<CameraPage> providerProvider;

  public CameraPageBuilderFactory(Provider<CameraPage> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CameraPageBuilder get() {
    return newInstance(providerProvider);
  }

  public static CameraPageBuilderFactory create(Provider<CameraPage> providerProvider) {
    return new CameraPageBuilderFactory(providerProvider);
  }

  public static CameraPageBuilder newInstance(Provider<CameraPage> provider) {
    return new CameraPageBuilder(provider);
  }
}
