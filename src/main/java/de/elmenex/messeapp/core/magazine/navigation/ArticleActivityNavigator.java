/*
 * Page item that opens ArticleActivity_ and reports null as its tracking key; the open action is
 * tracked by ArticleRowBinder instead.
 */
package de.elmenex.messeapp.core.magazine.navigation;

import de.elmenex.messeapp.core.pageitem2.ActivityPageItem;
import de.elmenex.messeapp.core.magazine.activity.ArticleActivity_;

import javax.inject.Inject;

public class ArticleActivityNavigator extends ActivityPageItem {

    @Inject
    ArticleActivityNavigator() {
        setActivityClass2(ArticleActivity_.class);
    }

    @Override
    protected String getTrackingKey() {
        return null;
    }
}
