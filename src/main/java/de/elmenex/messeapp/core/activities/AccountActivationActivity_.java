/*
 * Wraps AccountActivationActivity the way AndroidAnnotations does. Extras from the intent are
 * written into the activationState and accountEmail fields, the layout is set once the
 * superclass's onCreate has run, and each content view change notifies this activity as listener.
 * The nested builder creates intents carrying these extras and starts the activity, with or
 * without a result.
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
 * AccountActivationActivity with its layout (activity_account_activation) and its extras, in the shape of the AndroidAnnotations
 * subclasses: afterViews2 runs each time a content view is set.
 */
public final class AccountActivationActivity_ extends AccountActivationActivity implements HasViews, OnViewChangedListener {

    /**
     * A notifier for this instance alone; onCreate installs it as the static current notifier only
     * while the superclass's onCreate runs.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static AccountActivationIntentBuilder getIntentBuilder(Context context) {
        return new AccountActivationIntentBuilder(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this one is installed first, the
        // activity is registered on it, and the previous one is restored after super.onCreate.
        // After that, setContentView notifies only this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are read before super.onCreate, so the superclass already sees activationState
        // and accountEmail.
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_account_activation);
    }

    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key leaves the field unchanged, so a new intent without that key keeps the
            // earlier value.
            if (extras.containsKey("activationState")) {
                activationState = (ActivationState) extras.getSerializable("activationState");
            }
            if (extras.containsKey("accountEmail")) {
                accountEmail = extras.getString("accountEmail");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that injectExtras_ reads the new intent; afterViews2 does not
        // run again here.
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

    public static class AccountActivationIntentBuilder extends ActivityIntentBuilder<AccountActivationIntentBuilder> {

        public AccountActivationIntentBuilder(Context context) {
            super(context, AccountActivationActivity_.class);
        }

        public AccountActivationIntentBuilder setActivationState(ActivationState activationState) {
            return super.extra("activationState", activationState);
        }

        public AccountActivationIntentBuilder setAccountEmail(String accountEmail) {
            return super.extra("accountEmail", accountEmail);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can receive a result, so requestCode is used only there. Any other
            // context starts the activity as a new task, which starting from outside an activity
            // requires, and requestCode is dropped.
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
