/*
 * Page item for a day's timeline. It holds the day filter map set by TimelineViewBuilder, creates
 * a TimelineFragment with arguments taken from that map, supplies an analytics key, and offers a
 * menu action that opens the list view with the same filters. Menu and action-mode callbacks are
 * forwarded to ActionModeDelegates. setDayParams must be called before getTrackingKey,
 * createFragment or the switch action, since all of them read dayParams and its DAYS entry.
 */
package de.elmenex.messeapp.core.timeline;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.ActionModeCallback;
import de.elmenex.messeapp.core.fragments.ActionModeDelegates;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.l6.r.days.DayFilterKey;
import de.elmenex.messeapp.core.l6.r.days.ListBuilderBase;
import de.elmenex.messeapp.core.l6.r.days.SubEventListBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.OptionalValue;

import io.reactivex.Observable;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TimelineViewSwitcher extends PageItem implements ActionModeCallback {
    private PageManager navigator;
    private Map<DayFilterKey, String[]> dayParams;

    @Inject
    TimelineViewSwitcher(PageManager navigator) {
        this.navigator = navigator;
    }

    /**
     * Parses each DAYS string with AppUtils.W(). Unparsable strings are logged and dropped through
     * an empty OptionalValue, and the remaining dates keep their order.
     */
    private List<Date> getDates() {
        return Observable.fromArray(dayParams.get(DayFilterKey.DAYS))
                .map(day -> {
                    try {
                        return OptionalValue.of(AppUtils.W().parse(day));
                    } catch (ParseException e) {
                        Log.e("Timeline", "invalid date '" + day + "'. ignoring...");
                        return OptionalValue.<Date>empty();
                    }
                })
                .filter(OptionalValue::isPresent)
                .map(OptionalValue::get)
                .toList().blockingGet();
    }

    void setDayParams(Map<DayFilterKey, String[]> dayParams) { this.dayParams = dayParams; }

    @Override
    protected String getTrackingKey() {
        // Without a category the key is the day-list route plus the first day; with one, the
        // template is filled with the first category id and the first day.
        if(!dayParams.containsKey(DayFilterKey.CATEGORY_IDS)) {
            return AnalyticsTracker.PageRoute.EVENTDATE_LIST_DAY.toString() + dayParams.get(DayFilterKey.DAYS)[0];
        } else {
            return StringUtils.format(AnalyticsTracker.PageRoute.EVENTDATE_LIST_CATEGORY_DAY_TEMPLATE.toString(), dayParams.get(DayFilterKey.CATEGORY_IDS)[0], dayParams.get(DayFilterKey.DAYS)[0] );
        }
    }

    @Override
    protected Fragment createFragment() {
        Bundle args = new Bundle();
        args.putLong("DATE", getDates().get(0).getTime());
        if(dayParams.containsKey(DayFilterKey.EVENT_CATEGORY_IDS)) {
            args.putString("EVENT_CAT_ID", dayParams.get(DayFilterKey.EVENT_CATEGORY_IDS)[0]);
        } else if(dayParams.containsKey(DayFilterKey.EVENT_IDS)) {
            args.putString("EVENT_ID", dayParams.get(DayFilterKey.EVENT_IDS)[0]);
        } else if(dayParams.containsKey(DayFilterKey.CATEGORY_IDS)) {
            args.putString("CAT_ID", dayParams.get(DayFilterKey.CATEGORY_IDS)[0]);
        }

        TimelineFragment timelineFragment = new TimelineFragment();
        timelineFragment.setArguments(args);
        return timelineFragment;
    }

    @Override
    public boolean onOptionsItemSelected2(MenuItem item) {
        // Opens the list page with the same filters and reports the item as handled. Any other
        // item returns false, so TimelineFragment falls back to the default handling.
        if(item.getItemId() == ViewIds.action_switch_event_view) {
            ListBuilderBase listBuilder = navigator.createEventDatesListPageItem();
            listBuilder.withFilters(dayParams);
            ((SubEventListBuilder) listBuilder).build().displayPage();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreateOptionsMenu2(Menu menu, MenuInflater inflater) {
        inflater.inflate(IdResIds.event_switcher_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        ActionModeDelegates.onPrepareOptionsMenu(this, menu);
    }

    @Override
    public boolean onCreateActionMode2(ActionMode mode, Menu menu, MenuInflater inflater) {
        return ActionModeDelegates.onCreateActionMode(this, mode, menu, inflater);
    }

    @Override
    public void onCreateMenuItems(Menu menu) {
        ActionModeDelegates.onPrepareMenuItems(this, menu);
    }

    @Override
    public void onDestroyOptionsMenu() {
        ActionModeDelegates.onDestroyOptionsMenu(this);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return ActionModeDelegates.onActionItemClicked(this, mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        ActionModeDelegates.onDestroyActionMode(this, mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return ActionModeDelegates.onPrepareActionMode(this, mode, menu);
    }
}
