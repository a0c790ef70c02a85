package de.elmenex.messeapp.core.magazine.navigation;

import c.a.c_2;

import javax.inject.Provider;

/**
 * Makes article activity builders, each with its own argument Bundle.
 */
public final class ArticleActivityBuilder_Factory implements c_2<ArticleActivityBuilder> {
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
