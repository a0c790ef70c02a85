/*
 * A stateless Dagger Factory that creates a new ImagePage on each get(). getInstance() returns one
 * shared factory instance.
 */
package de.elmenex.messeapp.core.injection.image;

import dagger.internal.Factory;

public final class ImagePageFactory implements Factory<ImagePage> {
  @Override
  public ImagePage get() {
    return newInstance();
  }

  public static ImagePageFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ImagePage newInstance() {
    return new ImagePage();
  }

  // lazily created singleton
  private static final class InstanceHolder {
    /**
     * The instance is built once, when the JVM first initialises the holder class.
     */
    private static final ImagePageFactory INSTANCE = new ImagePageFactory();
  }
}
