/*
 * Provides an ItemMarker for the current page by resolving the PageItem and asking
 * ListItemTypeResolver.asCellBinder for one.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.module.android.listengine.recycler.RecyclerTouchHandler.ItemMarker;

import androidx.annotation.Nullable;

import javax.inject.Provider;

public final class RecyclerAdapterFactory implements Factory<ItemMarker<?>> {
  private final ListItemTypeResolver resolver;

  private final Provider<PageItem> pageItemProvider;

  public RecyclerAdapterFactory(ListItemTypeResolver resolver,
      Provider<PageItem> pageItemProvider) {
    this.resolver = resolver;
    this.pageItemProvider = pageItemProvider;
  }

  @Override
  @Nullable
  public ItemMarker<?> get() {
    return proxyProvideRecyclerAdapter(resolver, pageItemProvider.get());
  }

  public static RecyclerAdapterFactory create(ListItemTypeResolver resolver,
      Provider<PageItem> pageItemProvider) {
    return new RecyclerAdapterFactory(resolver, pageItemProvider);
  }

  @Nullable
  public static ItemMarker<?> proxyProvideRecyclerAdapter(ListItemTypeResolver instance,
      PageItem pageItem) {
    // There is no checkNotNull: when the resolver returns null for an item, that null reaches
    // injection sites, as the @Nullable annotations allow, so consumers must handle a missing
    // marker.
    return instance.asCellBinder(pageItem);
  }
}
