/*
 * Supplies the String from AppModule.provideStoragePath. get and checkedProvide share one null
 * check, so a null path raises a NullPointerException at the point of injection rather than later.
 */
package de.elmenex.messeapp.core.di.module;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class ProvideComponentStringFactory implements Factory<String> {
  private final AppModule module;

  public ProvideComponentStringFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return checkedProvide(module);
  }

  public static ProvideComponentStringFactory create(AppModule module) {
    return new ProvideComponentStringFactory(module);
  }

  public static String checkedProvide(AppModule module) {
    return checkNotNull(module.provideStoragePath(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
