/*
 * Supplies the Context returned by ScreenHost.getContext, read anew on each get. A null Context
 * makes Preconditions.checkNotNull throw NullPointerException with the message shown.
 */
package de.elmenex.messeapp.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  private final ScreenHost module;

  public ProvideContextFactory(ScreenHost module) {
    this.module = module;
  }

  public static ProvideContextFactory create(ScreenHost module) {
    return new ProvideContextFactory(module);
  }

  public static Context provideContext(ScreenHost instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
