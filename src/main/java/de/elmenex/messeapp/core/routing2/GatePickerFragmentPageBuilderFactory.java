/*
 * Dagger factory that makes a new GatePickerFragmentPageBuilder on every get(), each wrapping the
 * page provider given at creation. create and newInstance expose the same two steps as static
 * calls.
 */
package de.elmenex.messeapp.core.routing2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatePickerFragmentPageBuilderFactory implements Factory<GatePickerFragmentPageBuilder> {
  /**
   * Passed unchanged to each builder this factory creates.
   */
  private final Provider<GatePickerFragmentPage> providerProvider;

  public GatePickerFragmentPageBuilderFactory(Provider<GatePickerFragmentPage> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GatePickerFragmentPageBuilder get() {
    return newInstance(providerProvider);
  }

  public static GatePickerFragmentPageBuilderFactory create(
      Provider<GatePickerFragmentPage> providerProvider) {
    return new GatePickerFragmentPageBuilderFactory(providerProvider);
  }

  public static GatePickerFragmentPageBuilder newInstance(
      Provider<GatePickerFragmentPage> provider) {
    return new GatePickerFragmentPageBuilder(provider);
  }
}
