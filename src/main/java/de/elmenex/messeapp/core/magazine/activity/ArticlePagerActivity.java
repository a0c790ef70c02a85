/*
 * Pages through a set of magazine articles, one fragment per article. The intent names the
 * articles to show and the one to open first. afterViews2 loads and sorts those articles from
 * Realm, finds the selected one's position, swaps the frame container for the pager and attaches
 * an adapter. The adapter builds each page on demand from a local file URL that carries the
 * article's favorite flag.
 */
package de.elmenex.messeapp.core.magazine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.magazine.fragments.ArticleFragmentImpl;
import de.elmenex.messeapp.core.article.list.ArticleSortComparator;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_article")
public class ArticlePagerActivity
        extends BaseDrawerActivity
        implements ViewPager.OnPageChangeListener
{
    /**
     * Intent extra keys read by afterViews2: the id of the article to open first and the ids of
     * every article to page through.
     */
    public static String EXTRA_SELECTED_ARTICLE_ID = "selectedArticleId";
    public static String EXTRA_ARTICLE_IDS = "articleIds";

    @ViewById(resName = "frame_container")
    FrameLayout frameContainer;
    @ViewById(resName = "pager")
    ViewPager pager;

    private List<Article> articles;
    /**
     * Position of the selected article in the sorted list. It stays 0 when no id matches.
     */
    private int currentIndex;

    @Override
    public int getContentViewId() {
        return ViewIds.frame_container;
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @NonNull
    private String buildFileUrl(Article article) {
        String baseUri = "file://" + article.getEdition().getFolderPath();
        // append favorite & read information
        ArticleManager.Builder managerBuilder = ArticleManager.builder();
        managerBuilder.setRealm(realm);
        managerBuilder.setCacheRealm(topicRealm);
        ArticleManager artMan = managerBuilder.build();


        try {
            return baseUri + "/" + article.getFileName() + "?read=true&fav=" + artMan.store(article).isFavorite();
        } finally {
            if (artMan != null) {
                artMan.close();

            }
        }
    }

    private void loadArticles(String selectedArticleId, String[] articleIds) {
        RealmQuery<Article> query = realm.where(Article.class);
        query.in("realmId", articleIds);
        RealmResults<Article> articles = query.findAll();
        // Copies the query results into a mutable list so that Collections.sort can reorder them.
        this.articles = new ArrayList<>(articles);

        // Pager positions follow this order, so the selected index is searched only after sorting.
        Collections.sort(this.articles, new ArticleSortComparator());

        for (int i = 0; i < this.articles.size(); i++) {
            Article article = this.articles.get(i);
            // The first matching id wins.
            if (article.getRealmId().equals(selectedArticleId)) {
                currentIndex = i;
                break;
            }
        }
    }

    @Override
    protected void afterViews2() {
        super.afterViews2();

        Bundle extras = getIntent().getExtras();

        String selectedArticleId = extras.getString(EXTRA_SELECTED_ARTICLE_ID);
        String[] articleIds = extras.getStringArray(EXTRA_ARTICLE_IDS);
        loadArticles(selectedArticleId, articleIds);

        // The pager takes the place of the frame container for the rest of this screen.
        pager.setVisibility(View.VISIBLE);
        frameContainer.setVisibility(View.GONE);

        ArticlePagerAdapter pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Keeps one page built on each side of the visible one.
        pager.setOffscreenPageLimit(1);
        // afterViews2 runs after every setContentView, so clearing first stops this activity from
        // being added as a listener twice.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(this);
        // Runs only after the adapter is set, so the pager opens on the selected article.
        pager.setCurrentItem(currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onSessionChanged(BaseFragment fragment) {

    }

    private class ArticlePagerAdapter extends FragmentStatePagerAdapter
    {
        public ArticlePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_NONE, each data change makes the pager drop all its pages and rebuild
            // them through getItem.
            return POSITION_NONE;
        }

        /**
         * Called by the adapter for each position the pager needs. It builds a fragment from the
         * article's id and its file URL.
         */
        @Override
        public Fragment getItem(int position) {
            Log.d("getItem", "" + position);
            Article article = articles.get(position);
            String articleUrl = buildFileUrl(article);

            ArticleFragmentImpl.ArticleFragmentBuilder builder = ArticleFragmentImpl.builder();

            builder.setArticleId(article.getId());

            builder.setArticleUrl(articleUrl);

            ArticleFragmentImpl fragment = builder.build();

            return fragment;
        }
    }
}
