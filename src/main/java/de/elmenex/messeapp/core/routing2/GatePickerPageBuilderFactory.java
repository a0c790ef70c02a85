/*
 * Dagger factory that makes a new GatePickerPageBuilder on every get(), each wrapping the page
 * provider given at creation. create and newInstance expose the same steps statically.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatePickerPageBuilderFactory implements Factory<GatePickerPageBuilder> {
  /**
   * Passed unchanged to every builder from this factory.
   */
  private final Provider<GatePickerPage> providerProvider;

  public GatePickerPageBuilderFactory(Provider<GatePickerPage> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GatePickerPageBuilder get() {
    return newInstance(providerProvider);
  }

  public static GatePickerPageBuilderFactory create(Provider<GatePickerPage> providerProvider) {
    return new GatePickerPageBuilderFactory(providerProvider);
  }

  public static GatePickerPageBuilder newInstance(Provider<GatePickerPage> provider) {
    return new GatePickerPageBuilder(provider);
  }
}
