/*
 * Deprecated page item that stores a layout resource id under layoutResId in its page arguments
 * and shows it through a new NaviFragment; its tracking key joins the navigation page route and
 * the page title.
 */
package de.elmenex.messeapp.core.screens.navigation;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.NaviFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

@Deprecated
public class LayoutPage extends PageItem {

    /**
     * Instances are created through injection; use a
     * {@link LayoutPageBuilder LayoutPageBuilder} instead.
     */
    @Inject
    LayoutPage() {}

    @Override
    protected String getTrackingKey() {
        return AnalyticsTracker.PageRoute.NAVIGATION_PAGE + getPageTitle();
    }

    /**
     * LayoutPageBuilder.build calls this only after rejecting an id of zero.
     */
    void setLayoutResId(int resId){
        getPageArguments().putInt("layoutResId", resId);
    }

    @Override
    protected Fragment createFragment() {
        return new NaviFragment();
    }
}
