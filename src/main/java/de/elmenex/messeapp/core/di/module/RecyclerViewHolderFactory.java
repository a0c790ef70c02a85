/*
 * Provides an ItemClickListener for the current page by passing the resolved PageItem to
 * ListItemTypeResolver.asCellRenderer.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.module.android.listengine.recycler.RecyclerTouchHandler.ItemClickListener;

import androidx.annotation.Nullable;

import javax.inject.Provider;

public final class RecyclerViewHolderFactory implements Factory<ItemClickListener<?>> {
  private final ListItemTypeResolver resolver;

  /**
   * Queried on every get() rather than once at construction, so the listener is derived from the
   * item current at injection time.
   */
  private final Provider<PageItem> pageItemProvider;

  public RecyclerViewHolderFactory(ListItemTypeResolver resolver,
      Provider<PageItem> pageItemProvider) {
    this.resolver = resolver;
    this.pageItemProvider = pageItemProvider;
  }

  @Override
  @Nullable
  public ItemClickListener<?> get() {
    return proxyProvideRecyclerViewHolder(resolver, pageItemProvider.get());
  }

  public static RecyclerViewHolderFactory create(ListItemTypeResolver resolver,
      Provider<PageItem> pageItemProvider) {
    return new RecyclerViewHolderFactory(resolver, pageItemProvider);
  }

  @Nullable
  public static ItemClickListener<?> proxyProvideRecyclerViewHolder(ListItemTypeResolver instance,
      PageItem pageItem) {
    // The resolver's answer is returned unchecked; null is a valid result here and must be handled
    // wherever the listener is injected.
    return instance.asCellRenderer(pageItem);
  }
}
