/*
 * A page item for the route view. Its builder sets an optional initial date, and createFragment
 * passes that date into the GeneratedRoutingRouteFragment builder to make a RoutingRouteFragment.
 * The title field serves as the tracking key.
 */
package de.elmenex.messeapp.core.routing2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.routing.GeneratedRoutingRouteFragment;
import de.elmenex.messeapp.core.routing.RoutingRouteFragment;
import de.elmenex.messeapp.core.injection.PageItem;

import java.util.Date;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoutingRoutePage extends PageItem {

    @Inject
    public RoutingRoutePage() {
    }

    @Nullable
    private String title;

    /**
     * May stay null, and is then passed to the fragment builder as null.
     */
    @Nullable
    private Date initialDate;

    public final void setInitialDate(@Nullable final Date date) {
        this.initialDate = date;
    }

    @Nullable
    @Override
    protected String getTrackingKey() {
        return title;
    }

    @NotNull
    @Override
    protected Fragment createFragment() {
        // Makes a new fragment on each call, using initialDate as it stands at that moment.
        final RoutingRouteFragment fragmentRouting = GeneratedRoutingRouteFragment.builder()
                .withInitialDate(initialDate)
                .build();

        return fragmentRouting;
    }
}
