/*
 * Fluent builder for ArticleListPresenter: it stores edition ids and the favorites flag, obtains a
 * presenter through the parent build, and copies both settings onto it. Settings changed after
 * build do not reach a presenter that was already built.
 */
package de.elmenex.messeapp.core.article.list;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class ArticleListPresenterBuilder extends ListPageBuilder<ArticleListPresenterBuilder, ArticleListPresenter> {

    private String[] editionIds;

    private boolean favoritesOnly;

    @Inject
    ArticleListPresenterBuilder(Provider<ArticleListPresenter> page) {
        super(page);
    }

    @NonNull
    @Override
    public ArticleListPresenter build() {
        ArticleListPresenter listFragmentImpl = super.build();
        listFragmentImpl.setEditionIds(editionIds);
        listFragmentImpl.setFavoritesOnly(favoritesOnly);

        return listFragmentImpl;
    }

    public ArticleListPresenterBuilder setEditionIds(String... editionIds) {
        // Varargs ids go through AppUtils.toArray before they are stored.
        this.editionIds = AppUtils.toArray(String.class, editionIds);
        return this;
    }

    public ArticleListPresenterBuilder setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
        return this;
    }
}
