/*
 * Builder for RouteSelectionPage that copies its date and optional mode onto the page that
 * PageItemBuilder provides.
 */
package de.elmenex.messeapp.core.routing2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class RouteSelectionPageBuilder extends PageItemBuilder<RouteSelectionPageBuilder, RouteSelectionPage> {

    /**
     * When null, build keeps the page's own default mode.
     */
    private RouteSelectionPage.SelectionMode mode;
    private Date date;

    @Inject
    RouteSelectionPageBuilder(Provider<RouteSelectionPage> routeSelectionPage) {
        super(routeSelectionPage);
    }

    @Override
    @NonNull
    public RouteSelectionPage build() {
        RouteSelectionPage routeSelectionPage = super.build();
        // Unlike the mode, the date is always copied, so a null date here leaves the page with
        // null.
        routeSelectionPage.setDate(date);
        // This overwrites the page's LAST_USED default with the builder's mode only when one is set.
        if (mode != null) {
            routeSelectionPage.setMode(mode);
        }
        return routeSelectionPage;
    }

}
