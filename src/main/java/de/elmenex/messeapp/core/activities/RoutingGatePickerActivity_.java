/*
 * Shows the tabbed gate fragment for the intent's topic date and initial gate type, in the
 * home-as-up layout with the drawer turned off.
 */
package de.elmenex.messeapp.core.activities;

import android.os.Bundle;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.routing.GeneratedTabbedGateFragment;
import de.elmenex.messeapp.core.routing2.GatePickerPage;

import java.util.Date;

/**
 * Hosts the entrance and exit gate picker of a topic day (the extras GatePickerPageBuilder sets),
 * with "up" instead of the drawer.
 */
public final class RoutingGatePickerActivity_ extends BaseDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_home_as_up);
        afterViews2();
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would put a second one into the content view. Missing extras reach the builder as null.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getContentViewId(), GeneratedTabbedGateFragment.builder()
                            .withDate((Date) getIntent().getSerializableExtra("topicDate"))
                            .withInitGateType((GatePickerPage.GateType) getIntent().getSerializableExtra("gateType"))
                            .build())
                    .commit();
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}
