/*
 * Grid list page of topic configs, backed by a RealmResultsList delegate and filtered by an item
 * kind (FUTURE, PAST, or any other kind). clearItems creates and opens the delegate, and the
 * methods that use it need that step first. onStart starts a topic-switcher update, and the
 * EventBus handler posts a Token with the fragment tag after a successful update. loadMoreItems
 * builds a query with the search text, start-date ordering and the kind's date filter, and it
 * returns the results through TopicConfigListCallback. Tapping an item that has an id opens its
 * details page in TopicConfigActivity2.
 */
package de.elmenex.messeapp.core.factory;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.TopicConfigActivity2;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.network.DateChecks;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfig;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicConfigManager;
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemKind;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.state.UpdateHolder;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.RecyclerListFragment;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine;
import app.listengine.model.Token;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopicConfigListPage extends ListPage<TopicConfig> implements RecyclerListFragment.LayoutManagerProvider {

    /**
     * The analytics route name, fixed at construction and returned as the tracking key.
     */
    @Nullable
    private final String screenName = AnalyticsTracker.PageRoute.TOPIC_CONFIG_LIST.toString();

    // this is the delegate which manages the underlying data:
    private RealmResultsList<TopicConfig, TopicConfigManager> listDelegate;
    /**
     * Selects the date filter in loadMoreItems. It starts as FUTURE and is replaced through
     * setItemKind, which TopicConfigListPageBuilder.build calls.
     */
    private TopicSwitcherViewItemKind itemKind = TopicSwitcherViewItemKind.FUTURE;
    /**
     * Loaded from string resources in the constructor; setPageTitle replaces it.
     */
    private String title;

    @Inject
    public TopicConfigListPage(@NotNull PageManager pageManager, @NotNull AppSettings bannerHandler) {
        super(pageManager, bannerHandler);

        title = AppUtils.getString(StringResourceIds.topic_config_title);
    }

    /**
     * Static accessor that the query modifier's anonymous class uses; the kind is read when
     * modifyQuery runs, not when loadMoreItems builds the config.
     */
    public static final TopicSwitcherViewItemKind getItemKind(TopicConfigListPage page) {
        return page.itemKind;
    }

    @Override
    public void setItemCounter(@NotNull ItemCounter listInfo) {
       // Passes the counter to the delegate, so clearItems must have created it first.
       listDelegate.decorateAll(listInfo);
    }

    @Override
    public int getLayoutRes(@Nullable Class itemClass) {
        // Every item class uses the same layout, whose view ids bindItem looks up.
        return LayoutIds.topic_config_list_item;
    }

    @Nullable
    @Override
    protected RealmResultsList<TopicConfig, TopicConfigManager> getListAdapter() {
        // No adapter is handed out here; the data is reached through listDelegate.
        return null;
    }

    @Nullable
    @Override
    protected String getTrackingKey() {
        return screenName;
    }

    @Override
    public String getNoDataMessage() {
        return AppUtils.getString(StringResourceIds.no_topic_configs);
    }

    @Override
    public void clearItems() {
        // clearItems is the only place that assigns listDelegate. Each call creates a new delegate
        // and opens it with a TopicConfigManager builder.
        listDelegate = new RealmResultsList<>(TopicConfig.class);
        listDelegate.open(TopicConfigManager.builder());
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public void setPageTitle(String pageTitle) {
        this.title = pageTitle;
    }

    @Override
    public void close() {
        // Closes the delegate that clearItems created most recently.
        listDelegate.close();
    }

    /**
     * Each opening loads the topic switcher's data; onUpdateFinishedEvent shows it.
     */
    @Override
    public void onStart() {
        super.onStart();
        setListBackgroundColor(Color.WHITE);
        AppHolder.getComponent().getUpdateManager().startTopicSwitcherUpdate();
    }

    /**
     * After a successful update the list is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFinishedEvent(UpdateHolder update) {
        // Runs on the main thread. Only a successful update posts a Token carrying this page's
        // fragment tag; a failed update posts nothing.
        if (update.getUpdateInfo().isSuccess()) {
            EventBus.getDefault().post(new Token(getFragmentTag()));
        }
    }

    @Override
    public void bindView(View view, TopicConfig item) {
        // bindView and bindItem do the same binding.
        bindItem(view, item);
    }

    public void bindItem(@NotNull View view, @NotNull TopicConfig data) {
        // The item layout must contain the list_icon, list_title and list_info views.
        final ImageView iconView = view.findViewById(ViewIds.list_icon);
        final TextView titleView = view.findViewById(ViewIds.list_title);
        final TextView infoView = view.findViewById(ViewIds.list_info);

        LocalFile listImageFile = data.getListImageFile();
        // If there is no image file, the icon view is cleared.
        if (null != listImageFile) {
            ViewUtils.loadImageFromLocalFile(iconView, listImageFile);
        } else {
            iconView.setImageDrawable(null);
        }

        titleView.setText(data.getTitle());
        // The info line shows the topic's dates as formatted by TopicConfig.
        infoView.setText(data.formatTopicDates());
    }

    @Override
    public int getSortOrder() {
        // Reports the delegate's current item count.
        return listDelegate.size();
    }

    @Nullable
    @Override
    public Insets getItemTypeSpec(@NotNull Class itemClass) {
        // No per-type insets are supplied for any item class.
        return null;
    }

    @NotNull
    @Override
    public GridLayoutManager createLayoutManager(@Nullable Context context) {
        // Always three columns; the context argument is ignored and the application component's
        // context is used instead.
        return new GridLayoutManager(AppHolder.getComponent().getContext(), 3);
    }

    @Override
    public void onItemClick(@NotNull View view, @NotNull TopicConfig topicConfig) {
        String topicId = topicConfig.getId();
        // A click on an item without an id does nothing, because the details builder throws when
        // no id is set.
        if (null != topicId) {
            // The details builder comes from PageManager, receives the id, and the built page
            // opens directly in TopicConfigActivity2.
            TopicConfigDetailsPageBuilder detailsPageBuilder = AppHolder.getComponent().getPageManager().createTopicConfigDetailsPageItem();
            detailsPageBuilder.setTopicConfigId(topicId);
            detailsPageBuilder.build().openDirect(TopicConfigActivity2.class);
        }
    }

    public final void setItemKind(@NotNull TopicSwitcherViewItemKind kind) {
        // Not checked here; the value only takes effect the next time a query runs modifyQuery.
        itemKind = kind;
    }

    @Override
    public void loadMoreItems(@NotNull ListEngine.ListCallback listener, @Nullable String query) {
        // With no activity, the listener gets null at once and no query runs.
        if (getActivity2() != null) {
            QueryConfig queryConfig = new QueryConfig<TopicConfig>();
            // The query argument may be null; the text is matched against the fields set in
            // searchFields below.
            queryConfig.searchText = query;
            // For every kind, results are sorted by topicStart, earliest first.
            queryConfig.ordering = new SortSpec(new String[]{"topicStart"}, new Sort[]{Sort.ASCENDING});
            queryConfig.queryModifier = new io.reactivex.functions.Function() {
                // Adds the kind's date condition to the Realm query. For example, a topic that
                // starts tomorrow passes FUTURE's topicStart > now and fails the default branch's
                // topicStart <= now.
                public final RealmQuery<TopicConfig> modifyQuery(@NotNull RealmQuery<TopicConfig> query) {
                    TopicSwitcherViewItemKind kind = TopicConfigListPage.getItemKind(TopicConfigListPage.this);
                    switch (kind) {
                        case FUTURE:
                            // Compares with the current instant, time included, so a topic that
                            // began an hour ago no longer counts as FUTURE.
                            query.greaterThan("topicStart", new Date());

                            break;
                        case PAST:
                            // Compares topicEnd with what DateChecks.withoutTime returns for now,
                            // not with the current instant.
                            query.lessThan("topicEnd", DateChecks.withoutTime(new Date()));
                            break;

                        default:
                            // Covers every kind other than FUTURE and PAST: topics that start at
                            // or before now and end at or after the DateChecks.withoutTime value
                            // for now.
                            query.lessThanOrEqualTo("topicStart", new Date());
                            query.and();
                            query.greaterThanOrEqualTo("topicEnd", DateChecks.withoutTime(new Date()));
                            break;
                    }

                    return query;
                }

                @Override
                public Object apply(Object t) {
                    RealmQuery<TopicConfig> query = (RealmQuery<TopicConfig>) t;
                    return modifyQuery(query);
                }
            };
            // Kotlin's setOf builds the set of fields that the search text is matched against.
            queryConfig.searchFields = kotlin.collections.SetsKt.setOf("title", "subtitle");
            // Wrapping the raw listener gives the delegate the TopicConfig-typed callback it
            // takes.
            listDelegate.executeQuery(new TopicConfigListCallback(listener), queryConfig);
        } else {
            listener.onItemsLoaded(null);
        }
    }
}
