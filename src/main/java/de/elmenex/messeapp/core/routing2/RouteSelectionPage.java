/*
 * Page item that shows a routing fragment, configured with a start mode and an optional initial
 * date. The setters store the two values, and createFragment passes them to a new
 * RoutingFragmentBuilder.
 */
package de.elmenex.messeapp.core.routing2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.routing.RoutingFragmentViews;

import java.util.Date;

import javax.inject.Inject;

public class RouteSelectionPage extends PageItem {

    public static enum SelectionMode {
        DESTINATIONS,
        ROUTE,
        LAST_USED
    }

    /**
     * LAST_USED unless setMode replaces it.
     */
    private SelectionMode mode = SelectionMode.LAST_USED;
    /**
     * Null means no initial date is passed on beyond null itself.
     */
    private Date date = null;

    @Inject
    RouteSelectionPage() {}

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMode(SelectionMode mode) {
        this.mode = mode;
    }

    @Override
    protected Fragment createFragment() {
        // A fresh builder and fragment are made on every call, using the mode and date held at
        // that moment.
        RoutingFragmentViews.RoutingFragmentBuilder builder = RoutingFragmentViews.newRoutingBuilder();
        builder.setStartMode(mode);
        builder.setInitialDate(date);
        return builder.build();
    }

    @Override
    protected String getTrackingKey() {
        return null;
    }
}
