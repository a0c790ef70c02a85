/*
 * Routing screen that pairs a bottom sheet with an embedded hall plan. onCreate reserves a
 * generated view id, and once the views are bound, setupRoute passes the sheet the Realm, the
 * child fragment manager, the initial date, that id, and a callback. The sheet returns the
 * selected date, which is used to look up a NoteRecord. That record's value seeds the topic day of
 * an "overview" hall plan embedded into routing_day_container. Later sheet callbacks forward day
 * ids to that embedded fragment. isCacheable collapses an expanded sheet instead of letting the
 * fragment be cached.
 */
package de.elmenex.messeapp.core.routing;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.list.PageItemEmbedder;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.standmarks.HallActivity;
import de.elmenex.messeapp.core.standmarks.HallFragment;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.view.bottomsheet.RoutingBottomSheet;

import io.realm.RealmQuery;

import java.util.Date;

import kotlin.Unit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_routing_route")
public class RoutingRouteFragment extends BaseFragment {


    @FragmentArg
    Date initialDate = null;

    @ViewById(resName = "sheet_route_info")
    RoutingBottomSheet routeInfoSheet;
    @IdRes
    private int containerId;

    private HallFragment dayFragment;

    @AfterViews
    void setupRoute() {
        Date selectedDate = routeInfoSheet.bind(getViewLifecycleOwner(), activity.getRealm(), getChildFragmentManager(), initialDate, (dayId) -> {
            dayFragment.selectTopicDay(dayId);
            return Unit.INSTANCE;
        }, containerId);
        pageItemEmbedder = new PageItemEmbedder(getViewLifecycleOwner(), getChildFragmentManager());

        RealmQuery query = activity.getRealm().where(NoteRecord.class);
        query.equalTo("date", selectedDate);
        // Takes the first record whose date equals the selected one; with no match, record is null
        // and the hall plan starts with no selected topic day.
        NoteRecord record = (NoteRecord) query.findFirst();

        HallplanBuilder builder = pageManager.createHallplanPageItem();
        builder.withHallName("overview");
        builder.withSelectedTopicDayId((record == null ? null : record.b()));
        HallActivity hallActivity = builder.build();
        dayFragment = (HallFragment) pageItemEmbedder.embed(hallActivity, ViewIds.routing_day_container);
    }

    private PageItemEmbedder pageItemEmbedder;

    @Override
    public boolean isCacheable() {
        // An expanded sheet is collapsed and false is returned, so the first request only closes
        // the sheet; a second request finds it collapsed and returns true.
        if (routeInfoSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            routeInfoSheet.collapse();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Generated after super.onCreate and before any view exists, so setupRoute always receives
        // the id for this instance.
        containerId = View.generateViewId();
    }
}
