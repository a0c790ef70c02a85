package de.elmenex.messeapp.core.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry for intents from outside the app's screens (notifications, launcher shortcuts): hands
 * their extras ("Extra.TopicId", "Extra.ActionType", "Extra.ActionParam") to the launch activity,
 * which selects the topic and forwards the action, then finishes.
 */
public class ExternalIntentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launch activity is the one the manifest registers for the launcher.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            if (getIntent().getExtras() != null) {
                launch.putExtras(getIntent().getExtras());
            }
            // A running launch activity is recreated, so it reads the new extras.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launch);
        }
        finish();
    }
}
