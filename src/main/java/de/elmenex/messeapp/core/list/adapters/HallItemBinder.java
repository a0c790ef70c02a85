/*
 * Renders a Hall as a row showing its location and, on click, opens one of four pages chosen by
 * the configured ClickTarget. The caller configures the binder through its setters before clicks
 * arrive. The exhibitor ids and hall plan id are shared by every row this binder handles, and each
 * click reads them at that moment.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.stand.Hall;
import de.elmenex.module.android.listengine.recycler.Insets;

import org.jetbrains.annotations.Nullable;

public class HallItemBinder implements ListItemRenderer<Hall> {

    private PageManager appComponent;
    private String[] exhibitorIds;
    private String hallPlanId;
    /**
     * Has no default, so setTarget must be called before any click; switching on a null enum
     * throws a NullPointerException.
     */
    private ClickTarget target;

    public HallItemBinder(PageManager appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void bindView(@NonNull View view, Hall hall) {
        TextView nameView = (TextView) view.findViewById(ViewIds.listitem_name);
        nameView.setText(hall.getLocation());
    }

    public void onItemClick(@NonNull View view, Hall hall) {

        switch (target) {

            // Opens the exhibitor list filtered to this hall and titled with its location, with
            // the stored exhibitor ids passed as category ids.
            case EXHIBITORS:
                appComponent.createExhibitorsListPageItem()
                    .withHallIds(hall.getRealmId())
                    .setTitle(hall.getLocation())
                    .withCategoryIds(exhibitorIds)
                    .build()
                    .displayPage();
                break;
            case HALLPLAN:
                // The hall plan is keyed by hall number rather than realm id, with the stored hall
                // plan id as the selected topic day.
                appComponent.createHallplanPageItem()
                    .withHallName(hall.getHallNumber())
                    .withSelectedTopicDayId(hallPlanId)
                    .build()
                    .displayPage();
                break;
            case STAND_BINDINGS:
                appComponent.createStandBindingsListPageItem()
                    .withSortedCategoryIds(exhibitorIds)
                    .withHallIds(hall.getRealmId())
                    .build()
                    .displayPage();
                break;
            case CATEGORIES:
                // Opens the categories page restricted to this hall and to the stored ids, always
                // with the exhibitor kind.
                appComponent.createCategoriesListPageItem()
                    .hallIds(hall.getRealmId())
                    .setTitle(hall.getLocation())
                    .categoryIds(exhibitorIds)
                    .categoryType(EntityKind.EXHIBITOR)
                    .build()
                    .displayPage();
                break;
        }

    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_hall;
    }

    @Nullable
    @Override
    public Insets getItemDecoration() {
        return Insets.create();
    }

    public void setExhibitorIds(String[] ids) {
        // Keeps the array reference as given; if it is never set, null is what the page builders
        // receive.
        exhibitorIds = ids;
    }

    public void setTarget(ClickTarget target) {
        this.target = target;
    }

    public void setHallPlanId(String hallPlanId) {
        this.hallPlanId = hallPlanId;
    }

    public enum ClickTarget {
        EXHIBITORS, HALLPLAN, STAND_BINDINGS, CATEGORIES
    }
}
