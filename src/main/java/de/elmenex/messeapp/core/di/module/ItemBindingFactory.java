/*
 * Provides a ListEngine for the current page: get() resolves the PageItem from its provider and
 * asks ListItemTypeResolver.asListEntity for the matching engine, throwing a NullPointerException
 * if the resolver returns none.
 */
package de.elmenex.messeapp.core.di.module;

import app.listengine.api.ListEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Provider;

public final class ItemBindingFactory implements Factory<ListEngine<?>> {
  private final ListItemTypeResolver resolver;

  private final Provider<PageItem> pageItemProvider;

  public ItemBindingFactory(ListItemTypeResolver resolver,
      Provider<PageItem> pageItemProvider) {
    this.resolver = resolver;
    this.pageItemProvider = pageItemProvider;
  }

  @Override
  public ListEngine<?> get() {
    // The PageItem is fetched anew on every get(), so each injection sees whatever item the
    // provider supplies at that moment.
    return proxyProvideItemBinding(resolver, pageItemProvider.get());
  }

  public static ItemBindingFactory create(ListItemTypeResolver resolver,
      Provider<PageItem> pageItemProvider) {
    return new ItemBindingFactory(resolver, pageItemProvider);
  }

  public static ListEngine<?> proxyProvideItemBinding(ListItemTypeResolver instance,
      PageItem pageItem) {
    return Preconditions.checkNotNull(instance.asListEntity(pageItem), "Cannot return null from a non-@Nullable @Provides method");
  }
}
