/*
 * Collects the launch settings for an activity page item and copies them onto a fresh item from
 * the provider in build. The item needs either an activity class or a prepared intent. When both
 * are given, the item launches the intent and ignores the class. The extras and the page id are
 * added to whichever intent is used.
 */
package de.elmenex.messeapp.core.pageitem2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ActivityPageItemBuilder extends PageItemBuilder<ActivityPageItemBuilder, ActivityPageItem> {
    private Class<? extends BaseDrawerActivity> activityClass;
    private Bundle extras;
    private ActivityOptionsCompat activityOptions;
    private int requestCode;
    private Intent intent;

    @Inject
    ActivityPageItemBuilder(Provider<ActivityPageItem> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public ActivityPageItem build() {
        // Validation runs before super.build, so a missing target fails without taking an item
        // from the provider.
        if (activityClass == null && intent == null) {
            throw new IllegalArgumentException("base activity class or intent must be set");
        }
        ActivityPageItem pageItem = super.build();
        pageItem.setActivityClass2(activityClass);
        pageItem.setExtras(extras);
        pageItem.setTransitionOptions(activityOptions);
        // The request code stays 0 unless withRequestCode is called, and the item then starts the
        // activity without waiting for a result.
        pageItem.setRequestCode(requestCode);
        pageItem.setIntent(intent);
        return pageItem;
    }

    public ActivityPageItemBuilder withIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public ActivityPageItemBuilder withActivityClass(Class<? extends BaseDrawerActivity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public ActivityPageItemBuilder withExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public ActivityPageItemBuilder withActivityOptions(ActivityOptionsCompat activityOptions) {
        this.activityOptions = activityOptions;
        return this;
    }

    /**
     * @param requestCode request code to start the activity for a result, unused if not positive
     * @return this builder
     */
    public ActivityPageItemBuilder withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
