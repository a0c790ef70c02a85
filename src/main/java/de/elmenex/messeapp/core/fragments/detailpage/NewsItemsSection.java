/*
 * Builds the news list section of a detail page, showing one cell per news item supplied through
 * the NEWS_ITEMS option. Each cell shows a title and subtitle, bold while the item is unread, plus
 * an optional letter icon and a favorite badge. After layout, the subtitle is shortened if the two
 * texts together run too long. A click marks the item as read in Realm before it opens the news
 * detail page. The show-all action opens a news list filtered by the current entity.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.detail.NewsDetailPresenterBuilder;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.newslist.NewsListBuilder;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;

import io.realm.Realm;

import java.util.List;

public class NewsItemsSection extends BaseListSection<NewsItem> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Starts from the HIDE_ICONS option but can be changed later through setHideIcons, so a shared
     * instance can switch per cell.
     */
    private boolean hideIcons;
    private final FieldGetter<NewsSectionOption, Object> arguments;

    /**
     * These two fields hold the views of the most recently bound cell, and onGlobalLayout reads
     * them.
     */
    private TextView titleView;
    private TextView subtitleView;

    public NewsItemsSection(FieldGetter<NewsSectionOption, Object> arguments) {
        this.arguments = arguments;
        this.hideIcons = getValueOrDefault(arguments, NewsSectionOption.HIDE_ICONS, false);
    }

    @Override
    protected int getCellLayout(NewsItem item) {
        return LayoutIds.detail_section_list_cell;
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType entityType) {
        return AppUtils.getString(ResourceLookup.findTitleResId("detail_block_list_news", entityType));
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        String title = getValue(arguments, NewsSectionOption.ENTITY_NAME);

        NewsListBuilder page = store.createNewsItemsListPageItem();
        page.organizations(entityId);
        // Combines the section's own title with the entity name given through ENTITY_NAME.
        page.setTitle(resolveTitle(section), title);
        return page.build();
    }

    public void setHideIcons(boolean hideIcons) {
        this.hideIcons = hideIcons;
    }

    @Override
    protected List<NewsItem> getItems() {
        return getValue(arguments, NewsSectionOption.NEWS_ITEMS);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.NEWS_LIST;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the check runs once per bindCell registration and not
        // on every later layout pass.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // keep title and subtitle together within three lines
        if (titleView.getLineCount() + subtitleView.getLineCount() > 3) {
            subtitleView.setMaxLines(1);
        }
    }

    @Override
    protected void bindCell(View cellView, NewsItem item) {
        titleView = (TextView) cellView.findViewById(ViewIds.detailcell_title);
        subtitleView = (TextView) cellView.findViewById(ViewIds.detailcell_subtitle);
        IconView iconView = (IconView) cellView.findViewById(ViewIds.entity_icon);
        BadgesLayout badgesLayout = (BadgesLayout) cellView.findViewById(ViewIds.detailcell_badge_container);

        // The false argument makes this only a lookup; a null result counts as unread, so the cell
        // is shown in bold.
        ScheduleEntry userContent = UserContentUtils.findUserContentFor(activity.getRealm(), item, false);
        if (userContent == null || !userContent.isRead()) {
            titleView.setTypeface(null, Typeface.BOLD);
            subtitleView.setTypeface(null, Typeface.BOLD);
        } else {
            titleView.setTypeface(null, Typeface.NORMAL);
            subtitleView.setTypeface(null, Typeface.NORMAL);
        }

        AppUtils.setTextOrHide(formatSubtitle(item), subtitleView);

        if (hideIcons) {
            iconView.setVisibility(View.GONE);
        } else {
            // skip a leading '#' when picking the icon letter
            char icon = item.getAuthor().isEmpty() ? ' ' : item.getAuthor().charAt(0);
            if (icon == '#' && item.getAuthor().length() > 1) {
                icon = item.getAuthor().charAt(1);
            }
            iconView.setLogoWithChar(item.getImageUrl(), icon);
        }

        titleView.setText(item.getTitle());

        addFavoriteBadge(item, badgesLayout);

        // Registered after all texts are set, so the line counts checked in onGlobalLayout reflect
        // this cell's content.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void addFavoriteBadge(NewsItem item, BadgesLayout badgesLayout) {
        if (UserContentUtils.isFavorite(AppHolder.component.getRealm(), item)) {
            int accentColor = AppUtils.resolveColor(ColorResources.colorAccent);
            badgesLayout.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, accentColor, accentColor);
        }
    }

    /**
     * Returns only the formatted published date for exhibitor pages. Other pages join the date and
     * the image name with " / ". The date is null when the item has no published date.
     */
    private String formatSubtitle(NewsItem newsItem) {
        String date = null;
        if (newsItem.getPublishedDate() != null) {
            AppConfig config = AppConfig.getInstance();
            date = DateUtils.formatWithStyles(newsItem.getPublishedDate(), config.listTimeFormat, config.detailTimeFormat);
        }
        return section == BaseDetailFragment.EntityType.EXHIBITOR ? date : AppUtils.join(" / ", date,
                newsItem.getImage() != null ? newsItem.getImage().getName() : null);
    }

    @Override
    protected void onCellClick(View v, NewsItem newsItem) {
        Realm realm = activity.getRealm();
        // The true argument here differs from the false used in bindCell, and the transaction
        // below uses the result without a null check.
        ScheduleEntry scheduleEntry = UserContentUtils.findUserContentFor(realm, newsItem, true);
        // The read flag is written before the detail page opens, so the cell is bound with normal
        // weight on its next rebind.
        realm.executeTransaction(r -> {
            scheduleEntry.setRead(true);
        });

        NewsDetailPresenterBuilder pageBuilder = store.createNewsItemDetailsPageItem();
        pageBuilder.setItemId(newsItem.getId());
        pageBuilder.build().displayPage();
    }

    public enum NewsSectionOption {
        ENTITY_NAME, NEWS_ITEMS, HIDE_ICONS,
    }
}
