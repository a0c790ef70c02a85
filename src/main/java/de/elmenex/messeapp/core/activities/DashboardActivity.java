/*
 * Runs the home dashboard screen. onCreate fetches the update manager and icon provider, may start
 * a data update and registers page items. afterViews2 wires the sponsor banner and the tap trigger
 * on the version text. Each onResume rebuilds the navigation rows from the dashboard root item
 * groups and runs any pending action passed in the intent. A row click reaches onClick, which
 * opens a page item or starts a background update. A successful update re-registers page items and
 * refreshes the navigation, drawer, version text and banner, while onStart and onStop start and
 * stop banner rotation.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootItemText;
import de.elmenex.messeapp.core.rootconfig.RootItemGroup;
import de.elmenex.messeapp.core.events.RebubbleEvent;
import de.elmenex.messeapp.core.update.state.UpdateHolder;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.messeapp.core.pageitem2.ExternalLinkPageItem;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.HiddenMenuTrigger;
import de.elmenex.messeapp.core.tools.LinkType;
import de.elmenex.messeapp.core.update.flow.UpdateManager;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.bannerengine.BannerManager;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(resName = "activity_dashboard")
public abstract class DashboardActivity extends BaseDrawerActivity implements View.OnClickListener {

    private static final String LOG_TAG = "Dashboard";

    protected BannerManager banner;
    protected IconProvider imageLoader;

    /**
     * Chooses divider views or per-row top margins in addNavigationItems; onCreate resets it to
     * false, so a subclass must set it after super.onCreate to get dividers.
     */
    protected boolean dividers;

    /**
     * Stays null until rebuildNavigation finds the navigation view; onRebubblePageItemsEvent reads
     * null as not built yet.
     */
    private ViewGroup navigationContainer;
    /**
     * Assigned in onCreate and used without a null check by onClick, onActivityResult and
     * onUpdateFinishedEvent.
     */
    private UpdateManager updateManager;

    /**
     * Interval banner config, replaced after every successful update in onUpdateFinishedEvent.
     */
    private BannerConfig bannerConfig;

    /**
     * Binds the banner manager to the rollingBanner view, with the settings as banner handler, and
     * adds the splash place when one is configured. onStart, onStop and onDestroy use banner
     * unguarded, so this must have run before them.
     */
    private void setupBanner() {
        AppSettings settings = AppHolder.component.getSettings();
        bannerConfig = settings.createIntervalBanner("SponsorDashboardBanner", "SponsorDashboardBanner");
        BannerManager.Builder.Binding binding = BannerManager.builderFor(findViewById(ViewIds.rollingBanner)).forPlace(bannerConfig);
        binding.setActivity(this);
        binding.setBannerHandler(settings);
        banner = binding.build();
        banner.setVisibility(View.GONE);

        // splashscreen
        BannerConfig splashConfig = settings.createSplashscreenBanner("SponsorSplashscreen");
        if (splashConfig != null) {
            banner.enablePlace(splashConfig);
        }

        onBannerSetup();
    }

    /**
     * Called last in setupBanner, once banner and any splash place are configured.
     */
    protected void onBannerSetup() {
        // hook for subclasses
    }

    /**
     * Opaque black in ARGB; addNavigationItems turns it into a hex string to colour the row icons.
     */
    protected @ColorInt int getDefaultTextColor() {
        return 0xff000000;
    }

    /**
     * Selects imageLoader.getIcon when true and findIcon when false for each navigation row.
     */
    protected boolean usesTintedIcons() {
        return true;
    }

    /**
     * A null bubble label hides the bubble; otherwise the label is shown, with white text when the
     * accent colour counts as dark.
     */
    private void updateBubble(View itemView, PageItem pageItem) {
        TextView bubble = itemView.findViewById(ViewIds.bubble);

        String placeholder = pageItem.getBubbleLabel();
        if (placeholder == null) {
            bubble.setVisibility(View.GONE);
        }
        else {
            bubble.setVisibility(View.VISIBLE);
            // keep the bubble text readable on a dark accent color
            if (ViewUtils.isDarkColor(getResources().getColor(ColorResources.colorAccent))) {
                bubble.setTextColor(Color.WHITE);
            }
            bubble.setText(placeholder);
        }
    }

    /**
     * An unknown id logs a warning and returns, so the bubble view keeps whatever state it had.
     */
    private void updateBubbleForItem(View view, String objectId) {
        PageItem pi = pageRepository.findPageItem(objectId);
        if (pi==null) {
            Log.w(LOG_TAG, "cannot update bubble view for page item " + objectId +", not found");
            return;
        }
        updateBubble(view, pi);
    }

    /**
     * Adds one row per item of every dashboard group. Without dividers the first row of a group
     * gets a 12dp top margin and later rows 3dp. With dividers, a group of two yields divider
     * (10dp top margin), row, divider, row, divider.
     */
    protected void addNavigationItems(LayoutInflater inflater, ViewGroup container) {
        List<RootItemGroup> groups = AppHolder.component.getRootItemProvider().getRootItems(RootElementConfig.Type.DASHBOARD);
        // A null list leaves the container empty, since rebuildNavigation has already cleared it.
        if (groups == null) {
            Log.e(LOG_TAG, "no dashboard configs provided");
            return;
        }
        for (RootItemGroup cfg : groups) {
            boolean firstItem = true;
            for (RootItemText item : cfg.getItems()) {
                View v = inflater.inflate(getNavigationItemLayout() , container, false);
                // margin
                if (firstItem) {
                    // 10dp in pixels; at a display density of 3.0 this is 30 px.
                    int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                    if (dividers) {
                        View divider = inflater.inflate(LayoutIds.divider, container, false);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)divider.getLayoutParams();
                        layoutParams.topMargin = margin;
                        divider.setLayoutParams(layoutParams);
                        container.addView(divider);
                    }
                    else {
                        // The !dividers block below overwrites this margin with 12dp, because
                        // dividers is false on this path.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)v.getLayoutParams();
                        layoutParams.topMargin = margin;
                        v.setLayoutParams(layoutParams);
                    }
                }
                if (!dividers) {
                    // The cast truncates, e.g. 3dp at density 1.5 gives 4.5 and becomes 4 px.
                    float margin = firstItem ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics())
                          : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)v.getLayoutParams();
                    layoutParams.topMargin = (int)margin;
                    v.setLayoutParams(layoutParams);
                }

                // The tag is what onClick and onRebubblePageItemsEvent treat as the page item id;
                // the visible title comes from getCode and the icon name from getSubtitle.
                v.setTag(item.getTitle());
                v.setOnClickListener(this);
                // title
                TextView title = (TextView) v.findViewById(ViewIds.title);
                title.setText(item.getCode());

                // subtitle
                TextView subtitle = (TextView) v.findViewById(ViewIds.subtitle);

                subtitle.setVisibility(View.GONE);

                // icon
                String color = AppUtils.toHexColor(getDefaultTextColor());
                ImageView imageView = (ImageView) v.findViewById(ViewIds.icon);
                Drawable icon ;
                if (usesTintedIcons()) {
                    icon = imageLoader.getIcon(item.getSubtitle(), color);
                }
                else {
                    icon = imageLoader.findIcon(item.getSubtitle(), color);
                }
                // With no icon the image view is hidden, so the row shows only its text.
                if (icon == null) {
                    imageView.setVisibility(View.GONE);
                }
                else {
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    imageView.setImageDrawable(icon);
                }

                // status bubble
                updateBubbleForItem(v, item.getTitle());

                container.addView(v);
                if (dividers) {
                    // Attaching directly appends the divider right after the row just added.
                    inflater.inflate(LayoutIds.divider, container, true);
                }

                // Only the first row of each group gets group spacing; firstItem is reset to true
                // for every group.
                firstItem = false;
            }
        }
    }

    protected int getNavigationItemLayout() {
        return LayoutIds.navi_item;
    }

    /**
     * ExternalLinkPageItem instances display at once. A null lookup fails the instanceof check and
     * falls back to a page-not-available item, so displayPage is never called on null.
     */
    public void openPageItem(String pageItemId, int bookmarkId) {
        PageItem page = pageRepository.findPageItem(pageItemId);
        if (page instanceof ExternalLinkPageItem) {
            page.displayPage();
            return;
        }
        if (page==null) {
            page = pageRepository.createPageNotAvailablePageItem().build();
        }
        page.displayPage();
    }

    /**
     * Removing all children first keeps repeated calls from onResume and after updates from
     * duplicating rows; without a navigation view nothing is built.
     */
    protected void rebuildNavigation() {
        navigationContainer = (ViewGroup)findViewById(ViewIds.navigation);
        if (navigationContainer!= null) {
            navigationContainer.removeAllViews();
            addNavigationItems(getLayoutInflater(), navigationContainer);
        }
    }

    /**
     * setupBanner runs here because it looks up the rollingBanner view, which must already exist.
     */
    @Override
    protected void afterViews2() {
        super.afterViews2();

        setupBanner();

        View versionView = findViewById(ViewIds.textViewVersion);
        if (versionView!=null) {
            versionView.setOnClickListener(new HiddenMenuTrigger(true));
        }
    }

    /**
     * For request 1 with RESULT_OK, a true runUpdate extra starts a full background update and
     * missing data returns silently; every other result goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras!=null) {
                if (extras.getBoolean("runUpdate")) {
                    updateManager.startBackgroundFullUpdate();
                }
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A tag equal to the update_data_tag string starts a full update. Otherwise "5|abc" opens page
     * "abc" with bookmark 5 and "abc" opens it with 0. "a|b|c" splits into three parts and is
     * passed whole, and a non-numeric first part throws NumberFormatException.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof String) {
            String objectId = (String) tag;
            if (tag.equals(AppUtils.getString(StringResourceIds.update_data_tag))) {
                updateManager.startBackgroundFullUpdate();
                return;
            }

            // split takes a regular expression, so the pipe must be escaped.
            String[] tmp = objectId.split("\\|");
            if (tmp.length == 2) {
                openPageItem(tmp[1], Integer.parseInt(tmp[0]));
            }
            else {
                openPageItem(objectId, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.configureWindow(this, true);

        super.onCreate(savedInstanceState);

        updateManager = AppHolder.component.getUpdateManager();
        imageLoader = AppHolder.component.getIconProvider();

        // Page items are registered here only when no update is needed; otherwise
        // onUpdateFinishedEvent registers them after a successful update.
        if (updateManager.isUpdateRequired()) {
            updateManager.startDefaultUpdate();
        }

        try {
            if (updateManager.isUpdateNotNeeded()) {
                pageRepository.registerPageItems();
            }
        }
        catch (Exception e) {
            // The failure is logged rather than thrown, so the dashboard still opens.
            Log.e(LOG_TAG, "registerPageItems failed", e);
        }

        // A subeventId extra is handed to ActionHandler as an event date link.
        String deeplink = getIntent().getStringExtra("subeventId");
        if (deeplink!=null) {
            ActionHandler.INSTANCE.reactOnAction(null, LinkType.EVENTDATE_LINK, deeplink);
        }

        dividers = false;
    }

    @Override
    protected void onDestroy() {
        banner.release();
        super.onDestroy();
    }

    /**
     * Refreshes bubbles of the rows in place without rebuilding; children with no string tag, such
     * as dividers, are logged and skipped.
     */
    @Subscribe
    @Override
    public void onRebubblePageItemsEvent(RebubbleEvent event) {
        if (navigationContainer==null) {
            return; // not built yet
        }
        View view ;
        for (int i = 0; i < navigationContainer.getChildCount(); i++) {
            view = navigationContainer.getChildAt(i);
            Object tag = view.getTag();
            if (!(tag instanceof String)) {
                Log.w(LOG_TAG, "no string tag at navi item");
                continue;
            }
            updateBubbleForItem(view, (String) tag);
        }
    }

    /**
     * The navigation is rebuilt on every resume. Pending action extras are removed after handling,
     * so a later resume does not repeat the action. A string parameter wins over a string array
     * stored under the same key, and with an action type but neither parameter the extras are
     * still removed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        rebuildNavigation();
        AnalyticsTracker.getInstance().trackPageView(AnalyticsTracker.PageRoute.HOME_PAGE, "Dashboard");

        String actionType = getIntent().getStringExtra("Extra.ActionType");

        String stringParams = getIntent().getStringExtra("Extra.ActionParam");
        String[] stringArrayParams = getIntent().getStringArrayExtra("Extra.ActionParam");

        if (actionType != null) {
            if (stringParams != null) {
                ActionHandler.INSTANCE.reactOnActionKind(null, actionType, stringParams);
            }
            else if(stringArrayParams != null) {
                ActionHandler.INSTANCE.reactOnActionKind(null, actionType, stringArrayParams);
            }
            getIntent().removeExtra("Extra.ActionType");
            getIntent().removeExtra("Extra.ActionParam");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        refreshVersionText();


        // Selects drawer position 1, but only when a drawer exists.
        if (drawer != null) {
            drawer.setSelectionAtPosition(1, false);
        }

        // Banner rotation is tied to onStart and onStop, where the timer is stopped and the views
        // cleared.
        banner.startBanners();
    }

    @Override
    protected void onStop() {
        super.onStop();

        banner.stopTimer();
        banner.clearViews();
    }

    /**
     * On failure a default update is retried only while one is still required; otherwise the
     * current data stays. On success everything built from page items is refreshed. A null
     * interval config leaves the banner as is; otherwise the rolling banner view is bound once and
     * then advanced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFinishedEvent(UpdateHolder updateHolder) {
        if (!updateHolder.getUpdateInfo().isSuccess()) {
            if (updateManager.isUpdateRequired()) {
                updateManager.startDefaultUpdate();
            }
            return;
        }
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.DATA_UPDATE_FULL, "homeNavi_updateButton", "");
        pageRepository.registerPageItems();
        rebuildNavigation();
        refreshDrawerItems();
        refreshVersionText();
        bannerConfig = AppHolder.component.getSettings().createIntervalBanner("SponsorDashboardBanner", "SponsorDashboardBanner");
        if (bannerConfig == null) {
            return;
        }
        View rollingBanner = findViewById(ViewIds.rollingBanner);
        if (!banner.isBound(rollingBanner)) {
            banner.bind(rollingBanner, bannerConfig);
        }
        banner.showNextBanner(rollingBanner);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}
