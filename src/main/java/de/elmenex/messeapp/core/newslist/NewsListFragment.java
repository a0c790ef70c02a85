/*
 * Shows a list of news items read from a Realm-backed source, narrowed by favorites, sources,
 * categories and organizations, sorted and grouped into sections according to groupMode. The
 * builder sets the filters before display. clearItems() opens the source and creates the item
 * binder, and the list callbacks use both afterwards; close() releases the source. loadMoreItems()
 * runs the query, can put a header string first, and keeps the rows in items for setItemCounter()
 * to group. Event bus handlers start a throttled news update once this page's list has loaded, and
 * they stop the pull-to-refresh spinner when an update finishes.
 */
package de.elmenex.messeapp.core.newslist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;
import app.listengine.model.Name;
import app.listengine.model.Token;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.SwipeRefreshBinder;
import de.elmenex.messeapp.core.list.adapters.NewsItemBinder;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.update.state.UpdateHolder;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.reactivex.functions.Function;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends ListPage<Object> implements SwipeRefreshBinder {

    private RealmResultsList<NewsItem, NewsItemRepository> listSource;
    private List<Object> items;
    private NewsItemBinder newsHelper;

    private String[]     sourceIds;
    private String[]     categoryIds;
    private String[]     organizationIds;
    private String       headerText;
    private ListSortOrder groupMode;
    private boolean      favoritesOnly;
    private boolean autoUpdateEnabled = true;
    private boolean allSourcesSubscribed = false;

    private SwipeRefreshLayout refreshLayout;

    @Inject
    NewsListFragment(PageManager pageManager, AppSettings dataSettings) {
        super(pageManager, dataSettings);
        // The search bar is shown only when the contact form is off and exhibitors are shown.
        showSearchBar = !AppConfig.getInstance().showContactForm && AppConfig.getInstance().showExhibitors;
        showHeader = true;
    }

    /**
     * Builds the key used as the prefix for banner slot names. For example, sources {"a","b"} with
     * no other filters give "news_list_source_a_source_b". A single category adds its category
     * path, looked up in listSource's Realm, so listSource must be open in that case. Several
     * categories add their raw ids instead. Favorites pages always share one fixed key.
     */
    private String buildCacheKey() {
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "news");
        }

        StringBuilder sb = new StringBuilder("news_list");

        if(sourceIds != null && sourceIds.length > 0) {
            for (String source : sourceIds) {
                sb.append("_source_");
                sb.append(source);
            }
        }

        if (categoryIds != null && categoryIds.length > 0) {
            if (categoryIds.length == 1) {
                String path = UserContentUtils.getCategoryPath(listSource.getRealm(), categoryIds[0], EntityKind.NEWS);
                sb.append("_category_");
                sb.append(path);
            } else {
                for (String categoryId : categoryIds) {
                    sb.append("_category_");
                    sb.append(categoryId);
                }
            }
        }

        if (organizationIds != null && organizationIds.length > 0) {
            for (String organizationId : organizationIds) {
                sb.append("_organization_");
                sb.append(organizationId);
            }
        }

        return sb.toString();
    }

    private Function<RealmQuery<NewsItem>, RealmQuery<NewsItem>> buildQueryFilter() {
        // The lambda reads the filter fields when the query runs, not when it is created, so later
        // setter calls still take effect. Each in() call adds one more condition to the chained
        // query.
        return (q) -> {
            String[] ids;

            if (favoritesOnly) {
                ids = UserContentUtils.getFavoriteIds(listSource.getBackgroundRealm(), UserContentType.NEWS_ITEM);
                // With no favorites, the lambda returns null instead of a query, leaving the
                // caller to handle an empty favorites list.
                if (ids.length <= 0) {
                    return null;
                }

                q.in("realmId", ids);
            }

            if (sourceIds != null && sourceIds.length > 0) {
                q.in(ListUtils.joinPath("newsSource", "realmId"), sourceIds);
            }

            if (categoryIds != null && categoryIds.length > 0) {
                // Widens the chosen categories with their child categories, so news bound to a
                // subcategory also matches.
                ids = UserContentUtils.appendChildCategoryIds(listSource.getRealm(), categoryIds, EntityKind.NEWS);
                q.in(ListUtils.joinPath("categoryBindings", "category", "categoryId"), ids);
            }

            if(organizationIds != null && organizationIds.length > 0) {
                q.in(ListUtils.joinPath("exhibitor", "realmId"), organizationIds);
            }

            return q;
        };
    }

    /**
     * Returns a new set on each call, so callers can change it without affecting other queries.
     */
    public static Set<String> searchableFields() {
        HashSet<String> fields = new HashSet<>();
        fields.add("lowerCaseSearchString");
        fields.add("title");
        fields.add("subtitle");
        fields.add(ListUtils.joinPath("tags", "realmId"));
        return fields;
    }

    @Override
    public BannerConfig getHeaderComponent() {
        // The slot name is built only once, on the first call, and stored in the inherited field.
        // Filters changed after that do not rename the banner slot.
        if (mainTab == null) {
            mainTab = buildCacheKey() + "_SponsorSplashscreen";
        }
        return super.getHeaderComponent();
    }

    @Override
    public BannerConfig getFooterComponent() {
        if (sponsorTab == null) {
            sponsorTab = buildCacheKey() + "_SponsorTabBar";
        }
        return super.getFooterComponent();
    }

    @Override
    public BannerConfig getEmptyComponent() {
        if (bannerTab == null) {
            bannerTab = buildCacheKey() + "_SponsorSandwichBanner";
        }
        return super.getEmptyComponent();
    }

    void setGroupMode(ListSortOrder groupMode) {
        this.groupMode = groupMode;
    }

    void setCategoryIds(String[] categories) {
        categoryIds = categories;
    }

    void setOrganizationIds(String[] organizations) {
        organizationIds = organizations;
    }

    void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
        // Favorites pages hide the header.
        showHeader = !favoritesOnly;
    }

    public void setHeaderText(String text) {
        this.headerText = text;
    }

    void setSourceIds(String[] sourceIds) {
        this.sourceIds = sourceIds;

        if(sourceIds != null && sourceIds.length > 0) {
            // Set to true only when every given source id is listed in hiddenCategories. A null or
            // empty array leaves the previous value in place. A true value turns off sections and
            // is also passed to the text binder.
            allSourcesSubscribed = AppConfig.getInstance().hiddenCategories.containsAll(Arrays.asList(sourceIds));
        }
    }

    @Override
    public int getIdFor(final EntryListBuilder formats, final Object item) {
        if (item instanceof NewsItem) {
            return newsHelper.addOptionMenu(formats, (NewsItem) item);
        }
        // 0 is returned for the header string, which gets no option menu.
        return 0;
    }

    @Override
    public void bindItem(int position, Object item, final SectionedListAdapter.ItemUpdateCallback callback) {
        if (item instanceof NewsItem) {
            newsHelper.onSwipeAction(position, (NewsItem)item, callback);
        }
    }

    @Override
    @Nullable
    public Insets getItemTypeSpec(@NonNull final Class<? extends Object> itemType) {
        if (NewsItem.class.isAssignableFrom(itemType)){
            return newsHelper.getItemDecoration();
        }
        return null;
    }

    @Override
    public void setItemCounter(final ItemCounter itemCounter) {
        // The order of checks matters. An ungrouped mode or fully listed sources gives no
        // sections, any chronological mode forces sections, and any other mode uses the default
        // behaviour. groupMode must be non-null here.
        final ListUtils.SectionMode sectionMode = groupMode.isUngrouped() || allSourcesSubscribed ? ListUtils.SectionMode.NO_SECTIONS : groupMode.isChronological() ? ListUtils.SectionMode.FORCE_SECTIONS : ListUtils.SectionMode.DEFAULT;
        ListUtils.groupIntoSectionsWithMode(itemCounter, items, (item) -> {
            if (item instanceof NewsItem) {
                NewsItem newsItem = (NewsItem)item;
                switch (groupMode) {
                    case CHRONOLOGICAL_GROUP_BY_DAY: return DateUtils.formatLong(newsItem.getPublishedDate());
                    case CHRONOLOGICAL_GROUP_BY_MONTH: return DateUtils.formatMonthYear(newsItem.getPublishedDate());
                    // Groups by the upper-cased first character of the sort key, so "apple" falls
                    // under "A".
                    case LEXICOGRAPHICAL_GROUP_BY_INITIAL: return String.valueOf(newsItem.getSortKey().charAt(0)).toUpperCase();
                }
            }
            // The header string and any mode without a label land in the section with the empty
            // label.
            return "";
        }, sectionMode);
    }

    @Override
    public int getLayoutRes(final Class<?> aClass) {
        if (NewsItem.class.isAssignableFrom(aClass)) {
            return newsHelper.getLayoutRes();
        } else {
            // Non-news rows are the header string, which uses a centered text layout.
            return LayoutIds.item_string_centered;
        }
    }

    @Override
    protected RealmResultsList<NewsItem, NewsItemRepository> getListAdapter() {
        return listSource;
    }

    @Override
    public int getEmptyIconRes() {
        if (favoritesOnly) {
            return DrawableResources.ic_action_favorites_selected;
        }
        return super.getEmptyIconRes();
    }

    @Override
    protected String getTrackingKey() {
        if (favoritesOnly) {
            return StringUtils.format(AnalyticsTracker.PageRoute.FAVORITE_LIST_TEMPLATE.toString(), "news");
        }

        if (categoryIds != null && categoryIds.length > 0) {
            return AnalyticsTracker.PageRoute.NEWS_LIST_CATEGORY + AppUtils.join("_", categoryIds);
        }
        return AnalyticsTracker.PageRoute.NEWS_LIST.toString();
    }

    @Override
    public String getNoDataMessage() {
        if (favoritesOnly) {
            return AppUtils.getString(StringResourceIds.empty_list_news_favorites);
        }

        return super.getNoDataMessage();
    }

    @Override
    public String getTitle() {
        if (favoritesOnly) {
            // In favorites mode the title shows the number of favorites, for example "News (3)",
            // and drops the count when it is 0. Each call runs a count query.
            final long size = getSortOrder();
            return size > 0 ? super.getTitle() + " (" + size + ")" : super.getTitle();
        }
        return super.getTitle();
    }

    @Override
    public void clearItems() {
        // Replaces both the source and the binder. The binder is created second because it needs
        // the new source's handle.
        listSource = new RealmResultsList<>(NewsItem.class);
        listSource.open(NewsItemRepository.builder());

        newsHelper = new NewsItemBinder(listConfig, listSource.getHandle());
    }

    @Override
    public void bindView(View item, Object src) {
        if (src instanceof NewsItem) {
            newsHelper.bindTexts(item, (NewsItem) src, allSourcesSubscribed);
        } else {
            ((TextView) item.findViewById(ViewIds.listitem_name)).setText(headerText);
        }
    }

    @Override
    public void close() {
        listSource.close();
    }

    @Override
    public void onItemClick(View item, Object src) {
        if (src instanceof NewsItem) {
            newsHelper.onItemClick(item, (NewsItem) src);
        }
    }

    /**
     * The early return means refreshing stops and change notices are posted only while the page is
     * resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFinishedEvent(UpdateHolder update) {
        if (!isResumed()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (update.getUpdateInfo().isSuccess()) {
            EventBus.getDefault().post(new Token(getFragmentTag()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListLoadedEvent(Name tag) {
        // Reacts only to the list-loaded event for this page's own tag.
        if(!tag.value.equals(getFragmentTag())) {
            return;
        }

        if(shouldUpdateNews()) {
            AppHolder.AppContext.getUpdateController().startNewsUpdate(true);
        }
    }

    /**
     * Returns false for embedded or favorites pages and whenever the last recorded update is less
     * than 180,000 ms (3 minutes) old. For example, a timestamp set 100,000 ms ago gives false.
     * The preference key is fixed, so every instance reads and writes the same timestamp.
     */
    private boolean shouldUpdateNews() {
        if(isEmbedded() || favoritesOnly) {
            return false;
        }

        long lastUpdate = AppUtils.getPreferences().getLong("lastNewsUpdate", 0);
        long currentTime = System.currentTimeMillis();
        final long timeDiff = currentTime - lastUpdate;

        if(timeDiff < 1000 * 60 * 3) {
            return false;
        }

        // The new time is saved before the update starts, so requests made within the next 3
        // minutes are skipped even if this update fails.
        AppUtils.getPreferences().edit().putLong("lastNewsUpdate", currentTime).apply();
        return true;
    }


    @Override
    public int getDrawableRes(final Class<?> aClass) {
        if (NewsItem.class.isAssignableFrom(aClass)) {
            return super.getDrawableRes(aClass);
        } else {
            // no Icon for the Headline
            return 0;
        }
    }

    @Override
    public void loadMoreItems(ListEngine.ListCallback<Object> listCallback, @Nullable String searchText) {
        final String[] fields;
        final Sort orders[];

        switch (groupMode) {
            case CHRONOLOGICAL_GROUP_NONE:
            case CHRONOLOGICAL_GROUP_BY_DAY:
            case CHRONOLOGICAL_GROUP_BY_MONTH:
                // Chronological modes show the newest items first, and items with the same date
                // are ordered by orderKey ascending.
                fields = new String[]{"publicationDate", "orderKey"};
                orders = new Sort[]{Sort.DESCENDING, Sort.ASCENDING};
                break;

            case LEXICOGRAPHICAL_GROUP_NONE:
            case LEXICOGRAPHICAL_GROUP_BY_INITIAL:
                fields = new String[]{"orderKey"};
                orders = new Sort[]{Sort.ASCENDING};
                break;
            default:
                // Any other mode passes null field and order arrays to SortSpec.
                fields = null;
                orders = null;
                break;
        }
        final SortSpec sort = new SortSpec(fields, orders);
        QueryConfig<NewsItem> config = new QueryConfig<>();
        config.searchText = searchText;
        config.searchFields = NewsListFragment.searchableFields();
        config.queryModifier = buildQueryFilter();
        config.ordering = sort;

        listSource.executeQuery((result) -> {
            // The loaded rows are kept in items so setItemCounter() can group them afterwards.
            items = new ArrayList<>(result);
            // The header is added only when there are results, headerText is non-empty and no
            // search is active.
            if (!items.isEmpty() && !AppUtils.isEmpty(headerText) && AppUtils.isEmpty(searchText)) {
                items.add(0, headerText);
            }
            listCallback.onItemsLoaded(items);
        }, config);
    }

    @Override
    public int getSortOrder() {
        // When no source is open yet, a temporary one is opened through clearItems() and closed
        // again after counting. This lets the title count work before the list has been shown, but
        // it also replaces newsHelper.
        boolean preventClose = listSource != null;
        if (!preventClose) {
            this.clearItems();
        }

        Function<RealmQuery<NewsItem>, RealmQuery<NewsItem>> queryModifier = buildQueryFilter();
        // Counts with no search text, using the same filters that loadMoreItems() applies.
        int orderPos = listSource.countQuery(null, NewsListFragment.searchableFields(), queryModifier);

        if (!preventClose) {
            this.close();
            listSource = null;
        }

        return orderPos;
    }

    @Override
    public void bindSwipeRefreshLayout(SwipeRefreshLayout layout) {
        // The layout is stored so onUpdateFinishedEvent() can stop its spinner.
        refreshLayout = layout;
        // Pull to refresh starts a news update; the layout stops refreshing when it finishes.
        AppHolder.AppContext.getUpdateController().startNewsUpdate(true);
    }

    public void setAutoUpdateEnabled(boolean autoUpdateEnabled) {
        this.autoUpdateEnabled = autoUpdateEnabled;
    }

    @Override
    public boolean hasMoreItems() {
        // Returns true only for non-favorites pages with auto-update on and a blank subtitle. The
        // builder fills the subtitle from its id prefix.
        return  autoUpdateEnabled && !favoritesOnly && StringUtils.isBlank(subtitle);
    }
}
