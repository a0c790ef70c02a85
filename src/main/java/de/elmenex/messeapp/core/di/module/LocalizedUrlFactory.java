/*
 * Provides the language-specific URL by resolving the base URL string and passing it to
 * NetworkModule.buildLocalizedUrl, which appends the app's code for the device language as a path
 * segment.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalizedUrlFactory implements Factory<String> {
  private final NetworkModule module;

  /**
   * The base URL should end with a slash, because buildLocalizedUrl appends the language segment
   * directly after it.
   */
  private final Provider<String> baseUrlProvider;

  public LocalizedUrlFactory(NetworkModule module, Provider<String> baseUrlProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public String get() {
    return proxyProvideLocalizedUrl(module, baseUrlProvider.get());
  }

  public static LocalizedUrlFactory create(NetworkModule module,
      Provider<String> baseUrlProvider) {
    return new LocalizedUrlFactory(module, baseUrlProvider);
  }

  public static String proxyProvideLocalizedUrl(NetworkModule instance, String baseUrl) {
    return Preconditions.checkNotNull(instance.buildLocalizedUrl(baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
