/*
 * Resolves a PageManager from the provider on each get call and wraps it in a new PageItemBubbler.
 */
package de.elmenex.messeapp.core.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageFactory implements Factory<PageItemBubbler> {

  private final Provider<PageManager> provider;

  public PageFactory(Provider<PageManager> provider) {

    this.provider = provider;
  }

  @Override
  public PageItemBubbler get() {
    // Resolved on each call, so the provider's own scope decides whether bubblers share one
    // manager.
    return newInstance(provider.get());
  }

  public static PageFactory create(Provider<PageManager> provider) {
    return new PageFactory(provider);
  }

  public static PageItemBubbler newInstance(PageManager pageManager) {
    return new PageItemBubbler(pageManager);
  }
}
