/*
 * Hooks MatchInterestsActivity's afterViews2 to layout changes. Each setContentView variant sets
 * the view through the superclass and then fires this activity's notifier, which calls
 * onViewChanged and so afterViews2. onCreate sets activity_match_user_profile once the
 * superclass's own onCreate has returned.
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * MatchInterestsActivity with its layout (activity_match_user_profile), in the shape of the AndroidAnnotations
 * subclasses: afterViews2 runs each time a content view is set.
 */
public final class MatchInterestsActivity_ extends MatchInterestsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before registering makes the registration land in
        // it. Restoring the previous one after super.onCreate keeps later registrations away from
        // this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call, through the override below, runs afterViews2 after the layout's views exist.
        setContentView(R.layout.activity_match_user_profile);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews2();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

}
