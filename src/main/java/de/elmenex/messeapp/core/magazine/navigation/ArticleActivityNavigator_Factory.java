/*
 * Factory with no dependencies: create returns a single shared instance held in a nested holder
 * class, while get and newInstance build a new navigator on every call.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import dagger.internal.Factory;

public final class ArticleActivityNavigator_Factory implements Factory<ArticleActivityNavigator> {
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
