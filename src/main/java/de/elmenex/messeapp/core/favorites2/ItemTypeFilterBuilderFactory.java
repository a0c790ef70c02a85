/*
 * Dagger Factory returning a new ItemTypeFilterBuilder on each get(), passing on the
 * GlobalSearchListPage Provider unresolved, so this factory creates no page.
 */
package de.elmenex.messeapp.core.favorites2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemTypeFilterBuilderFactory implements Factory<ItemTypeFilterBuilder> {
  private final Provider<GlobalSearchListPage> provider;

  public ItemTypeFilterBuilderFactory(Provider<GlobalSearchListPage> provider) {
    this.provider = provider;
  }

  @Override
  public ItemTypeFilterBuilder get() {
    return newInstance(provider);
  }

  /**
   * create only stores the provider for later get() calls.
   */
  public static ItemTypeFilterBuilderFactory create(Provider<GlobalSearchListPage> provider) {
    return new ItemTypeFilterBuilderFactory(provider);
  }

  public static ItemTypeFilterBuilder newInstance(Provider<GlobalSearchListPage> provider) {
    return new ItemTypeFilterBuilder(provider);
  }
}
