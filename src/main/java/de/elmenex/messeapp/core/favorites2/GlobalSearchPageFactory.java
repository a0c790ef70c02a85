/*
 * A Dagger Factory that builds GlobalSearchPage instances. On each get() it resolves a PageManager
 * and a FragmentNavigator from their providers and passes them to the page constructor. create()
 * wraps the two providers in a factory, and newInstance() takes dependencies that are already at
 * hand.
 */
package de.elmenex.messeapp.core.favorites2;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.fragments.FragmentNavigator;

import javax.inject.Provider;

public final class GlobalSearchPageFactory implements Factory<GlobalSearchPage> {
  private final Provider<PageManager> pageManagerProvider;

  private final Provider<FragmentNavigator> fragmentManagerProvider;

  public GlobalSearchPageFactory(Provider<PageManager> pageManagerProvider, Provider<FragmentNavigator> fragmentManagerProvider) {
    this.pageManagerProvider = pageManagerProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public GlobalSearchPage get() {
    // The providers are queried at call time rather than when the factory is built, so each page
    // receives whatever they return at that moment.
    return newInstance(pageManagerProvider.get(), fragmentManagerProvider.get());
  }

  public static GlobalSearchPageFactory create(Provider<PageManager> pageManagerProvider, Provider<FragmentNavigator> fragmentManagerProvider) {
    return new GlobalSearchPageFactory(pageManagerProvider, fragmentManagerProvider);
  }

  public static GlobalSearchPage newInstance(PageManager pageManager, FragmentNavigator fragmentManager) {
    return new GlobalSearchPage(pageManager, fragmentManager);
  }
}
