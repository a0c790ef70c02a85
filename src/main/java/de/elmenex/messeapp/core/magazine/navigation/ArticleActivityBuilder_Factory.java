/*
 * Dagger factory that makes a new ArticleActivityBuilder on each get call, handing over the
 * navigator provider itself. This lets each builder obtain its own navigator whenever build is
 * called.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleActivityBuilder_Factory implements Factory<ArticleActivityBuilder> {
  private final Provider<ArticleActivityNavigator> provider;

  public ArticleActivityBuilder_Factory(Provider<ArticleActivityNavigator> provider) {  
    this.provider = provider;
  }

  @Override
  public ArticleActivityBuilder get() {  
    return newInstance(provider);
  }

  public static ArticleActivityBuilder_Factory create(Provider<ArticleActivityNavigator> provider) {  
    return new ArticleActivityBuilder_Factory(provider);
  }

  public static ArticleActivityBuilder newInstance(Provider<ArticleActivityNavigator> provider) {  
    return new ArticleActivityBuilder(provider);
  }
}
