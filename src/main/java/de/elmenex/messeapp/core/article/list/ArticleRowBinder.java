/*
 * Fills an article row and opens an article from a row. bind writes title and subtitle, colors the
 * marker strip, and asks the ArticleManager for the article's ScheduleEntry. Unread entries render
 * in bold, and the favorite icon shows when the entry reports an open range. rememberIds stores
 * the ids of the loaded list so openArticle can pass them, with the tapped id, to the article
 * pager.
 */
package de.elmenex.messeapp.core.article.list;

import app.util.StringUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.magazine.navigation.ArticleActivityBuilder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ArticleRowBinder {

    private PageManager database;

    private ArticleManager articleStates;

    /**
     * Ordered realmIds of the last loaded list; null until rememberIds has run.
     */
    private String[] sectionIds;


    public ArticleRowBinder(PageManager database, ArticleManager articleStates) {
        this.database = database;
        this.articleStates = articleStates;
    }

    public void bind(View view, Article article) {

        TextView title = view.findViewById(ViewIds.title);
        TextView subTitle = view.findViewById(ViewIds.subtitle);
        View favoriteStatusIcon = view.findViewById(ViewIds.favorite_status);
        View markerView = view.findViewById(ViewIds.maintopic_marker);

        title.setText(article.getTitle());
        subTitle.setText(article.getSubtitle());

        // A blank color falls back to transparent, so a reused row view does not keep the previous
        // row's marker. A non-blank value must be a format Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if (!StringUtils.isBlank(article.getMarkerColor())) {
            markerView.setBackgroundColor(Color.parseColor(article.getMarkerColor()));
        } else {
            markerView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Switch visibility of favorite star
        ScheduleEntry entry = articleStates.store(article);
        // Read state only switches the font weight of title and subtitle, both set together.
        if (entry.isRead()) {
            title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            subTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            title.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            subTitle.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        }

        if (entry.isRangeOpen()) {
            favoriteStatusIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteStatusIcon.setVisibility(View.GONE);
        }
    }

    public int getLayoutId() {
        return LayoutIds.item_article;
    }

    public void openArticle(View view, Article article) {
        // The open action is tracked, keyed by the article's realmId, before the page is
        // displayed.
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE,
                "openArticle", article.getRealmId());

        ArticleActivityBuilder builder = database.createArticleActivityPageItem();
        builder.setId(article.getRealmId());
        // Before the first load this passes null as the id list, since sectionIds is still unset.
        builder.setSectionIds(sectionIds);
        builder.build().displayPage();
    }

    public void rememberIds(List<Article> articles) {
        // Maps each article to its realmId in list order, e.g. three loaded articles give a
        // three-element array in the same order. blockingGet returns at once because the source is
        // an in-memory list with no scheduler.
        sectionIds = new ArrayList<>(Observable.fromIterable(articles)
                .map(Article::getRealmId)
                .toList().blockingGet()).toArray(new String[articles.size()]);
    }
}
