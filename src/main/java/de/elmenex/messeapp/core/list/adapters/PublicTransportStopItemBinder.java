/*
 * Binds list rows for public transport stops: the stop title, an optional info line taken from the
 * badge label and, when the item is a StopEventsPage, one inflated icon-and-text entry per stop
 * line. Clicking a row opens the item's own page. The layout id and the Insets are fixed per
 * binder instance.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.stopevents2.StopEventsPage;
import de.elmenex.messeapp.core.stopevents2.StopLineInfo;
import de.elmenex.module.android.listengine.recycler.Insets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class PublicTransportStopItemBinder extends NavigationItemBinder {

    private final int layoutId = LayoutIds.item_public_transport_stop;
    @NotNull
    private final Insets dividerConfig;

    /**
     * Walks every group of the page's stop-line map and inflates one partial view per
     * StopLineInfo, in map iteration order and then list order. Each view gets the icon the shared
     * IconProvider finds for the line's SVG icon name, plus the line's text. Views are inflated
     * without attaching and then added to the container one by one.
     */
    private final void addTransportIcons(ViewGroup container, StopEventsPage item) {
        LayoutInflater layoutInflater = LayoutInflater.from(AppHolder.getComponent().getContext());
        IconProvider iconProvider = AppHolder.getComponent().getIconProvider();
        Iterator<Map.Entry<String, List<StopLineInfo>>> stopLineEntries = item.getStopLines().entrySet().iterator();
        while (stopLineEntries.hasNext()) {
            for (StopLineInfo stopLineInfo : (Iterable<StopLineInfo>) stopLineEntries.next().getValue()) {
                View itemView = layoutInflater.inflate(LayoutIds.partial_public_transport_stop, container, false);
                final ImageView iconView = (ImageView) itemView.findViewById(R.id.transport_icon);
                iconView.setLayerType(1, null);
                final TextView textView = (TextView) itemView.findViewById(R.id.transport_line);
                iconView.setImageDrawable(IconProvider.getIconOrFallback$default(iconProvider, stopLineInfo.getSvgIconName(), null, null, 6, null));
                textView.setText(stopLineInfo.getText());
                container.addView(itemView);
            }
        }
    }

    @Override
    public void bindView(@NotNull View view, @NotNull PageItem item) {
        TextView stopNameView = (TextView) view.findViewById(R.id.stop_name);
        stopNameView.setText(item.getTitle());
        final TextView stopInfoView = (TextView) view.findViewById(R.id.stop_info);
        final String badgeText = item.getBadgeLabel();
        // A null badge label hides the info line; a non-null one is shown as its text.
        if (badgeText != null) {
            stopInfoView.setVisibility(0);
            stopInfoView.setText(badgeText);
        } else {
            stopInfoView.setVisibility(8);
        }

        View transportTypesContainer = view.findViewById(R.id.transport_types_container);
        final ViewGroup transportTypesView = (ViewGroup) transportTypesContainer;
        // Cleared on every bind so entries from an item bound earlier do not remain. An item that
        // is not a StopEventsPage ends up with an empty container.
        transportTypesView.removeAllViews();

        StopEventsPage stopEventsPage = item instanceof StopEventsPage ? (StopEventsPage) item : null;
        if (stopEventsPage != null) {
            addTransportIcons(transportTypesView, stopEventsPage);
        }
    }

    @Override
    public void onItemClick(@NotNull View view, @NotNull PageItem item) {
        PageItem.displayPageWithDefaults(item, null, 1, null);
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

    public PublicTransportStopItemBinder() {
        super();
        // Created once here, so getItemDecoration hands the same Insets instance to every caller.
        this.dividerConfig = Insets.create();
    }
}
