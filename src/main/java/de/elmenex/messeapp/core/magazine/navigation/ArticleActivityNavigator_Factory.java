package de.elmenex.messeapp.core.magazine.navigation;

import c.a.c_2;

/**
 * Stateless factory; create always hands out one shared instance, while get makes a new navigator
 * each call.
 */
public final class ArticleActivityNavigator_Factory implements c_2<ArticleActivityNavigator> {
  @Override
  public ArticleActivityNavigator get() {  
    return newInstance();
  }

  public static ArticleActivityNavigator_Factory create() {  
    return InstanceHolder.INSTANCE;
  }

  public static ArticleActivityNavigator newInstance() {  
    return new ArticleActivityNavigator();
  }

  private static final class InstanceHolder {
    private static final ArticleActivityNavigator_Factory INSTANCE = new ArticleActivityNavigator_Factory();
  }
}
