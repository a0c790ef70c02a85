/*
 * A page item that holds data for the stop events view: an optional stop id and line id, an array
 * of stop names, and a map from a string key to lists of StopLineInfo. Its builder fills all of
 * them through the setters. createFragment builds a StopEventsFragment through
 * StopEventsFragmentViews.fallbackPosition() without passing any of these fields. The title field
 * is the tracking key.
 */
package de.elmenex.messeapp.core.stopevents2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.stopevents.StopEventsFragment;
import de.elmenex.messeapp.core.stopevents.StopEventsFragmentViews;
import de.elmenex.messeapp.core.injection.PageItem;

import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StopEventsPage extends PageItem {

    @Nullable
    private Integer stopId;

    /**
     * Starts as an empty array, so getStopNames returns a non-null array before any setter runs.
     */
    @NotNull
    private String[] stopNames = new String[0];

    /**
     * The wildcard value type lets setStopLines accept maps whose values are any List subtype. The
     * field starts as an empty map.
     */
    @NotNull
    private Map<String, ? extends List<StopLineInfo>> stopLines = MapsKt.emptyMap();

    @Nullable
    private Integer lineId;

    @Inject
    public StopEventsPage() {
    }

    @Nullable
    public final Integer getStopId() {
        return this.stopId;
    }

    @NotNull
    public final String[] getStopNames() {
        return this.stopNames;
    }

    @NotNull
    public final Map<String, List<StopLineInfo>> getStopLines() {
        // The double cast removes the wildcard so callers see Map<String, List<StopLineInfo>>. It
        // is unchecked and returns the same map object.
        return (Map<String, List<StopLineInfo>>) (Map) this.stopLines;
    }

    @Nullable
    public final Integer getLineId() {
        return this.lineId;
    }

    public final void setStopId(@Nullable final Integer stopId) {
        this.stopId = stopId;
    }

    public final void setStopNames(@NotNull final String[] strArr) {
        this.stopNames = strArr;
    }

    public final void setStopLines(@NotNull final Map<String, ? extends List<StopLineInfo>> map) {
        this.stopLines = map;
    }

    public final void setLineId(@Nullable final Integer lineId) {
        this.lineId = lineId;
    }


    @Nullable
    private String title;

    @Nullable
    @Override
    protected String getTrackingKey() {
        return title;
    }

    @NotNull
    @Override
    protected Fragment createFragment() {
        // A new fragment is made on each call, and the page's stop data is not passed to it here.
        final StopEventsFragment fragmentSelectStop = StopEventsFragmentViews.fallbackPosition().build();

        return fragmentSelectStop;
    }
}
