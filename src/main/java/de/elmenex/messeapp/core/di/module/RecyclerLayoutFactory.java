/*
 * Provides a QueryListener for the current page: get() resolves the PageItem and returns whatever
 * ListItemTypeResolver.asRecyclerCell gives for it.
 */
package de.elmenex.messeapp.core.di.module;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.module.android.listengine.recycler.QueryListener;

import androidx.annotation.Nullable;

import javax.inject.Provider;

public final class RecyclerLayoutFactory implements Factory<QueryListener> {
  private final ListItemTypeResolver resolver;

  /**
   * Called on each get(), so the listener always matches the item the provider returns at that
   * moment.
   */
  private final Provider<PageItem> pageItemProvider;

  public RecyclerLayoutFactory(ListItemTypeResolver resolver,
      Provider<PageItem> pageItemProvider) {
    this.resolver = resolver;
    this.pageItemProvider = pageItemProvider;
  }

  @Override
  @Nullable
  public QueryListener get() {
    return proxyProvideRecyclerLayout(resolver, pageItemProvider.get());
  }

  public static RecyclerLayoutFactory create(ListItemTypeResolver resolver,
      Provider<PageItem> pageItemProvider) {
    return new RecyclerLayoutFactory(resolver, pageItemProvider);
  }

  @Nullable
  public static QueryListener proxyProvideRecyclerLayout(ListItemTypeResolver instance,
      PageItem pageItem) {
    // Unlike ItemBindingFactory, this result is not null-checked, so an item the resolver gives no
    // listener for injects null into the @Nullable site.
    return instance.asRecyclerCell(pageItem);
  }
}
