/*
 * Shows an entity's location as a titled text block, and makes it tappable when the location has a
 * type. bind reads one Location from data and hides the section if it or its name is missing;
 * otherwise it sets the name and hides the subtitle. The click handler routes by type: a page link
 * opens a configured page with the location's parameters, and a stand link opens the hall plan
 * with that stand marked. Any other type is passed to ActionHandler.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;

public class LocationSection2 extends TitledPresenter {

    private FieldGetter<LocationKey, Location> data;
    
    public LocationSection2(FieldGetter<LocationKey, Location> data) {
        super(LayoutIds.detail_section_titled_text);
        this.data = data;
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType type) {
        return AppUtils.getString(StringResourceIds.detail_block_location);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.LOCATION;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType type) {
        super.bind(type);
        // Returning false together with GONE means the section is not shown when the location is
        // absent or its name is empty.
        final Location location = (Location) getValue(data, LocationKey.TEXT);
        if (location == null || AppUtils.isNullOrEmpty(location.getName())) {
            view.setVisibility(View.GONE);
            return false;
        }
        TextView text = (TextView) view.findViewById(ViewIds.detail_section_text);
        text.setText(location.getName());

        View subTitle = view.findViewById(ViewIds.detail_section_subtitle);
        subTitle.setVisibility(View.GONE);

        // Without a type no click listener is set, so the block is plain text but still counts as
        // shown.
        if (location.getType() == null) return true;

        view.setOnClickListener(v -> {
            // The primary parameter serves as a page id for PAGE_LINK and as a stand realmId for
            // STAND_LINK. It is read at tap time, not at bind time.
            final String value = location.getPrimaryParam();
            switch (location.getType()) {
                case PAGE_LINK: {
                    PageItem page = AppHolder.component.getPageManager().findPageItem(value);
                    // An unknown page id leaves the tap without effect.
                    if (page != null) {
                        page.setExtraParams(location.getParamMap());
                        page.displayPage();
                    }
                    break;
                }
                case STAND_LINK: {
                    // Looks up the first Stand in the activity's Realm whose realmId equals the
                    // parameter. If none is found, nothing opens.
                    RealmQuery query = activity.getRealm().where(Stand.class);
                    query.equalTo("realmId", value);
                    Stand stand = (Stand) query.findFirst();
                    if (stand != null) {
                        HallplanBuilder hallplan = AppHolder.component.getPageManager().createHallplanPageItem();
                        // The hall plan opens on the stand's hall, with that stand marked by its
                        // realmId.
                        hallplan.withHallName(stand.getHall().getName());
                        hallplan.withMarkedStandName(stand.getRealmId());
                        hallplan.build().displayPage();
                    }
                    break;
                }
                default: {
                    // Every other type goes to ActionHandler with "event" as its first argument.
                    ActionHandler.INSTANCE.reactOnAction("event", location.getType(), value);
                    break;
                }
            }
        });
        return true;
    }

    @Override
    public void close() {}


    /**
     * TEXT is the only key, and it holds the Location object itself.
     */
    public enum LocationKey {
        TEXT, 
    }
}
