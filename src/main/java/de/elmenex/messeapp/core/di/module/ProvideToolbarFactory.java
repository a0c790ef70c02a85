/*
 * Supplies the Toolbar from ScreenHost.getToolbar as is. There is no null check and both methods
 * carry @Nullable, so callers must allow for a missing toolbar.
 */
package de.elmenex.messeapp.core.di.module;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import dagger.internal.Factory;

public final class ProvideToolbarFactory implements Factory<Toolbar> {
  private final ScreenHost module;

  public ProvideToolbarFactory(ScreenHost module) {
    this.module = module;
  }

  @Nullable
  @Override
  public Toolbar get() {
    return provideToolbar(module);
  }

  @Nullable
  public static Toolbar provideToolbar(ScreenHost module) {
    return module.getToolbar();
  }
}
