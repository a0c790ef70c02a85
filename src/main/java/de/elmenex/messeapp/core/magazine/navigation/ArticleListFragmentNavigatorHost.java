/*
 * Injectable class whose constructor receives an ArticleListFragmentNavigator provider and keeps
 * no state.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import javax.inject.Inject;
import javax.inject.Provider;

public class ArticleListFragmentNavigatorHost {

    @Inject
    ArticleListFragmentNavigatorHost(Provider<ArticleListFragmentNavigator> listNavigator) {
    }
}
