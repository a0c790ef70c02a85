/*
 * Supplies the ScreenHost it was built with. Each get calls self on that host and then returns the
 * same host object, so the result never differs between calls.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideModuleInstanceFactory implements Factory<ScreenHost> {
  private final ScreenHost moduleHost;

  public ProvideModuleInstanceFactory(ScreenHost moduleHost) {
    this.moduleHost = moduleHost;
  }

  @Override
  public ScreenHost get() {
    return provideModuleInstance(moduleHost);
  }

  public static ScreenHost provideModuleInstance(ScreenHost moduleHost) {
    moduleHost.self();
    return Preconditions.checkNotNull(moduleHost, "Cannot return null from a non-@Nullable @Provides method");
  }
}
