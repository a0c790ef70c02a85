/*
 * Factory that makes an ArticleListFragmentNavigatorHost on each get call, handing its stored
 * navigator provider to the constructor. create wraps a provider in a factory, and newInstance
 * builds a host directly from a given provider.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleListFragmentNavigatorHost_Factory implements Factory<ArticleListFragmentNavigatorHost> {
  private final Provider<ArticleListFragmentNavigator> provider;

  public ArticleListFragmentNavigatorHost_Factory(Provider<ArticleListFragmentNavigator> provider) {  
    this.provider = provider;
  }

  @Override
  public ArticleListFragmentNavigatorHost get() {  
    return newInstance(provider);
  }

  public static ArticleListFragmentNavigatorHost_Factory create(
      Provider<ArticleListFragmentNavigator> provider) {  
    return new ArticleListFragmentNavigatorHost_Factory(provider);
  }

  public static ArticleListFragmentNavigatorHost newInstance(
      Provider<ArticleListFragmentNavigator> provider) {  
    return new ArticleListFragmentNavigatorHost(provider);
  }
}
