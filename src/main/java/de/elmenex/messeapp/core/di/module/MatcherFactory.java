/*
 * Supplies a StringListProvider from AppModule.provideEmptyMatchSource. get routes through the
 * static checkedProvide, so a null from the module surfaces as a NullPointerException instead of
 * being handed on to the caller.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.match.StringListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatcherFactory implements Factory<StringListProvider> {
  private final AppModule module;

  public MatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StringListProvider get() {
    return checkedProvide(module);
  }

  public static MatcherFactory create(AppModule module) {
    return new MatcherFactory(module);
  }

  public static StringListProvider checkedProvide(AppModule module) {
    return Preconditions.checkNotNull(module.provideEmptyMatchSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
