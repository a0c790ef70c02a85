package de.elmenex.messeapp.core.screens.navigation;

import de.elmenex.messeapp.core.AnalyticsTracker;

import javax.inject.Inject;

public class NavigationPage extends NavigationPageBase {

    /**
     * Instances are created through injection; use a
     * {@link NavigationPageBuilder NavigationPageBuilder} instead.
     */
    @Inject
    NavigationPage() {
        super();
    }

    @Override
    protected String getTrackingKey() {
        // The tracking key is the navigation route followed by the page title.
        return AnalyticsTracker.PageRoute.NAVIGATION_PAGE.toString() + getPageTitle();
    }
}
