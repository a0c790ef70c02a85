package de.elmenex.messeapp.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.di.ActivityComponent;
import de.elmenex.messeapp.core.events.RebubbleEvent;
import de.elmenex.messeapp.core.events.RequestResult;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.navigationdrawer.NavigationDrawerProvider;
import de.elmenex.messeapp.core.requests.RequestCode;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.placeholder.Sentinel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host of the app's pages: a toolbar, the navigation drawer built from NavigationDrawerProvider
 * and a container (getContentViewId) that pages put their fragments into. Subclasses set the
 * layout; afterViews2, run once it is set, wires toolbar and drawer. The activity keeps a data
 * Realm and a user content Realm open while it lives.
 */
public abstract class BaseDrawerActivity extends AppCompatActivity {

    /**
     * Told about every touch before the activity dispatches it.
     */
    public interface TouchEventListener {
        void dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * Null until afterViews2 has run.
     */
    @Nullable
    protected Drawer drawer;

    protected PageManager pageRepository;

    /**
     * Topic data.
     */
    protected Realm realm;

    /**
     * User content: favorites, notes, schedule.
     */
    protected Realm topicRealm;

    private final List<TouchEventListener> touchListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before the subclass sets its layout, so afterViews2 can use them. Both Realms
        // belong to this activity and are closed in onDestroy.
        pageRepository = AppHolder.component.getDataStore();
        realm = AppHolder.component.getRealmInstance();
        topicRealm = AppHolder.component.getUserRealmInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when an object registers twice, so a second onStart without an onStop
        // would fail without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Registered only between onStart and onStop: a RebubbleEvent or topic switch posted while
        // stopped does not reach this activity.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, so fragments destroyed within it can still read their
        // data.
        realm.close();
        topicRealm.close();
    }

    /**
     * Runs once the layout is set (from the generated subclass); sets up toolbar, title and drawer.
     */
    @CallSuper
    protected void afterViews2() {
        afterViews();
    }

    @CallSuper
    protected void afterViews() {
        Toolbar toolbar = findToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            AppHolder.component.getModule().setToolbar(toolbar);
        }
        if (getDefaultTitleRes() != 0) {
            setTitle(getDefaultTitleRes());
        }

        NavigationDrawerProvider provider = AppHolder.component.getCacheStore();
        List<IDrawerItem> items = provider.get();
        // A null item list gives an empty drawer; -1 selects no item, so no entry starts
        // highlighted.
        DrawerBuilder builder = new DrawerBuilder()
                .withActivity(this)
                .withDrawerItems(items != null ? items : new ArrayList<>())
                .withOnDrawerItemClickListener(provider)
                .withSelectedItem(-1)
                .withOnDrawerNavigationListener(view -> {
                    // Only reached while the drawer is disabled: the toolbar shows "up".
                    onBackPressed();
                    return true;
                });
        // Without a toolbar the drawer has no toggle, hence the null check on it below.
        if (toolbar != null) {
            builder.withToolbar(toolbar);
        }
        drawer = builder.build();

        if (!isDrawerEnabled()) {
            drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (drawer.getActionBarDrawerToggle() != null) {
                drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
            }
            if (getSupportActionBar() != null) {
                // At the task root there is no screen to go up to, so the arrow is shown only
                // above another activity.
                getSupportActionBar().setDisplayHomeAsUpEnabled(!isTaskRoot());
            }
        }
        refreshVersionText();
        showTargetPage();
    }

    /**
     * A page that navigated here from another activity named itself in the intent: it is shown as
     * this activity's root page.
     */
    private void showTargetPage() {
        String targetPageId = getIntent().getStringExtra("PageItem.targetPageId");
        if (targetPageId != null) {
            // Removed before opening, so a later afterViews run, such as after another
            // setContentView, does not open the page again.
            getIntent().removeExtra("PageItem.targetPageId");
            PageItem page = pageRepository.findPageItem(targetPageId);
            if (page != null) {
                // An id that names no page is ignored.
                page.openInActivity(getClass());
            }
        }
    }

    /**
     * Title shown until a page sets its own; 0 leaves the app name.
     */
    protected int getDefaultTitleRes() {
        return 0;
    }

    /**
     * Id of the view that pages put their fragments into.
     */
    public int getContentViewId() {
        return ViewIds.content_frame;
    }

    /**
     * Whether the drawer can be opened; without it the toolbar shows "up".
     */
    public boolean isDrawerEnabled() {
        return true;
    }

    @Nullable
    public Toolbar findToolbar() {
        return findViewById(ViewIds.toolbar);
    }

    public void collapseDrawer() {
        if (drawer != null) {
            drawer.closeDrawer();
        }
    }

    public void refreshDrawerItems() {
        if (drawer != null) {
            List<IDrawerItem> items = AppHolder.component.getCacheStore().get();
            drawer.setItems(items != null ? items : new ArrayList<>());
        }
    }

    /**
     * Shows the app version, and the environment unless it is "live", in the version view if the
     * layout has one.
     */
    public void refreshVersionText() {
        TextView versionView = findViewById(ViewIds.textViewVersion);
        if (versionView != null) {
            String environment = AppUtils.getEnvironment();
            // "live".equals tolerates a null environment; e.g. environment "test" shows as the
            // version followed by " (test)".
            versionView.setText("live".equals(environment)
                    ? AppUtils.getAppVersion()
                    : AppUtils.getAppVersion() + " (" + environment + ")");
        }
    }

    /**
     * Leaves the current page: back to the previous one, or out of the activity when there is
     * none.
     */
    public void handleExit(boolean immediate) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With fragments on the back stack, one is popped: immediately when asked, otherwise on
        // the next main-thread pass.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            if (immediate) {
                fragmentManager.popBackStackImmediate();
            } else {
                fragmentManager.popBackStack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            handleExit(false);
        }
    }

    /**
     * Runs before every finish, e.g. to set the activity result.
     */
    protected void onPreFinish() {
    }

    @Override
    public void finish() {
        // Runs before super.finish, so a result set in onPreFinish still reaches the caller.
        onPreFinish();
        super.finish();
    }

    /**
     * Results of activities started for a result go to the pages that wait for them: the page
     * shown, which started it from this activity, and the subscribers of RequestResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment in the content container gets the result directly; other pages get it
        // through RequestResult.
        Fragment page = getSupportFragmentManager().findFragmentById(getContentViewId());
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
        EventBus.getDefault().post(new RequestResult(RequestCode.fromCode(requestCode), resultCode, data));
    }

    /**
     * Permission results go to the listeners of the permission manager that asked for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager gets only the permissions and their results, not the request code.
        AppHolder.component.getPermissionManager().dispatchResults(permissions, grantResults);
    }

    /**
     * A page's fragment has its views: it becomes the current host.
     */
    public void onSessionChanged(BaseFragment fragment) {
        AppHolder.component.getModule().setHost(fragment);
    }

    public ActivityComponent getAppComponent() {
        return AppHolder.component.getActivityComponent();
    }

    /**
     * getRealm and getContentRealm return one instance; getTopicRealm, getUserRealm, getCacheRealm
     * and getSourceRealm another. Both are closed in onDestroy and replaced on a topic switch, so
     * a reference kept past either goes stale.
     */
    public Realm getRealm() {
        return realm;
    }

    public Realm getContentRealm() {
        return realm;
    }

    public Realm getTopicRealm() {
        return topicRealm;
    }

    public Realm getUserRealm() {
        return topicRealm;
    }

    public Realm getCacheRealm() {
        return topicRealm;
    }

    public Realm getSourceRealm() {
        return topicRealm;
    }

    public void addTouchListener(TouchEventListener listener) {
        // A listener added twice is told twice; remove takes away one occurrence.
        touchListeners.add(listener);
    }

    public void removeTouchListener(TouchEventListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Iterates a copy, so a listener may add or remove listeners during dispatch; listeners
        // cannot stop the event, which always reaches super.
        for (TouchEventListener listener : new ArrayList<>(touchListeners)) {
            listener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Page items changed their bubbles: the drawer shows the new ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRebubblePageItemsEvent(RebubbleEvent event) {
        refreshDrawerItems();
    }

    /**
     * Another topic was selected: the Realms, the drawer and version show its state.
     */
    @CallSuper
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicSwitchedEvent(Sentinel topic) {
        // Pages still holding the old Realms hold closed instances after this.
        realm.close();
        topicRealm.close();
        realm = AppHolder.component.getRealmInstance();
        topicRealm = AppHolder.component.getUserRealmInstance();
        refreshDrawerItems();
        refreshVersionText();
    }
}
