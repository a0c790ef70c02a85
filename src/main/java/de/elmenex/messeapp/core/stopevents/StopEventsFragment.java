/*
 * Shows the departures at a stop from a chosen date and time, starting with the current moment.
 * initViews builds a stop event list item from the page's data and the selected time, embeds it in
 * list_container and shows the time in departure_time. Tapping the time container opens a
 * DateTimeDialogFragment targeted at this fragment with request code 1, and onActivityResult
 * applies its answer to selectedDateTime, the label and the embedded list. View lookups go through
 * findCachedView, whose cache is emptied in onDestroyView.
 */
package de.elmenex.messeapp.core.stopevents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.fragments.DateTimeDialogFragment;
import de.elmenex.messeapp.core.list.PageItemEmbedder;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.stopevent.StopEventListPageItem;
import de.elmenex.messeapp.core.stopevent.StopEventListPageItemBuilder;
import de.elmenex.messeapp.core.stopevents2.StopEventsPage;
import de.elmenex.messeapp.core.network.DateChecks;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.jetbrains.annotations.Nullable;

@EFragment(resName = "fragment_stopevents")
public class StopEventsFragment extends BaseFragment {

    /**
     * Defaults to the moment of creation and changes only through the picker result.
     */
    private Date selectedDateTime = new Date();
    private final DateFormat dateTimeFormatter = DateFormat.getDateTimeInstance(
            DateFormat.SHORT, DateFormat.SHORT);
    private final DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);

    private StopEventListPageItem listPageItem;
    private PageItemEmbedder pageItemEmbedder;

    /**
     * A date that is today shows only the short time; any other date shows short date and time, so
     * a departure tomorrow carries its date while one today does not.
     */
    private String formatDateTime(Date date) {
        return DateChecks.isToday(date)
                ? timeFormatter.format(date) :
                dateTimeFormatter.format(date);
    }

    @AfterViews
    public final void initViews() {
        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final FragmentManager fragmentManager = getFragmentManager();
        // Without a fragment manager the list is not built, and listPageItem and pageItemEmbedder
        // stay unset.
        if (fragmentManager != null) {
            pageItemEmbedder = new PageItemEmbedder(viewLifecycleOwner, fragmentManager);
            final PageManager pageManager = AppHolder.getComponent().pageManager();
            final StopEventsPage currentPage = (StopEventsPage) getPage();
            // The page supplies the stop and line data; without it no list can be built, so the
            // method fails at once.
            if(currentPage == null) {
                throw new IllegalStateException("no page item for StopEventsFragment found");
            }
            final StopEventListPageItemBuilder stopEventListPageItemBuilder = pageManager
                    .createStopEventListPageItem();
            // The builder's limit, stopIds and offset receive the page's stop id, stop names and
            // line id; keep these pairings as they stand.
            stopEventListPageItemBuilder.date(selectedDateTime);
            stopEventListPageItemBuilder.limit(currentPage.getStopId());
            final String[] stopNames = currentPage.getStopNames();
            // Arrays.copyOf hands the builder its own array rather than the page's.
            stopEventListPageItemBuilder.stopIds(Arrays.copyOf(stopNames, stopNames.length));
            stopEventListPageItemBuilder.offset(currentPage.getLineId());
            listPageItem = stopEventListPageItemBuilder.build();
            pageItemEmbedder.embed(listPageItem, ViewIds.list_container);
            final TextView tvTime = (TextView) findCachedView(ViewIds.departure_time);
            tvTime.setText(formatDateTime(selectedDateTime));
        }
    }

    @Click(resName = "departure_time_container")
    public final void openDateTimePicker() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            DateTimeDialogFragment timeDialogFragment = new DateTimeDialogFragment();
            // Request code 1 is the value onActivityResult checks for; the current selection goes
            // out under the same key the result comes back with.
            timeDialogFragment.setTargetFragment(this, 1);
            Bundle args = new Bundle();
            args.putLong("selectedDateTimeMillis", selectedDateTime.getTime());
            timeDialogFragment.setArguments(args);
            timeDialogFragment.show(fragmentManager, "dateTimePicker");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // If the result lacks the extra, the current time is used instead.
                selectedDateTime = new Date(data.getLongExtra("selectedDateTimeMillis",
                        System.currentTimeMillis()));
                TextView tvDepartureTime = (TextView) findCachedView(ViewIds.departure_time);
                tvDepartureTime.setText(formatDateTime(selectedDateTime));
                // The existing list item takes the new date and is refreshed in place rather than
                // rebuilt.
                listPageItem.setDate(selectedDateTime);
                pageItemEmbedder.refresh(listPageItem);
            }
        }
    }

    private HashMap viewCache;


    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Looks a view up once per id and remembers it. It returns null and caches nothing while there
     * is no root view. A null from findViewById is stored, but it counts as a miss on the next
     * call, so that lookup is repeated.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps the cache from handing out views of the old
        // hierarchy once the view is recreated.
        this.clearViewCache();
    }
}
