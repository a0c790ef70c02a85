/*
 * A Dagger factory that builds a new IconProvider on each get call from the stored Context
 * provider. create wraps a provider in a factory, and newInstance builds an IconProvider directly.
 */
package de.elmenex.messeapp.core.icon;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IconProviderFactory implements Factory<IconProvider> {
  private final Provider<Context> provider;
  
  public IconProviderFactory(final Provider<Context> provider) {
    this.provider = provider;
  }
  
  public static IconProviderFactory create(final Provider<Context> provider) {
    return new IconProviderFactory(provider);
  }
  
  public static IconProvider newInstance(final Provider<Context> provider) {
    return new IconProvider(provider);
  }
  
  @Override
  public IconProvider get() {
    return newInstance(this.provider);
  }
}
