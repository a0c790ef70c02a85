/*
 * Supplies the CoreApplication taken from ScreenHost.getComponent. Both get and the static
 * provideApp read it at call time. Preconditions.checkNotNull turns a null result into a
 * NullPointerException carrying the message shown.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.CoreApplication;

public final class ProvideAppFactory implements Factory<CoreApplication> {
  private final ScreenHost module;

  public ProvideAppFactory(ScreenHost module) {
    this.module = module;
  }

  public static ProvideAppFactory create(ScreenHost module) {
    return new ProvideAppFactory(module);
  }

  public static CoreApplication provideApp(ScreenHost instance) {
    return Preconditions.checkNotNull(instance.getComponent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CoreApplication get() {
    return provideApp(module);
  }
}
