/*
 * Supplies NewsDetailPresenterBuilder instances for dependency injection: every get() call creates
 * a new builder around the same stored presenter provider, so each builder makes its own
 * presenters.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailPresenterBuilderFactory implements Factory<NewsDetailPresenterBuilder> {
  private final Provider<NewsDetailPresenter> provider;

  public NewsDetailPresenterBuilderFactory(Provider<NewsDetailPresenter> provider) {
    this.provider = provider;
  }

  public static NewsDetailPresenterBuilderFactory create(Provider<NewsDetailPresenter> provider) {
    return new NewsDetailPresenterBuilderFactory(provider);
  }

  public static NewsDetailPresenterBuilder newInstance(Provider<NewsDetailPresenter> provider) {
    return new NewsDetailPresenterBuilder(provider);
  }

  @Override
  public NewsDetailPresenterBuilder get() {
    return newInstance(provider);
  }
}
