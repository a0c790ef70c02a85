/*
 * A Dagger Factory whose get() returns a new WebPageBuilder bound to the stored WebPage provider.
 * create() builds the factory, and newInstance() builds a builder directly. Because each builder
 * is separate, each caller's URL and flags stay apart.
 */
package de.elmenex.messeapp.core.injection.web;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WebPageBuilderFactory implements Factory<WebPageBuilder> {
  private final Provider<WebPage> provider;

  public WebPageBuilderFactory(Provider<WebPage> provider) {
    this.provider = provider;
  }

  @Override
  public WebPageBuilder get() {
    return newInstance(provider);
  }

  public static WebPageBuilderFactory create(Provider<WebPage> provider) {
    return new WebPageBuilderFactory(provider);
  }

  public static WebPageBuilder newInstance(Provider<WebPage> provider) {
    return new WebPageBuilder(provider);
  }
}
