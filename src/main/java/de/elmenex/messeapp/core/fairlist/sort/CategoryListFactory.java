/*
 * Creates CategoryList pages for dependency injection, resolving the PageManager and AppSettings
 * providers on every get(), so each call yields a new page.
 */
package de.elmenex.messeapp.core.fairlist.sort;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class CategoryListFactory implements Factory<CategoryList> {
  /**
   * Supplies the PageManager passed as the page constructor's first argument.
   */
  private final Provider<PageManager> contextProvider;

  private final Provider<AppSettings> profileProvider;

  public CategoryListFactory(Provider<PageManager> contextProvider,
      Provider<AppSettings> profileProvider) {
    this.contextProvider = contextProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public CategoryList get() {
    return newInstance(contextProvider.get(), profileProvider.get());
  }

  public static CategoryListFactory create(Provider<PageManager> contextProvider,
      Provider<AppSettings> profileProvider) {
    return new CategoryListFactory(contextProvider, profileProvider);
  }

  public static CategoryList newInstance(PageManager context, AppSettings profile) {
    return new CategoryList(context, profile);
  }
}
