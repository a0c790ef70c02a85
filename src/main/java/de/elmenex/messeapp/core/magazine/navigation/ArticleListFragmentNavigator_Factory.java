/*
 * Factory with no dependencies: create returns one shared instance from a nested holder class,
 * while get and newInstance build a new ArticleListFragmentNavigator on every call.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import dagger.internal.Factory;

public final class ArticleListFragmentNavigator_Factory implements Factory<ArticleListFragmentNavigator> {
  @Override
  public ArticleListFragmentNavigator get() {  
    return newInstance();
  }

  public static ArticleListFragmentNavigator_Factory create() {  
    return InstanceHolder.INSTANCE;
  }

  public static ArticleListFragmentNavigator newInstance() {  
    return new ArticleListFragmentNavigator();
  }

  private static final class InstanceHolder {
    private static final ArticleListFragmentNavigator_Factory INSTANCE = new ArticleListFragmentNavigator_Factory();
  }
}
