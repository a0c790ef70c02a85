package de.elmenex.messeapp.core.detail;

import c.a.c_2;

import javax.inject.Provider;

/**
 * Creates NewsDetailPresenterBuilder instances from a presenter provider.
 */
public final class NewsDetailPresenterBuilderFactory implements c_2<NewsDetailPresenterBuilder> {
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
