/*
 * Collects the arguments for opening the article pager in a Bundle: the selected article id and
 * the ordered id list to page through. build hands that Bundle to a navigator from the provider.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import android.os.Bundle;

import de.elmenex.messeapp.core.magazine.activity.ArticlePagerActivity;

import javax.inject.Inject;
import javax.inject.Provider;

public class ArticleActivityBuilder {

    private Provider<ArticleActivityNavigator> activityProvider;

    private Bundle arguments;

    @Inject
    ArticleActivityBuilder(Provider<ArticleActivityNavigator> provider) {
        this.activityProvider = provider;
        arguments = new Bundle();
    }

    public ArticleActivityNavigator build() {
        // A navigator is fetched from the provider on each build call, and the same arguments
        // Bundle is handed to every one.
        ArticleActivityNavigator page = this.activityProvider.get();

        page.setExtras(arguments);

        return page;
    }

    public ArticleActivityBuilder setSectionIds(String... ids) {
        // The pager activity's extra keys are used, so these values reach it under the names it
        // defines.
        arguments.putStringArray(ArticlePagerActivity.EXTRA_ARTICLE_IDS, ids);
        return this;
    }

    public ArticleActivityBuilder setId(String id) {
        arguments.putString(ArticlePagerActivity.EXTRA_SELECTED_ARTICLE_ID , id);
        return this;
    }

}
