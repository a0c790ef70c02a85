/*
 * Adds extras and layout handling to MatchConnectionRequestActivity. The intent's targetPersonId
 * and targetExhibitorId are copied into the superclass fields before its onCreate and again for
 * every new intent. Each setContentView call triggers afterViews2 through this activity's
 * notifier. MatchConnectionRequestIntentBuilder writes the same two extra keys that injectExtras_
 * reads, so starting the activity through it fills those fields.
 */
package de.elmenex.messeapp.core.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import de.elmenex.messeapp.core.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * MatchConnectionRequestActivity with its layout (activity_match_connection_request) and its extras, in the shape of the AndroidAnnotations
 * subclasses: afterViews2 runs each time a content view is set.
 */
public final class MatchConnectionRequestActivity_ extends MatchConnectionRequestActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Entry point for callers. It is tied to injectExtras_ only through the shared extra key
     * strings.
     */
    public static MatchConnectionRequestIntentBuilder getIntentBuilder(Context context) {
        return new MatchConnectionRequestIntentBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate, so the target ids are already set when the superclass
        // starts.
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored. This call is what first runs
        // afterViews2 through the override below.
        setContentView(R.layout.activity_match_connection_request);
    }

    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, nothing changes. A missing key leaves its field as it was, while
        // a present key whose value is null sets the field to null.
        if (extras != null) {
            if (extras.containsKey("targetPersonId")) {
                targetPersonId = extras.getString("targetPersonId");
            }
            if (extras.containsKey("targetExhibitorId")) {
                targetExhibitorId = extras.getString("targetExhibitorId");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first because injectExtras_ reads getIntent. afterViews2 is not run
        // again for a new intent.
        setIntent(intent);
        injectExtras_();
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

    public static class MatchConnectionRequestIntentBuilder extends ActivityIntentBuilder<MatchConnectionRequestIntentBuilder> {

        public MatchConnectionRequestIntentBuilder(Context context) {
            super(context, MatchConnectionRequestActivity_.class);
        }

        /**
         * Stored under the key that injectExtras_ copies into targetPersonId.
         */
        public MatchConnectionRequestIntentBuilder setTargetPersonId(String targetPersonId) {
            return super.extra("targetPersonId", targetPersonId);
        }

        /**
         * Stored under the key that injectExtras_ copies into targetExhibitorId.
         */
        public MatchConnectionRequestIntentBuilder setTargetExhibitorId(String targetExhibitorId) {
            return super.extra("targetExhibitorId", targetExhibitorId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an activity, the result returns to it under requestCode. From any other
            // context, the activity starts in a new task, requestCode is not used and no result
            // comes back.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
