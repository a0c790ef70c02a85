/*
 * Binds a NewsItem row with a title, a subtitle and an author-letter icon, shows unread items in
 * bold, and routes clicks by the item's news source type. Per-item state comes from the
 * ScheduleEntry that the repository's store returns. Its viewed flag drives the typeface, and its
 * range flag drives the favorite menu entry and the swipe action. Clicks and swipes write that
 * entry inside a transaction on the repository's source realm, so the next bind reflects the
 * change.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.view.IconView;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.realm.Realm;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class NewsItemBinder implements ListItemRenderer<NewsItem> {

    private NewsItemRepository newsRepository;
    private PageManager appComponent;

    public NewsItemBinder(PageManager appComponent, NewsItemRepository newsRepository) {
        this.appComponent = appComponent;
        this.newsRepository = newsRepository;
    }

    @Override
    public void bindView(@NonNull View view, NewsItem newsItem) {
        bindTexts(view, newsItem, false);
    }

    public void bindTexts (View rowView, NewsItem newsItem, boolean reverseStrike) {
        TextView subTitle = (TextView) rowView.findViewById(ViewIds.listitem_subtitle);
        TextView title = (TextView) rowView.findViewById(ViewIds.listitem_title);

        AppUtils.setTextOrHide(EventTextFormatter.newsSubtitle(newsItem), subTitle);
        title.setText(newsItem.getTitle());

        // Fetches the item's entry on every bind; its viewed flag picks normal or bold, so unread
        // news stands out until it is clicked.
        ScheduleEntry entry = newsRepository.store(newsItem);
        boolean markedAsRead = entry.isViewed();
        if (markedAsRead) {
            title.setTypeface(null, Typeface.NORMAL);
            subTitle.setTypeface(null, Typeface.NORMAL);
        }
        else {
            title.setTypeface(null, Typeface.BOLD);
            subTitle.setTypeface(null, Typeface.BOLD);
        }

        IconView listitemIcon = (IconView) rowView.findViewById(ViewIds.listitem_icon);
        // Items whose source realm id is among the configured hidden categories show no icon; all
        // others show the image URL together with a single letter.
        if (AppConfig.getInstance().hiddenCategories.contains(newsItem.getNewsSource().getRealmId())) {
            listitemIcon.setVisibility(View.GONE);
        } else {
            // An empty author string falls back to a blank character.
            char firstChar = newsItem.getAuthor().isEmpty() ? ' ' : newsItem.getAuthor().charAt(0);
            // A leading '#' is skipped: "#tech" yields 't', while "#" alone keeps '#'.
            if (firstChar == '#' && newsItem.getAuthor().length() > 1) {
                firstChar = newsItem.getAuthor().charAt(1);
            }
            listitemIcon.setLogoWithChar(newsItem.getImageUrl(), firstChar);
        }
    }

    @Override
    public int getLayoutRes() {
          return LayoutIds.item_news;
    }

    @Nullable
    @Override
    public Insets getItemDecoration() {
        // The default config is modified in place, so this relies on create returning a fresh
        // instance each time.
        Insets config = Insets.create();
        config.left = AppUtils.getDimensionPixelSize(DimenRes.list_divider_padding_news);
        return config;
    }

    public void onItemClick(@NonNull View view, NewsItem newsItem) {

        // The entry is marked viewed before any navigation, so on returning to the list the item
        // shows in normal weight.
        newsRepository.getSourceRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ScheduleEntry entry = newsRepository.store(newsItem);
                entry.setViewed(true);
            }
        });


        NewsSource.SourceType type = newsItem.getNewsSource().getType();
        // YouTube and Vimeo sources leave the app through a view intent, RSS opens an in-app page,
        // and every other type opens the details page by realm id.
        if (type == NewsSource.SourceType.YOUTUBE) {
            openExternalLink(newsItem, "youtube");
        }
        else if (type == NewsSource.SourceType.VIMEO) {
            openExternalLink(newsItem, "vimeo");
        }
        else if (type == NewsSource.SourceType.RSS) {
            boolean showShareButton = AppConfig.getInstance().showAgenda && AppConfig.getInstance().showProducts;
            // Only links starting with "http" count as online content. An http link while offline
            // gets a toast and no page, while a null or non-http link opens the page even offline.
            boolean hasURL = newsItem.getLink() != null && newsItem.getLink().startsWith("http");
            if (hasURL && !AppUtils.isOnline()) {
                AppUtils.showToast(StringResourceIds.cannot_display_online_content, Toast.LENGTH_LONG);
            }
            else {
                appComponent.createFeedbackPageItem().newNewsBuilder(newsItem).setShowShareButton(showShareButton).build().displayPage();
            }
        } else {
            appComponent.createNewsItemDetailsPageItem().setItemId(newsItem.getRealmId()).build().displayPage();
        }

    }

    public int addOptionMenu(EntryListBuilder entryListBuilder, NewsItem newsItem) {
        AppConfig appConfig = AppConfig.getInstance();
        // The favorite entry is added only with the contact form off and exhibitors on. Its icon
        // and label follow isRangeOpen, and the option view id is returned whether or not an entry
        // was added.
        if (!appConfig.showContactForm && appConfig.showExhibitors) {
            ScheduleEntry entry = newsRepository.store(newsItem);

            int icon = entry.isRangeOpen() ? DrawableResources.ic_icon_favorites_selected : DrawableResources.ic_icon_favorites_unselected;
            entryListBuilder.addEntry(0, entry.isRangeOpen() ? StringResourceIds.btn_favorite_delete : StringResourceIds.btn_favorite_add, icon);
        }
        return ViewIds.option;
    }

    public void onSwipeAction(int i, NewsItem newsItem, SectionedListAdapter.ItemUpdateCallback itemUpdateCallback) {
        newsRepository.getSourceRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ScheduleEntry entry = newsRepository.store(newsItem);
                // Replaces the range flag with one stamped with the current time in milliseconds
                // and carrying the entry's current isRangeOpen value, then posts
                // FavoriteChangedEvent from inside the transaction.
                entry.setRange(new StampedFlag(new Date().getTime(), entry.isRangeOpen()));
                EventBus.getDefault().post(new FavoriteChangedEvent());
            }
        });
        // Runs after executeTransaction returns, so the bubble refresh and the row update see the
        // committed change.
        AppHolder.component.getScreenLoader().bubbleAll();
        itemUpdateCallback.onUpdate();
    }

    private void openExternalLink(NewsItem newsItem, String youtube) {
        // A missing link returns silently, before any analytics tracking or intent.
        if (newsItem.getLink() == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(newsItem.getLink()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // The screen name is built from the route template with the source label ("youtube" or
        // "vimeo") and the title, formatted with Locale.US, and is tracked before the intent
        // starts.
        String yt = String.format(Locale.US, AnalyticsTracker.PageRoute.NEWS_ITEM_TEMPLATE.toString(), youtube, newsItem.getTitle());
        AnalyticsTracker.getInstance().trackScreen(yt, null);

        try {
            AppUtils.startIntent(intent);
        } catch (ActivityNotFoundException e) {

            AppUtils.showToastMessage(AppUtils.getString(StringResourceIds.error_loading_player));
        }
    }

}
