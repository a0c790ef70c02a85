package de.elmenex.messeapp.core.pageitem2;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

/**
 * Page item that is shown as a new activity started when the item is selected.
 * If an intent is set, it is started directly; otherwise an intent for the base activity class is created.
 * In both cases the extras and the page id are added to the intent.
 */
public class ActivityPageItem extends PageItem {
    /**
     * Kept in sync with the base class's activity class by setActivityClass2; used only when no
     * intent is set.
     */
    protected Class<? extends BaseDrawerActivity> activityClass2;
    protected Bundle extras;
    protected ActivityOptionsCompat transitionOptions;
    protected int requestCode;
    protected Intent intent;

    @Inject
    protected ActivityPageItem() {}

    /**
     * Final so subclasses cannot bypass the login check: the activity is launched only when
     * ensureLoggedIn returns true.
     */
    @Override
    protected final void showPage(Class<? extends BaseDrawerActivity> activityClass) {
        // override with custom show page method
        if (ensureLoggedIn(null)) {
            launchActivity();
        }
    }

    @Override
    protected final Fragment createFragment() {
        // This item type never yields a fragment, so any path that asks it for one fails here.
        throw new UnsupportedOperationException("activity page items cannot be fragments");
    }

    @Override
    protected String getTrackingKey() {
        // do not track page for this item type
        return null;
    }

    @Override
    protected void navigate(Class<? extends BaseDrawerActivity> naviActivityClass) {
        // The given activity class is ignored and null is passed on for every activity page item.
        super.navigate(null);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Sets both this field and the base class's activity class so the two cannot drift apart.
     */
    protected void setActivityClass2(Class<? extends BaseDrawerActivity> activityClass) {
        this.activityClass2 = activityClass;
        setActivityClass(activityClass);
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setTransitionOptions(ActivityOptionsCompat transitionOptions) {
        this.transitionOptions = transitionOptions;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * A set intent takes precedence over the activity class. The extras and page id are written
     * into that same intent object on every launch.
     */
    protected void launchActivity() {
        Intent intentToLaunch = intent;
        if (intentToLaunch == null) {
            intentToLaunch = new Intent(getActivity2(), activityClass2);
        }
        if (extras != null) {
            intentToLaunch.putExtras(extras);
        }
        intentToLaunch.putExtra("PageItem.pageId", getPageId());
        // Null when no transition options are set, which starts without a transition.
        Bundle transitionBundle = (transitionOptions == null ? null : transitionOptions.toBundle());
        // Only a positive request code starts for a result; 0, the default, and negative codes
        // start normally.
        if (requestCode > 0) {
            ActivityCompat.startActivityForResult(getActivity2(), intentToLaunch, requestCode, transitionBundle);
        } else {
            ContextCompat.startActivity(getActivity2(), intentToLaunch, transitionBundle);
        }
    }
}
