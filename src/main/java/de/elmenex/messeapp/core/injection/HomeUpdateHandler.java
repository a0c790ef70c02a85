/*
 * A navigation page item that, when shown, either returns to the dashboard or, if an update was
 * requested, passes a runUpdate flag back to the activity that started the current one. When an
 * UpdateHolder event arrives, it tracks the update, has PageManager register its page items again
 * and refreshes the activity's version text. The constructor subscribes the handler to the default
 * EventBus, so it receives UpdateHolder events from creation on, before showPage is ever called.
 * HomeUpdateProvider.build sets updateRequested, which picks the branch in showPage.
 */
package de.elmenex.messeapp.core.injection;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.DashboardActivity;
import de.elmenex.messeapp.core.update.state.UpdateHolder;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeUpdateHandler extends PageItem {

    private final PageManager pageManager;
    /**
     * Starts false, and only setUpdateRequested changes it.
     */
    private boolean updateRequested;

    @Inject
    HomeUpdateHandler(PageManager pageManager) {
        this.pageManager = pageManager;
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getTrackingKey() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        return null;
    }

    @Override
    protected void navigate(Class<? extends BaseDrawerActivity> activity2) {
        super.navigate(null);
    }

    /**
     * On the dashboard the dashboard is launched directly; any other activity finishes
     * and hands a "runUpdate" result back to its caller.
     */
    private void finishWithUpdate() {
        BaseDrawerActivity activity = getActivity2();

        if (activity instanceof DashboardActivity) {
            launchDashboard();

        } else {
            Intent intent = new Intent();
            intent.putExtra("runUpdate", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Opens the app's main activity, the dashboard, on top of a cleared back stack.
     */
    private void launchDashboard() {
        BaseDrawerActivity activity = getActivity2();
        Intent intent = new Intent(activity, AppHolder.instance.getMainActivityClass());
        // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
        // activities above it are finished and that instance comes to the front instead of a new
        // copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void showPage(Class<? extends BaseDrawerActivity> activity2) {
        // Example: a handler built through HomeUpdateProvider has true here, so from a detail
        // activity it finishes with runUpdate=true. With false, the dashboard is launched from any
        // activity.
        if (updateRequested) {
            finishWithUpdate();
        } else {
            launchDashboard();
        }
    }

    public void setUpdateRequested(boolean requested) {
        updateRequested = requested;
    }

    @Subscribe
    public void onUpdateFinishedEvent(UpdateHolder updateHolder) {
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.DATA_UPDATE_FULL, "homeNavi_updateButton", "");
        pageManager.registerPageItems();
        getActivity2().refreshVersionText();
    }
}
