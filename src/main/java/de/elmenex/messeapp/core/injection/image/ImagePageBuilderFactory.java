/*
 * A Dagger Factory whose get() returns a new ImagePageBuilder bound to the stored ImagePage
 * provider, so callers never share builder state. create() and newInstance() are the static entry
 * points for the factory and the builder.
 */
package de.elmenex.messeapp.core.injection.image;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ImagePageBuilderFactory implements Factory<ImagePageBuilder> {
  private final Provider<ImagePage> provider;

  public ImagePageBuilderFactory(Provider<ImagePage> provider) {
    this.provider = provider;
  }

  @Override
  public ImagePageBuilder get() {
    return newInstance(provider);
  }

  public static ImagePageBuilderFactory create(Provider<ImagePage> provider) {
    return new ImagePageBuilderFactory(provider);
  }

  public static ImagePageBuilder newInstance(Provider<ImagePage> provider) {
    return new ImagePageBuilder(provider);
  }
}
