/*
 * Orders articles so that those whose ScheduleEntry reports an open range come before the rest,
 * with ids deciding within each group. The entries come from an ArticleManager built on every
 * comparison from the current activity's content and user realms. With no current activity, only
 * the id order applies.
 */
package de.elmenex.messeapp.core.article.list;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;

import java.util.Comparator;

public class ArticleSortComparator implements Comparator<Article> {

    private boolean isSameFavoriteState(ArticleManager articleStates, Article one, Article two){
        ScheduleEntry entry1 = articleStates.store(one);
        ScheduleEntry entry2 = articleStates.store(two);

        return (!entry1.isRangeOpen() && !entry2.isRangeOpen()) ||
                (entry1.isRangeOpen() && entry2.isRangeOpen());
    }

    @Override
    public int compare(Article one, Article two) {
        // Comparing an article with itself skips the activity and state lookups.
        if(one == two){
            return 0;
        }

        BaseDrawerActivity activity = AppHolder.component.getCurrentActivity();
        if(activity == null){
            return one.getId().compareTo(two.getId());
        }

        ArticleManager.Builder builder = ArticleManager.builder();
        builder.setRealm(activity.getContentRealm());
        builder.setCacheRealm(activity.getUserRealm());
        ArticleManager articleStates = builder.build();

        // With equal states the ids decide; otherwise the first article's state alone decides,
        // e.g. open vs. not open returns -1 and not open vs. open returns 1.
        if(isSameFavoriteState(articleStates, one, two)){
            return one.getId().compareTo(two.getId());
        }

        ScheduleEntry entry = articleStates.store(one);
        if(entry.isRangeOpen()){
            return -1;
        }else{
            return 1;
        }

    }
}
