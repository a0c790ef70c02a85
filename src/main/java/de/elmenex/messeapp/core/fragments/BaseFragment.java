/*
 * Common base for fragments hosted by BaseDrawerActivity. It captures the activity on attach and
 * reads page flags and a page id from the arguments. It then ties the fragment's lifecycle to an
 * optional PageItem that the page manager finds by that id. Lifecycle events reach the page as
 * tasks posted to the main looper, so the page sees them after the current callback returns. A
 * page that implements ActionModeCallback also handles the options menu. The page id is
 * unregistered on destroy unless state was saved.
 */
package de.elmenex.messeapp.core.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.di.DataComponent;
import de.elmenex.messeapp.core.tabs.TabbedFragment;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment extends Fragment {
    protected BaseDrawerActivity activity;
    protected DataComponent appComponent;
    protected boolean isViewPagerPage;
    protected boolean isFullscreenDialog;
    /**
     * Set true at the end of onCreate, and cleared in onPause or by checkAndResetResumed(true);
     * onResume does not set it again.
     */
    private boolean resumed;
    private ActionModeCallback optionsMenuHandler;
    /**
     * True from onSaveInstanceState until the next onResume; onDestroy uses it to decide whether
     * the page id is kept.
     */
    private boolean stateSaved;
    private boolean fullscreenRequested;
    /**
     * Taken from the app-wide component at construction, so that component must exist before any
     * fragment is instantiated.
     */
    protected PageManager pageManager = AppHolder.component.getPageManager();
    /**
     * Read from the PageItem.pageId argument in onCreate; without arguments it stays null and
     * getPage looks up null.
     */
    private String pageId;

    /**
     * Called in onCreate, onCreateView and onResume, so the most recently created or resumed
     * fragment is the module's host.
     */
    private void registerPage() {
        AppHolder.component.getModule().setHost(this);
    }

    /**
     * Prefers getTitle2, then a positive getTitleResId. With neither, the bar keeps its current
     * title, and there is no effect when the activity has no action bar.
     */
    private void updateTitle() {
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar == null) return;
        if (getTitle2() != null)
            supportActionBar.setTitle(getTitle2());
        else if (getTitleResId() > 0)
            supportActionBar.setTitle(getTitleResId());
    }

    /**
     * Records the request for isFullscreenRequested and asks the activity to handle exit with
     * true.
     */
    protected void requestFullscreen() {
        fullscreenRequested = true;
        activity.handleExit(true);
    }

    public BaseDrawerActivity getBaseActivity() {
        return activity;
    }

    @Nullable
    public final <T extends PageItem> T getPage() {
        return (T) pageManager.findPageItem(pageId);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseDrawerActivity) {
            activity = (BaseDrawerActivity) context;
        } else {
            throw new IllegalStateException(BaseFragment.class.getSimpleName() + "s can only be attached to instances of " + BaseDrawerActivity.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on activity having been set in onAttach, which runs before onCreate.
        appComponent = activity.getAppComponent().getDataComponent();

        if (getArguments() != null) {
            isViewPagerPage = getArguments().getBoolean("isViewPagerPage");
            isFullscreenDialog = getArguments().getBoolean("isFullscreenDialog");
            pageId = getArguments().getString("PageItem.pageId");
            getArguments().getBoolean("PageItem.isRootPage");
        }
        // A view-pager page must be a child of a TabbedFragment; otherwise onCreate throws.
        if (isViewPagerPage) {
            Fragment parent = getParentFragment();
            if (parent instanceof TabbedFragment) {
                TabbedFragment tabbedFragment = (TabbedFragment) parent;
            } else {
                throw new IllegalStateException("parent is no instance of ViewPagerFragment but isViewPagerFragment = true");
            }
        }
        registerPage();
        PageItem page = getPage();
        // The options menu is enabled only when the page implements ActionModeCallback.
        if (page instanceof ActionModeCallback) {
            optionsMenuHandler = (ActionModeCallback) page;
            setHasOptionsMenu(true);
        }
        // Posted rather than called directly, so page.onStart runs after onCreate has returned.
        if (page != null)
            new Handler(Looper.getMainLooper()).post(page::onStart);
        resumed = true;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (optionsMenuHandler != null) {
            optionsMenuHandler.onCreateOptionsMenu2(menu, inflater);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registerPage();

        View view = super.onCreateView(inflater, container, savedInstanceState);

        PageItem page = getPage();
        if (page != null)
            new Handler(Looper.getMainLooper()).post(page::onStop);
        activity.setRequestedOrientation(getRequestedOrientation());

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!stateSaved) {
            // if we're not going to be restored we clear the stored page id
            pageManager.unregisterGeneratedIdPage(pageId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Falls back to default handling when there is no handler or the handler returns false;
        // true means the item was consumed.
        if (optionsMenuHandler == null || !optionsMenuHandler.onOptionsItemSelected2(item)) {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard for whichever view holds focus before the page is paused.
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        PageItem page = getPage();
        if (page != null) {
            // View-pager pages get onDetach on pause, not onPause; their visibility comes
            // through notifyPageHidden and notifyPageShown.
            if (isViewPagerPage) {
                new Handler(Looper.getMainLooper()).post(page::onDetach);
            } else {
                new Handler(Looper.getMainLooper()).post(page::onPause);
            }
        }
        resumed = false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        if (optionsMenuHandler != null) {
            optionsMenuHandler.onCreateMenuItems(menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;

        PageItem page = getPage();
        if (page != null) {
            // A page that is not ready makes the fragment leave: the activity finishes when the
            // back stack is empty, otherwise fullscreen exit is requested. Title, host
            // registration and page callbacks are then skipped.
            if (!page.isMatchReady()) {
                if (AppHolder.component.getFragmentNavigator().isBackStackEmpty()) {
                    activity.finish();
                } else {
                    requestFullscreen();
                }
                return;
            }
        }
        // An embedded page keeps its own title; otherwise the fragment's title is applied.
        if (page == null || !page.isEmbedded())
            updateTitle();
        registerPage();

        if (page != null) {
            if (isViewPagerPage) {
                new Handler(Looper.getMainLooper()).post(page::onAttach);
            } else {
                new Handler(Looper.getMainLooper()).post(page::onResume);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Informs the activity about this fragment once its view exists.
        activity.onSessionChanged(this);
    }

    protected CharSequence getTitle2() {
        return null;
    }

    protected int getTitleResId() {
        return 0;
    }

    /**
     * Reads the flag without clearing it.
     */
    protected boolean isResumed2() {
        return checkAndResetResumed(false);
    }

    /**
     * Returns the flag as it was before the call; passing true clears it, so a second call returns
     * false until onCreate sets it again.
     */
    protected boolean checkAndResetResumed(boolean b) {
        boolean res = resumed;
        if (b) {
            resumed = false;
        }
        return res;
    }

    public boolean isCacheable() {
        return true;
    }

    /**
     * Portrait by default; onCreateView applies it to the activity, so subclasses override this to
     * allow other orientations.
     */
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected boolean isFullscreenRequested() {
        return fullscreenRequested;
    }

    /**
     * Meant for view-pager pages whose tab is hidden; subclasses that override it must call super.
     */
    @CallSuper
    public void notifyPageHidden() {
        PageItem page = getPage();
        if (page != null) {
            new Handler(Looper.getMainLooper()).post(page::onPause);
        }
    }

    @CallSuper
    public void notifyPageShown() {
        PageItem page = getPage();
        if (page != null) {
            new Handler(Looper.getMainLooper()).post(page::onResume);
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar == null) return;
        supportActionBar.setTitle(title);
    }
}
