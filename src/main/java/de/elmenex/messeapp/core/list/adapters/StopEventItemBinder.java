package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.schedule.model.EventTime;
import de.elmenex.messeapp.core.schedule.model.StopEvent;
import de.elmenex.module.android.listengine.recycler.Insets;

import java.text.DateFormat;

import org.jetbrains.annotations.NotNull;

/**
 * Renderer for stop event rows; it keeps the layout, divider, short time format and icon provider
 * created once in the constructor.
 */
public final class StopEventItemBinder implements ListItemRenderer {

    private final int layoutId = LayoutIds.item_stopevent;
    @NotNull
    private final Insets dividerConfig;
    private final DateFormat timeFormat;
    private final IconProvider iconProvider;

    public StopEventItemBinder() {
        dividerConfig = Insets.create();
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        iconProvider = AppHolder.getComponent().getIconProvider();
    }

    /**
     * Only the null checks on the destination view, departure and scheduled departure decide which
     * throw is reached; the remaining view updates run only when all three checks fail.
     */
    public void bindStopEvent(@NotNull View view, @NotNull StopEvent item) {
        // Each path through this method ends by throwing a NullPointerException
        if ((TextView) view.findViewById(R.id.destination) != null) {
            item.getJourney().getDestination();
            throw null;
        }
        EventTime departure = item.getDeparture();
        if (departure != null) {
            departure.getTime();
            throw null;
        }
        EventTime scheduledDeparture = item.getScheduledDeparture();
        if (scheduledDeparture != null) {
            scheduledDeparture.getTime();
            throw null;
        }
        TextView departureTimeView = (TextView) view.findViewById(R.id.departure_time);
        if (departureTimeView != null) {
            departureTimeView.setText("");
        }
        TextView departureTimeLeftView = (TextView) view.findViewById(R.id.departure_time_left);
        if (departureTimeLeftView != null) {
            if (0 != 0) {
                departureTimeLeftView.setVisibility(View.VISIBLE);
                departureTimeLeftView.setText((CharSequence) null);
            } else {
                departureTimeLeftView.setVisibility(View.GONE);
            }
        }
        item.getJourney().getId();
        throw null;
    }

    public void unbindStopEvent(@NotNull View view, @NotNull StopEvent item) {
    }

    /**
     * Any item that is not a StopEvent fails the cast with a ClassCastException before binding
     * starts.
     */
    @Override
    public void bindView(View view, Object item) {
        bindStopEvent(view, (StopEvent) item);
        throw null;
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @NotNull
    @Override
    public Insets getItemDecoration() {
        return dividerConfig;
    }
}
