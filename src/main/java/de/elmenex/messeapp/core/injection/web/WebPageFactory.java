/*
 * A stateless Dagger Factory that creates a new WebPage on each get(). getInstance() returns one
 * shared factory.
 */
package de.elmenex.messeapp.core.injection.web;

import dagger.internal.Factory;

public final class WebPageFactory implements Factory<WebPage> {
  @Override
  public WebPage get() {
    return newInstance();
  }

  public static WebPageFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static WebPage newInstance() {
    return new WebPage();
  }

  // lazily created singleton
  private static final class InstanceHolder {
    /**
     * The instance is created once, when getInstance() first loads the holder class.
     */
    private static final WebPageFactory INSTANCE = new WebPageFactory();
  }
}
