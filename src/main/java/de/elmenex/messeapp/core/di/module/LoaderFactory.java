/*
 * Supplies a PageManager by delegating to AppModule.provideListLoader. Both get and the static
 * checkedProvide go through the same null check, so a null from the module becomes a
 * NullPointerException carrying the fixed message.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.injection.PageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoaderFactory implements Factory<PageManager> {
  private final AppModule module;

  public LoaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PageManager get() {
    return checkedProvide(module);
  }

  public static LoaderFactory create(AppModule module) {
    return new LoaderFactory(module);
  }

  public static PageManager checkedProvide(AppModule module) {
    return Preconditions.checkNotNull(module.provideListLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
