/*
 * Supplies the String produced by NetworkModule.buildBackendUrl. get delegates to checkedProvide,
 * which throws a NullPointerException with the fixed message if the module returns null; nothing
 * is cached between calls.
 */
package de.elmenex.messeapp.core.di.module;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class ProvideAppStringFactory implements Factory<String> {
  private final NetworkModule module;

  public ProvideAppStringFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return checkedProvide(module);
  }

  public static ProvideAppStringFactory create(NetworkModule module) {
    return new ProvideAppStringFactory(module);
  }

  public static String checkedProvide(NetworkModule module) {
    return checkNotNull(module.buildBackendUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
