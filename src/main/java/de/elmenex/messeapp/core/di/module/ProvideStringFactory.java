/*
 * Supplies the String produced by NetworkModule.buildS3Url. get and checkedProvide share one path,
 * and a null from the module raises NullPointerException with the fixed message; nothing is
 * cached.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStringFactory implements Factory<String> {
  private final NetworkModule module;

  public ProvideStringFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return checkedProvide(module);
  }

  public static ProvideStringFactory create(NetworkModule module) {
    return new ProvideStringFactory(module);
  }

  public static String checkedProvide(NetworkModule module) {
    return Preconditions.checkNotNull(module.buildS3Url(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
