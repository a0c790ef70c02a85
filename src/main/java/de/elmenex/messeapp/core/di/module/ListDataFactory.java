/*
 * Provides the FavoriteActionHandler by resolving the PageManager and passing it to
 * AppModule.provideCellManager; nothing is cached here, so every get() calls the module again and
 * yields whatever instance it returns.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler;

import javax.inject.Provider;

public final class ListDataFactory implements Factory<FavoriteActionHandler> {
  private final AppModule module;

  private final Provider<PageManager> pageManagerProvider;

  public ListDataFactory(AppModule module, Provider<PageManager> pageManagerProvider) {
    this.module = module;
    this.pageManagerProvider = pageManagerProvider;
  }

  @Override
  public FavoriteActionHandler get() {
    return proxyProvideListData(module, pageManagerProvider.get());
  }

  public static ListDataFactory create(AppModule module,
      Provider<PageManager> pageManagerProvider) {
    return new ListDataFactory(module, pageManagerProvider);
  }

  public static FavoriteActionHandler proxyProvideListData(AppModule instance,
      PageManager pageManager) {
    // A null handler from the module stops injection with a NullPointerException rather than
    // passing null on to the consumer.
    return Preconditions.checkNotNull(instance.provideCellManager(pageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
