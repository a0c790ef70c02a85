/*
 * Provides a DetailBlockManager built by DetailPageHolder.createDetailPage; its source is a holder
 * rather than a module, so each manager is tied to that holder's page item.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.detail.DetailBlockManager;

public final class DetailPageFactory implements Factory<DetailBlockManager<?>> {
  private final DetailPageHolder holder;

  public DetailPageFactory(DetailPageHolder holder) {
    this.holder = holder;
  }

  @Override
  public DetailBlockManager<?> get() {
    return proxyProvideDetailPage(holder);
  }

  public static DetailPageFactory create(DetailPageHolder holder) {
    return new DetailPageFactory(holder);
  }

  public static DetailBlockManager<?> proxyProvideDetailPage(DetailPageHolder instance) {
    // A page item that is not a BaseDetailFragment makes createDetailPage throw
    // IllegalStateException before the null check is reached.
    return Preconditions.checkNotNull(instance.createDetailPage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
