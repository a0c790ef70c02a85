/*
 * A Dagger Factory whose get() returns a new GalleryOverviewPageBuilder bound to the stored
 * GalleryOverviewPage provider. create() builds the factory, and newInstance() builds a builder
 * directly. Since every call yields a separate builder, images set on one builder never reach
 * another.
 */
package de.elmenex.messeapp.core.injection.image;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GalleryOverviewPageBuilderFactory implements Factory<GalleryOverviewPageBuilder> {
  private final Provider<GalleryOverviewPage> provider;

  public GalleryOverviewPageBuilderFactory(Provider<GalleryOverviewPage> provider) {
    this.provider = provider;
  }

  @Override
  public GalleryOverviewPageBuilder get() {
    return newInstance(provider);
  }

  public static GalleryOverviewPageBuilderFactory create(Provider<GalleryOverviewPage> provider) {
    return new GalleryOverviewPageBuilderFactory(provider);
  }

  public static GalleryOverviewPageBuilder newInstance(Provider<GalleryOverviewPage> provider) {
    return new GalleryOverviewPageBuilder(provider);
  }
}
