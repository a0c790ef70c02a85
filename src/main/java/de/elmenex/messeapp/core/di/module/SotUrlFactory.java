/*
 * Provides the app-device SOT URL by resolving a base URL and an app device id and joining them
 * through NetworkModule.buildAppDeviceSotUrl, which places the id after rest/appdevice/sot/.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SotUrlFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  /**
   * Both string providers have the type Provider<String>, so only the constructor order, base URL
   * second and device id third, keeps them from being swapped.
   */
  private final Provider<String> appDeviceIdProvider;

  public SotUrlFactory(NetworkModule module, Provider<String> baseUrlProvider,
      Provider<String> appDeviceIdProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.appDeviceIdProvider = appDeviceIdProvider;
  }

  @Override
  public String get() {
    // Base 'B/' and device id 'd1' give 'B/rest/appdevice/sot/d1/'.
    return proxyProvideSotUrl(module, baseUrlProvider.get(), appDeviceIdProvider.get());
  }

  public static SotUrlFactory create(NetworkModule module, Provider<String> baseUrlProvider,
      Provider<String> appDeviceIdProvider) {
    return new SotUrlFactory(module, baseUrlProvider, appDeviceIdProvider);
  }

  public static String proxyProvideSotUrl(NetworkModule instance, String baseUrl,
      String appDeviceId) {
    return Preconditions.checkNotNull(instance.buildAppDeviceSotUrl(baseUrl, appDeviceId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
