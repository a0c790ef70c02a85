/*
 * Hands the PageItem stored in a DetailPageHolder to injection sites, so components for a detail
 * page receive the same item the holder's DetailBlockManager is built from.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.injection.PageItem;

/**
 * Provide a page item in the detail page creation process
 */
public final class DetailPageItemFactory implements Factory<PageItem> {
  private final DetailPageHolder holder;

  public DetailPageItemFactory(DetailPageHolder holder) {
    this.holder = holder;
  }

  @Override
  public PageItem get() {
    return proxyProvideDetailPageItem(holder);
  }

  public static DetailPageItemFactory create(DetailPageHolder holder) {
    return new DetailPageItemFactory(holder);
  }

  public static PageItem proxyProvideDetailPageItem(DetailPageHolder instance) {
    // A holder created with a null item makes this throw a NullPointerException at injection time.
    return Preconditions.checkNotNull(instance.getItem(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
