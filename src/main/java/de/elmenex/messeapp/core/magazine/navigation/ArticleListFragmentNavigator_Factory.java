package de.elmenex.messeapp.core.magazine.navigation;

import c.a.c_2;

/**
 * Stateless; create returns one shared instance, while get makes a new navigator each call.
 */
public final class ArticleListFragmentNavigator_Factory implements c_2<ArticleListFragmentNavigator> {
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
