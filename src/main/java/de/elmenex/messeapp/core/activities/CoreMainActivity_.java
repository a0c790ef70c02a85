package de.elmenex.messeapp.core.activities;

import android.os.Bundle;

import de.elmenex.messeapp.core.LayoutIds;

/**
 * The default host of pages (PageItem's default activity): the drawer and the frame that pages put
 * their fragments into, set up as the generated subclasses do once the layout is set.
 */
public final class CoreMainActivity_ extends BaseDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_home_as_up);
        afterViews2();
    }
}
