/*
 * Dagger factory for ArticleListPresenter: each get call pulls current values from the page
 * manager and app settings providers and builds a new presenter from them. create wraps the two
 * providers in a factory, while newInstance builds a presenter directly from given values without
 * any provider.
 */
package de.elmenex.messeapp.core.article.list;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class ArticleListPresenter_Factory implements Factory<ArticleListPresenter> {
  private final Provider<PageManager> databaseProvider;

  private final Provider<AppSettings> navigatorProvider;

  public ArticleListPresenter_Factory(Provider<PageManager> databaseProvider,
      Provider<AppSettings> navigatorProvider) {  
    this.databaseProvider = databaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ArticleListPresenter get() {  
    // Both providers are queried anew on every call, so each presenter receives whatever instances
    // they supply at that moment.
    return newInstance(databaseProvider.get(), navigatorProvider.get());
  }

  public static ArticleListPresenter_Factory create(Provider<PageManager> databaseProvider,
      Provider<AppSettings> navigatorProvider) {  
    return new ArticleListPresenter_Factory(databaseProvider, navigatorProvider);
  }

  public static ArticleListPresenter newInstance(PageManager database, AppSettings navigator) {  
    return new ArticleListPresenter(database, navigator);
  }
}
