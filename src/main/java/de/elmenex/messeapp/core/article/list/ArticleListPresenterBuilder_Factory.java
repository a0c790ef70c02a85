/*
 * Dagger factory that makes a new ArticleListPresenterBuilder on each get call, passing the
 * presenter provider itself rather than a presenter. Each builder can therefore obtain presenters
 * on demand through its own build calls.
 */
package de.elmenex.messeapp.core.article.list;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleListPresenterBuilder_Factory implements Factory<ArticleListPresenterBuilder> {
  private final Provider<ArticleListPresenter> provider;

  public ArticleListPresenterBuilder_Factory(Provider<ArticleListPresenter> provider) {  
    this.provider = provider;
  }

  @Override
  public ArticleListPresenterBuilder get() {  
    return newInstance(provider);
  }

  public static ArticleListPresenterBuilder_Factory create(Provider<ArticleListPresenter> provider) {  
    return new ArticleListPresenterBuilder_Factory(provider);
  }

  public static ArticleListPresenterBuilder newInstance(Provider<ArticleListPresenter> provider) {  
    return new ArticleListPresenterBuilder(provider);
  }
}
