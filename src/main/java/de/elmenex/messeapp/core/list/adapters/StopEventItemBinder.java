/*
 * Binds a public transport departure row: destination, scheduled time text, and a countdown in
 * minutes shown only for the coming hour. bindView casts the generic item to StopEvent and passes
 * it to bindStopEvent. Each view lookup is null-checked, so a layout lacking one of the views
 * still binds.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.schedule.model.EventTime;
import de.elmenex.messeapp.core.schedule.model.StopEvent;
import de.elmenex.module.android.listengine.recycler.Insets;

import java.text.DateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class StopEventItemBinder implements ListItemRenderer {

    private final int layoutId = LayoutIds.item_stopevent;
    @NotNull
    private final Insets dividerConfig;
    private final DateFormat timeFormat;
    private final IconProvider iconProvider;

    public StopEventItemBinder() {
        dividerConfig = Insets.create();
        // Short time style of the default locale, created once per binder and reused for every
        // row.
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        iconProvider = AppHolder.getComponent().getIconProvider();
    }

    /**
     * Shows the destination, the scheduled departure time and, until the departure, the minutes
     * left to the actual (possibly delayed) departure.
     */
    public void bindStopEvent(@NotNull View view, @NotNull StopEvent item) {
        TextView destinationView = (TextView) view.findViewById(R.id.destination);
        if (destinationView != null) {
            destinationView.setText(item.getJourney().getDestination());
        }
        EventTime departure = item.getDeparture();
        EventTime scheduledDeparture = item.getScheduledDeparture();
        // Falls back to the actual departure when no scheduled departure is given; when both are
        // missing the time text is empty.
        Date scheduled = scheduledDeparture != null ? scheduledDeparture.getTime() : departure != null ? departure.getTime() : null;
        TextView departureTimeView = (TextView) view.findViewById(R.id.departure_time);
        if (departureTimeView != null) {
            departureTimeView.setText(scheduled == null ? "" : AppUtils.getString(StringResourceIds.pt_departure_at, timeFormat.format(scheduled)));
        }
        TextView departureTimeLeftView = (TextView) view.findViewById(R.id.departure_time_left);
        if (departureTimeLeftView != null) {
            // The countdown prefers the actual departure and falls back to the scheduled time.
            Date actual = departure != null ? departure.getTime() : scheduled;
            // Integer division truncates toward zero. A departure 24 min 30 s ahead gives 1470000
            // / 60000 = 24; one 30 s past gives -30000 / 60000 = 0, still shown as 0. No time
            // gives -1.
            long minutesLeft = actual == null ? -1 : (actual.getTime() - System.currentTimeMillis()) / 60000L;
            // Only 0 to 59 minutes is shown; 75 minutes ahead, or any negative value, hides the
            // view.
            if (minutesLeft >= 0 && minutesLeft < 60) {
                departureTimeLeftView.setVisibility(View.VISIBLE);
                departureTimeLeftView.setText(AppUtils.getString(StringResourceIds.pt_departure_minutes, minutesLeft));
            } else {
                departureTimeLeftView.setVisibility(View.GONE);
            }
        }
    }

    public void unbindStopEvent(@NotNull View view, @NotNull StopEvent item) {
    }

    @Override
    public void bindView(View view, Object item) {
        // An item that is not a StopEvent fails this cast.
        bindStopEvent(view, (StopEvent) item);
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
