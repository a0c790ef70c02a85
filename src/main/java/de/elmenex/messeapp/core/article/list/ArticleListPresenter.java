/*
 * Presents magazine articles as a paged list page backed by a Realm result list. The list's query
 * is narrowed either to the user's favorite articles or to a set of edition ids, and the sorted
 * results go to the list engine. clearItems must run before loading, binding or counting, because
 * it creates the result list and the row binder that the other methods use; close releases that
 * list. loadMoreItems builds a query config from the search text, the search fields and the
 * edition filter. It then re-sorts the results, hands their ids to the row binder for later
 * article paging, and marks the list as fully loaded.
 */
package de.elmenex.messeapp.core.article.list;

import app.util.StringUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.listengine.api.ItemCounter;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class ArticleListPresenter extends ListPage<Article> {

    /**
     * Edition ids that restrict the list outside favorites mode; null or an empty array means no
     * edition restriction at all.
     */
    private String[] editionIds;

    /**
     * When true, only favorite articles are queried, edition ids are ignored, the title shows a
     * count and paging is off.
     */
    private boolean favoritesOnly;

    private ArticleRowBinder rowBinder;

    private RealmResultsList<Article, ArticleManager> listController;

    /**
     * Set once a query has delivered its results so hasMoreItems stops asking for data; clearItems
     * resets it to false.
     */
    private boolean allLoaded;

    @Inject
    ArticleListPresenter(PageManager database, AppSettings navigator) {
        super(database, navigator);
    }

    /**
     * Builds the query modifier shared by list and count queries, and favorites mode takes
     * precedence over edition ids. Favorite ids are read from the result list's background realm,
     * so listController must be open when the modifier runs. With zero favorites it returns null
     * in place of the query instead of adding an in-filter.
     */
    private io.reactivex.functions.Function<RealmQuery<Article>, RealmQuery<Article>> createEditionFilter() {
        return query -> {

            // Favoriten filtern
            if (favoritesOnly) {
                String[] favorites = UserContentUtils.getFavoriteIds(listController
                        .getBackgroundRealm(), UserContentType.ARTICLE);
                if (favorites.length > 0) {
                    query.in("realmId", favorites);
                } else {
                    return null;
                }
                // Nach Ausgaben filtern
            } else if (editionIds != null && editionIds.length > 0) {
                // Matches on the realmId of each article's linked edition, not on the article's
                // own id.
                query.in(ListUtils.joinPath("edition", "realmId"), editionIds);
            }

            return query;
        };
    }

    // Checks whether any article exists for the selected editions
    private boolean hasArticles(){
        // Uses the list's realm with only the edition filter, ignoring search text and favorites,
        // so the answer means "do these editions hold any article at all".
        RealmQuery<Article> query = getListAdapter().getRealm().where(Article.class);
        if (editionIds != null && editionIds.length > 0) {
            query.in(ListUtils.joinPath("edition", "realmId"), editionIds);
        }

        return query.findFirst() != null;
    }

    /**
     * Search text is matched against these fields, including the realmId of linked tags; a new set
     * is built on each call.
     */
    private Set<String> createSearchFields() {
        Set<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("title");
        fields.add(ListUtils.joinPath("tags", "realmId"));
        return fields;
    }

    @Override
    public void setItemCounter(ItemCounter recyclerViewAdapter) {
        // Section headers use the upper-cased first character of each item's sort name, so every
        // sort name must be non-empty for charAt(0) to succeed.
        listController.decorate(recyclerViewAdapter, item -> String.valueOf(item.getSortName().charAt(0)).toUpperCase());
    }

    @Override
    public int getLayoutRes(Class<? extends Article> itemClass) {
        return rowBinder.getLayoutId();
    }

    @Override
    protected RealmResultsList<Article, ArticleManager> getListAdapter() {
        return listController;
    }

    @Override
    protected String getTrackingKey() {
        // Only the favorites list has a tracking key, filled into the favorite-list template with
        // the content type "article"; the plain list returns null.
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "article");
        }
        return null;
    }

    @Override
    public String getNoDataMessage() {
        // Three cases: favorites mode gets the favorites text. If the editions hold articles, the
        // list is empty only through filtering, so the normal empty text is used. With no articles
        // at all, the PDF-only text is shown.
        if (favoritesOnly){
            return AppUtils.getString(StringResourceIds.magazine_empty_list_article_favorites);
        }

        if (this.hasArticles()) {
            return AppUtils.getString(StringResourceIds.magazine_empty_list_article);
        }

        return AppUtils.getString(StringResourceIds.magazine_pdf_only_report);
    }

    @Override
    public String getTitle() {
        String title = super.getTitle();
        if (!favoritesOnly) {
            return title;
        }

        // getSortOrder returns the number of matching favorites here, e.g. 3 gives "Title (3)"; a
        // count of 0 leaves the title unchanged.
        long count = getSortOrder();
        if (count > 0) {
            return title + " (" + count + ")";
        }

        return title;
    }

    @Override
    public void clearItems() {
        // Creates and opens a fresh result list; resetting allLoaded lets hasMoreItems request
        // data again.
        listController = new RealmResultsList<>(Article.class);
        listController.open(ArticleManager.builder());
        allLoaded = false;

        // The binder gets the page manager and the list's ArticleManager handle, which it needs
        // for read and favorite state and for opening articles.
        rowBinder = new ArticleRowBinder(listConfig, listController.getHandle());
    }

    @Override
    public void close() {
        listController.close();
    }

    @Override
    public void bindView(View view, Article item) {
        rowBinder.bind(view, item);
    }

    @Override
    public void onItemClick(View view, Article item) {
        rowBinder.openArticle(view, item);
    }

    void setEditionIds(String[] editionIds) {
        this.editionIds = editionIds;
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    @Override
    public void loadMoreItems(final app.listengine.api.ListEngine.ListCallback<Article> listCallback, @Nullable String searchText) {

        // The query orders by orderKey ascending before the in-memory sort below is applied.
        SortSpec sorting = new SortSpec(new String[]{"orderKey"}, new Sort[]{Sort.ASCENDING});

        // Create query params
        final QueryConfig<Article> config = new QueryConfig<>();
        config.searchText = searchText;
        config.searchFields = createSearchFields();
        config.queryModifier = createEditionFilter();
        config.ordering = sorting;


        // Load data
        listController.executeQuery(result1 -> {

            // Sorting the results
            ArrayList<Article> result = new ArrayList<>(result1);
            // Copies into a mutable list so it can be sorted in memory: entries whose isRangeOpen
            // is true come first, and each group is ordered by id.
            Collections.sort(result, new ArticleSortComparator());

            // Ids are stored before the callback, so a tap on any delivered row can pass the whole
            // ordered id list on.
            rowBinder.rememberIds(result);
            allLoaded = true;
            listCallback.onItemsLoaded(result);
        }, config);
    }

    /**
     * Counts articles matching the current filter, without search text. If no list is open, one is
     * opened through clearItems just for counting, then closed and the field set back to null.
     */
    @Override
    public int getSortOrder() {
        boolean shouldClose = false;

        if (this.listController == null) {
            this.clearItems();
            shouldClose = true;
        }

        int count = listController.countQuery(null, createSearchFields(), createEditionFilter());

        if (shouldClose) {
            close();
            this.listController = null;
        }

        return count;
    }

    @Override
    public boolean hasMoreItems() {
        // Paging is offered only outside favorites mode, before the first load, and while the
        // editions hold at least one article.
        return !favoritesOnly && !allLoaded && hasArticles();
    }
}
