/*
 * A stateless Dagger Factory that creates a new GalleryOverviewPage on each get(). getInstance()
 * returns a single shared factory instance.
 */
package de.elmenex.messeapp.core.injection.image;

import dagger.internal.Factory;

public final class GalleryOverviewPageFactory implements Factory<GalleryOverviewPage> {
  @Override
  public GalleryOverviewPage get() {
    return newInstance();
  }

  public static GalleryOverviewPageFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GalleryOverviewPage newInstance() {
    return new GalleryOverviewPage();
  }

  // lazily created singleton
  private static final class InstanceHolder {
    /**
     * The JVM runs this initializer once, when getInstance() first touches the holder class, so no
     * explicit locking is needed.
     */
    private static final GalleryOverviewPageFactory INSTANCE = new GalleryOverviewPageFactory();
  }
}
