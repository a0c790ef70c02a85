/*
 * Creates a CategoryBuilder for dependency injection on each get(), handing it the CategoryList
 * provider itself, so this factory creates no page of its own.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryListPresenterFactory implements Factory<CategoryBuilder> {
  private final Provider<CategoryList> categoryListProvider;

  public CategoryListPresenterFactory(Provider<CategoryList> categoryListProvider) {
    this.categoryListProvider = categoryListProvider;
  }

  public static CategoryListPresenterFactory create(Provider<CategoryList> categoryListProvider) {
    return new CategoryListPresenterFactory(categoryListProvider);
  }

  public static CategoryBuilder newInstance(Provider<CategoryList> categoryListProvider) {
    return new CategoryBuilder(categoryListProvider);
  }

  @Override
  public CategoryBuilder get() {
    return newInstance(categoryListProvider);
  }
}
