/*
 * Screen with the drawer enabled, using the activity_home_as_up layout; it puts its content in the
 * content_frame view and defaults its title to the profile settings string.
 */
package de.elmenex.messeapp.core.activities;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.annotations.EActivity;

@EActivity(resName = "activity_home_as_up")
public class HomeAsUpActivity extends BaseDrawerActivity {

    @Override
    protected int getDefaultTitleRes() {
        return StringResourceIds.profile_settings;
    }

    @Override
    public int getContentViewId() {
        return ViewIds.content_frame;
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

}
