/*
 * Draws one day's schedule as a scrollable grid: a top row of time-slot labels, a left column of
 * location rows, and an event area where each entry is placed by its start minute and length.
 * rebuild clears the three layouts and lays out the headers, subheaders and a corner spacer from
 * the TimelineModel. Event views are created lazily by addVisibleEvents for the window that the
 * two scroll listeners track, and are dropped again by removeOffscreenEvents. The eventViews map
 * and entry.setView link each card and its entry both ways. onResume reloads the model and
 * rebuilds, reapplying a scroll position saved in onPause, onClick or the options handler, then
 * resets it to -1.
 */
package de.elmenex.messeapp.core.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.ActionModeCallback;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.detail.EventDateDetailPresenterBuilder;
import de.elmenex.messeapp.core.timeline.TimelineModel.LocationGroup;
import de.elmenex.messeapp.core.timeline.TimelineModel.TimelineEntry;
import de.elmenex.messeapp.core.tools.DateUtils;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TimelineFragment extends BaseFragment implements View.OnClickListener {
    private TimelineModel timelineModel;
    /**
     * Entry whose card was tapped last; set in onClick and cleared again on every resume.
     */
    private TimelineEntry selectedEvent;

    /**
     * Minutes covered by one top-header column. Together with the cell size it fixes the
     * horizontal scale, and the scroll listeners use it to turn pixels back into minutes.
     */
    private int slotsPerColumn = 15;    //in minutes
    private int colWidthLand;
    private int colWidthPort;
    private int rowHeightLand;
    private int rowHeightPort;
    /**
     * Set in rebuild as (cell size + padding) / slotsPerColumn. For example, a 118 px cell with 2
     * px padding gives 120 / 15 = 8.0 px per minute, so a 90-minute event is 720 px wide.
     */
    private double pixelsPerMinute;

    /**
     * When true, the horizontal scroll position maps to minutes and the vertical one to location
     * rows; when false, the scroll listeners swap the axes. The transpose button toggles it and
     * rebuilds.
     */
    private boolean transposed = true;

    private int padding;
    private int topHeaderHeight;
    private int sideHeaderWidth;

    private HorizontalScrollView topScrollView;
    private ScrollView verticalScrollView;
    private HorizontalScrollView horizontalScrollView;

    private Button transposeButton;

    /**
     * The visible window is widened by bufferMinutes on both sides and by bufferRows above and
     * below, so cards just outside the viewport already exist before they scroll in.
     */
    private int bufferMinutes = 15;    //in minutes
    private int bufferRows = 1;
    /**
     * Visible window in minutes of day and row indexes; only the scroll listeners update these
     * values, which start at 0.
     */
    private int visibleStartMinute = 0;
    private int visibleEndMinute = 0;
    private int visibleStartRow = 0;
    private int visibleEndRow = 0;

    /**
     * Every event card currently in the event area, mapped to its entry. onClick uses it to find
     * the tapped entry, and the removal paths use it to unlink cards.
     */
    private Map<View, TimelineEntry> eventViews = new HashMap<View, TimelineEntry>();

    private ActionModeCallback optionsItemHandler;
    private LayoutInflater inflater;

    private VerticalScrollListener verticalScrollListener = new VerticalScrollListener();
    private HorizontalScrollListener horizontalScrollListener = new HorizontalScrollListener();

    private View favoritesHeader;
    private View otherHeader;
    private View noLocationHeader;
    /**
     * Number of subheaders added since the last rebuild. The corner spacer and the now line use it
     * to compute the full content height.
     */
    private int subheaderCount = 0;

    /**
     * -1 means no saved position. scrollToNow auto-centres only in that case, and
     * restoreScrollPosition applies only values above 0.
     */
    private int savedScrollX = -1;
    private int savedScrollY = -1;


    /**
     * Rebuilds the whole grid from the model, using the inflater, dimensions and scroll views set
     * in onCreateView. pixelsPerMinute must be computed before addSubheader, which uses it for the
     * strip width. Subheaders must be added before the corner spacer, whose top depends on
     * subheaderCount.
     */
    private void rebuild(View view) {
        RelativeLayout topHeaderLayout = (RelativeLayout) view.findViewById(ViewIds.topHeaderContainer);
        RelativeLayout sideHeaderLayout = (RelativeLayout) view.findViewById(ViewIds.sideHeaderContainer);
        RelativeLayout eventLayout = (RelativeLayout) view.findViewById(ViewIds.eventArea);

        topHeaderLayout.removeAllViews();
        sideHeaderLayout.removeAllViews();
        eventLayout.removeAllViews();

        // Unlink entries first, so that no entry keeps pointing to a card that has just been
        // removed.
        for (TimelineEntry entry : eventViews.values()) {
            entry.setView(null);
        }
        eventViews.clear();
        subheaderCount = 0;

        int cellWidth = (transposed ? colWidthLand : rowHeightPort);
        pixelsPerMinute = (cellWidth + padding) / (double)slotsPerColumn;
        int subheaderHeight = (int) getResources().getDimension(DimenRes.timeline_subheaderHeight);

        if (timelineModel.hasFavorites()) {
            int favoritesTop = 0;
            favoritesHeader = addSubheader(sideHeaderLayout, eventLayout, favoritesTop, StringResourceIds.timeline_favorites);

            // Places the second subheader below the first one and all favorite rows. Example: 3
            // favorite groups, 60 px rows, 2 px padding and 30 px subheaders give 3 * 62 + 30 =
            // 216.
            int otherTop = timelineModel.countFavoriteGroups() * (rowHeightLand + padding) + subheaderHeight;
            otherHeader = addSubheader(sideHeaderLayout, eventLayout, otherTop, StringResourceIds.timeline_other);
        }

        if (timelineModel.hasUnlocated()) {
            // Places the third subheader above the last group row, after both subheaders when
            // favorites exist. Example: 5 groups with favorites gives 4 * 62 + 2 * 30 = 308.
            int noLocationTop = (timelineModel.getGroupCount() - 1) * (rowHeightLand + padding)
                    + (timelineModel.hasFavorites() ? 2 : 0) * subheaderHeight;
            noLocationHeader = addSubheader(sideHeaderLayout, eventLayout, noLocationTop, StringResourceIds.timeline_nolocation);
        }

        //Build Timeline-Header / Top row
        TextView timeslot = (TextView) inflater.inflate(LayoutIds.event_timeline_timeslot, null);
        timeslot.setText("");

        int w = sideHeaderWidth - padding;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, topHeaderHeight);
        topHeaderLayout.addView(timeslot, lp);

        // Left offset of the time labels, equal to the landscape side-header width, so label 0
        // starts right after the corner cell.
        int premium = (int) getResources().getDimension(DimenRes.timeline_sideHeaderWidth_land);
        int index = 0;
        // Adds one label per slot from minimum to maximum time, with the maximum excluded.
        // Example: min 480, max 540 and 15-minute slots give 08:00, 08:15, 08:30 and 08:45.
        for (int timeGroup = timelineModel.getMinTime(); timeGroup < timelineModel.getMaxTime(); timeGroup += slotsPerColumn) {
            timeslot = (TextView) inflater.inflate(LayoutIds.event_timeline_timeslot, null);
            timeslot.setText(formatTime(timeGroup));

            w = colWidthLand;
            int h = topHeaderHeight;
            lp = new RelativeLayout.LayoutParams(w, h);
            lp.leftMargin = index * (colWidthLand + padding) + premium;
            lp.topMargin = 0;

            topHeaderLayout.addView(timeslot, lp);
            index++;
        }

        //Build Rooms Header (left column)
        index = 0;
        for (LocationGroup group : timelineModel.getGroups()) {
            View eventItem = inflater.inflate(LayoutIds.event_timeline_roomslot, null);
            View eventItemTV = eventItem.findViewById(ViewIds.eventItemTV);

            TextView roomName_tv = (TextView) eventItemTV.findViewById(ViewIds.eventItemTV);
            roomName_tv.setText(group.getLocationName());

            // Rows in the favorites section sit below one subheader, and rows after it sit below
            // two when favorites exist; an unlocated group adds one more. Example: an unlocated
            // group with favorites present gets 2 * 30 + 30 = 90.
            int offset = 0;
            if (group.hasFavorite()) {
                offset = 1 * subheaderHeight;
            } else if (timelineModel.hasFavorites()) {
                offset = 2 * subheaderHeight;
            }

            if (group.isUnlocated()) {
                offset += subheaderHeight;
            }

            w = sideHeaderWidth;
            int h = rowHeightLand + padding;

            lp = new RelativeLayout.LayoutParams(w, h);
            lp.leftMargin = 0;
            lp.topMargin = index * (rowHeightLand + padding) + offset;

            sideHeaderLayout.addView(eventItem, lp);
            index++;
        }

        //Invisible item at the far corner so the event area spans the whole timeline
        int timeLeft = (int) (timelineModel.getDurationMinutes() * pixelsPerMinute);
        int timeTop = timelineModel.getGroupCount() * (rowHeightLand + padding) + subheaderHeight * subheaderCount;
        lp = new RelativeLayout.LayoutParams(50, 50);
        lp.leftMargin = timeLeft - 50;
        lp.topMargin = timeTop - 50;
        LinearLayout tlineLay = (LinearLayout) inflater.inflate(LayoutIds.event_timeline_event_item, null);
        tlineLay.setVisibility(View.INVISIBLE);
        eventLayout.addView(tlineLay, lp);

        // Both the restore and the posted block run after layout, so the scroll listeners read
        // scroll values for the new content. They then compute the visible window and add its
        // cards.
        restoreScrollPosition(view);
        view.post(() -> { //to wait for layout change of layouts for scroll events, so scroll listeners are notified
            verticalScrollListener.onScrollChanged();
            horizontalScrollListener.onScrollChanged();
            addVisibleEvents(view);
        });

        scrollToNow(view, eventLayout);
    }

    /**
     * Builds one event card and registers it in eventViews and on the entry. left = (start -
     * minTime) * ppm, width = duration * ppm, top = row * (rowHeight + padding) + offset. Example:
     * start 540, min 480 and 8 px per minute give left 480, and a 90-minute event is 720 px wide.
     */
    private void addEventView(RelativeLayout parent, TimelineEntry entry, int row, int offset) {
        final LinearLayout eventItem = (LinearLayout) inflater.inflate(LayoutIds.event_timeline_event_item, null);
        View favoriteLine = eventItem.findViewById(ViewIds.event_favoriteLine);
        TextView title = (TextView) eventItem.findViewById(ViewIds.event_title);
        TextView subtitle = (TextView) eventItem.findViewById(ViewIds.event_subtitle);

        ImageView favoriteIcon = (ImageView) eventItem.findViewById(ViewIds.favoriteIcon);

        title.setText(entry.getLocationName());
        // The card's main text is the location name; the entry title goes in the subtitle, which
        // is hidden when the title is null or empty.
        if (entry.getTitle() == null || entry.getTitle().isEmpty()) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(entry.getTitle());
        }

        // Favorites show the icon and a coloured line; other cards keep the line's layout
        // background.
        if (entry.isFavorite()) {
            favoriteIcon.setVisibility(View.VISIBLE);
            favoriteLine.setBackgroundColor(getResources().getColor(ColorResources.timeline_eventItemFavorite_bg));
        } else {
            favoriteIcon.setVisibility(View.GONE);
        }

        int width = (int) (entry.getDurationMinutes() * pixelsPerMinute);
        int height = rowHeightLand;
        int left = (int) ((entry.getStartMinute() - timelineModel.getMinTime()) * pixelsPerMinute);
        int top = row * (rowHeightLand + padding);

        top += offset;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;

        eventItem.setOnClickListener(this);
        eventViews.put(eventItem, entry);
        entry.setView(eventItem);

        // Inserting at index 0 draws the card beneath later children such as the subheader strips
        // and the now line.
        parent.addView(eventItem, 0, lp);
    }

    /**
     * Asks the model for the entries in the buffered window, keyed by group row index, and adds a
     * card for each one.
     */
    private void addVisibleEvents(View parent) {
        int minRow = visibleStartRow - bufferRows;
        int maxRow = visibleEndRow + bufferRows;
        int minMinute = visibleStartMinute - bufferMinutes;
        int maxMinute = visibleEndMinute + bufferMinutes;
        Map<Integer, List<TimelineEntry>> eventsByGroup = timelineModel.getEntriesByGroup(minRow, maxRow, minMinute, maxMinute);

        RelativeLayout eventArea = (RelativeLayout) parent.findViewById(ViewIds.eventArea);

        int subheaderHeight = (int) getResources().getDimension(DimenRes.timeline_subheaderHeight);
        for (Map.Entry<Integer, List<TimelineEntry>> entrySet : eventsByGroup.entrySet()) {
            int group = entrySet.getKey();
            List<TimelineEntry> events = entrySet.getValue();
            for (TimelineEntry entry : events) {
                // The offset follows the same subheader counts as the location column in rebuild,
                // so each card lines up with its row label: one subheader for favorite groups, two
                // after them, plus one for unlocated entries.
                int offset = 0;
                if (timelineModel.hasFavorites()) {
                    offset = (group < timelineModel.countFavoriteGroups() ? 1 : 2) * subheaderHeight;
                }

                if (entry.isUnlocated()) {
                    offset += subheaderHeight;
                }

                addEventView(eventArea, entry, group, offset);
            }
        }
    }

    /**
     * Adds a labelled subheader to the side column and a blank strip at the same top across the
     * event area. The strip is as wide as the whole timeline, so pixelsPerMinute must already be
     * set. Its height leaves a padding gap. It returns the strip, which scrollToNow brings to the
     * front.
     */
    private View addSubheader(RelativeLayout sideHeaderParent, RelativeLayout eventParent, int topMargin, int text) {
        int subheaderHeight = (int) getResources().getDimension(DimenRes.timeline_subheaderHeight);

        TextView subheader = (TextView) inflater.inflate(LayoutIds.event_timeline_subheader, null);
        subheader.setText(getResources().getText(text));

        int w = sideHeaderWidth;
        int h = subheaderHeight - padding;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.topMargin = topMargin;
        sideHeaderParent.addView(subheader, lp);

        subheader = (TextView) inflater.inflate(LayoutIds.event_timeline_subheader, null);
        subheader.setText("");

        w = (int) (timelineModel.getDurationMinutes() * pixelsPerMinute);
        h = subheaderHeight - padding;
        lp = new RelativeLayout.LayoutParams(w, h);
        lp.topMargin = topMargin;
        eventParent.addView(subheader, lp);

        subheaderCount++;
        return subheader;
    }

    /**
     * Draws a now line and, when no scroll position is saved, centres on it. This happens only if
     * today's day of year equals the model date's and the current minute lies strictly between the
     * minimum and maximum time.
     */
    private void scrollToNow(View view, RelativeLayout eventLayout) {
        Calendar now = Calendar.getInstance();

        Calendar day = Calendar.getInstance();
        day.setTime(timelineModel.getDate());
        int minutesOfDay = now.get(Calendar.MINUTE) + now.get(Calendar.HOUR_OF_DAY) * 60;
        if (now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
                && minutesOfDay > timelineModel.getMinTime()
                && minutesOfDay < timelineModel.getMaxTime()) {

            int subheaderHeight = (int) getResources().getDimension(DimenRes.timeline_subheaderHeight);
            // Captured now because onResume resets savedScrollX to -1 right after rebuild returns,
            // before this posted block runs.
            int scrollPositionX = savedScrollX;
            view.post(() -> { //make sure to do this after layout changed for scrollX value to be calculated correctly above
                int nowMin = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                int lineWidth = (int) getResources().getDimension(DimenRes.timeline_timelineWidth);
                // The line spans the larger of the full content height and the visible scroll
                // height, so it reaches the bottom even on short days.
                int lineHeight = Math.max(timelineModel.getGroupCount() * (rowHeightLand + padding) + subheaderHeight * subheaderCount, verticalScrollView.getHeight());
                // Centre of the line on the time axis. Example: now 600, min 480, 8 px per minute
                // and a 4 px line give 960 - 2 = 958.
                int scrollX = (int) ((nowMin - timelineModel.getMinTime()) * pixelsPerMinute) - lineWidth / 2;

                // Subtracting half the viewport width puts the line mid-screen. The top header is
                // scrolled too, so the labels stay aligned.
                if (scrollPositionX == -1) {
                    int w2 = horizontalScrollView.getWidth() / 2;
                    horizontalScrollView.smoothScrollTo(scrollX - w2, 0);
                    topScrollView.smoothScrollTo(scrollX - w2, 0);
                }

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lineWidth, lineHeight);
                lp.leftMargin =  scrollX;
                lp.topMargin = 0;
                eventLayout.addView((RelativeLayout) inflater.inflate(LayoutIds.event_timeline_timeline, null), lp);

                // The now line was added after the strips, so the strips are raised above it
                // again.
                if (favoritesHeader != null) {
                    favoritesHeader.bringToFront();
                }

                if (otherHeader != null) {
                    otherHeader.bringToFront();
                }

                if (noLocationHeader != null) {
                    noLocationHeader.bringToFront();
                }
            });
        }
    }

    /**
     * Turns minutes of day into zero-padded HH:MM, e.g. 545 becomes 09:05.
     */
    private String formatTime(int time) {
        int h = time / 60;
        int m = time % 60;

        return (h < 10 ? "0" : "") + h + ":" + (m < 10 ? "0" : "") + m;
    }

    /**
     * Unlinks the entry, detaches the card from its parent layout and drops it from eventViews.
     */
    private void removeEventView(View view) {
        TimelineEntry entry = eventViews.get(view);
        if (entry != null) {
            entry.setView(null);
        }

        ((ViewManager) view.getParent()).removeView(view);
        eventViews.remove(view);
    }

    /**
     * An entry counts as off screen if it ends before the buffered start, starts after the
     * buffered end, or its location is not among those in the buffered row range.
     */
    private void removeOffscreenEvents() {
        Set<View> toRemove = new HashSet<View>();
        Set<String> visibleLocationIds = timelineModel.getLocationIdsInRange(visibleStartRow - bufferRows, visibleEndRow + bufferRows);

        for (Map.Entry<View, TimelineEntry> entry : eventViews.entrySet()) {
            View eventView = entry.getKey();
            TimelineEntry timelineEntry = entry.getValue();
            if (timelineEntry.getEndMinute() < visibleStartMinute - bufferMinutes
                    || timelineEntry.getStartMinute() > visibleEndMinute + bufferMinutes
                    || !visibleLocationIds.contains(timelineEntry.getLocationId())) {
                removeEventView(eventView);
                break;
            }
        }

        for (View view : toRemove) {
            eventViews.remove(view);
        }
    }

    /**
     * Posted until after layout, since setting a scroll offset before the content is measured
     * could be clamped.
     */
    private void restoreScrollPosition(View view) {
        if (savedScrollX > 0 || savedScrollY > 0) {
            int scrollX = savedScrollX;
            int scrollY = savedScrollY;
            view.post(() -> { //after layout, so the scroll range is known
                if (scrollX > 0) {
                    horizontalScrollView.setScrollX(scrollX);
                }
                if (scrollY > 0) {
                    verticalScrollView.setScrollY(scrollY);
                }
            });
        }
    }

    @Override
    protected CharSequence getTitle2() {
        return DateUtils.formatDateLines(timelineModel.getDate(), false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The transpose button flips the axes and rebuilds. Any other clicked view is an event card:
     * the scroll position is saved for the next resume, the detail page opens with the entry's
     * category as the event date id, and the card is removed.
     */
    @Override
    public void onClick(View v) {
        if (v == transposeButton) {
            transposed = !transposed;
            rebuild(getView());
        } else {
            selectedEvent = eventViews.get(v);

            savedScrollX = horizontalScrollView.getScrollX();
            savedScrollY = verticalScrollView.getScrollY();


            EventDateDetailPresenterBuilder builder = pageManager.createEventDateDetailsPageItem();
            builder.setEventDateId(selectedEvent.getCategory());
            builder.build().displayPage();

            removeEventView(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        Date date = new Date(arguments.getLong("DATE"));
        String eventCatId = arguments.getString("EVENT_CAT_ID");
        String eventId = arguments.getString("EVENT_ID");
        String catId = arguments.getString("CAT_ID");

        try {
            timelineModel = new TimelineModel(date, eventCatId, catId, eventId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.inflater = inflater;
        View view = inflater.inflate(LayoutIds.event_timeline_main, container, false);

        transposeButton = (Button) view.findViewById(ViewIds.transposeButton);

        ScrollView sideScrollView = (ScrollView) view.findViewById(ViewIds.sideScrollView);
        topScrollView = (HorizontalScrollView) view.findViewById(ViewIds.topScrollView);
        verticalScrollView = (ScrollView) view.findViewById(ViewIds.centerScrollView_vertical);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(ViewIds.centerScrollView_horizontal);

        colWidthLand = (int) getResources().getDimension(DimenRes.timeline_colWidth_land);
        colWidthPort = (int) getResources().getDimension(DimenRes.timeline_colWidth_port);
        rowHeightLand = (int) getResources().getDimension(DimenRes.timeline_rowHeight_land);
        rowHeightPort = (int) getResources().getDimension(DimenRes.timeline_rowHeight_port);
        padding = (int) getResources().getDimension(DimenRes.timeline_padding);
        topHeaderHeight = (int) getResources().getDimension(DimenRes.timeline_topHeaderHeight);

        sideHeaderWidth = (int)getResources().getDimension(DimenRes.timeline_sideHeaderWidth_land);
        // Only the landscape side-header width is stored; sideHeaderWidth keeps that value.
        getResources().getDimension(DimenRes.timeline_sideHeaderWidth_port);

        transposeButton.setOnClickListener(this);

        verticalScrollView.getViewTreeObserver().addOnScrollChangedListener(verticalScrollListener);
        horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(horizontalScrollListener);

        setupScrollSync(view);

        return view;
    }

    /**
     * Registers all four scroll views with one ScrollSynchronizer. Each layout view must be a
     * ScrollListenerHolder, or the cast throws.
     */
    private void setupScrollSync(View view) {
        ScrollSynchronizer synchronizer = new ScrollSynchronizer();
        synchronizer.addScrollView((ScrollListenerHolder) view.findViewById(ViewIds.topScrollView));
        synchronizer.addScrollView((ScrollListenerHolder) view.findViewById(ViewIds.centerScrollView_vertical));
        synchronizer.addScrollView((ScrollListenerHolder) view.findViewById(ViewIds.centerScrollView_horizontal));
        synchronizer.addScrollView((ScrollListenerHolder) view.findViewById(ViewIds.sideScrollView));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (optionsItemHandler != null) {
            savedScrollX = horizontalScrollView.getScrollX();
            savedScrollY = verticalScrollView.getScrollY();
            if (optionsItemHandler.onOptionsItemSelected2(item)) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        savedScrollX = horizontalScrollView.getScrollX();
        savedScrollY = verticalScrollView.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads the whole model, so a change made in an event detail is shown; the
        // event opened there is then cleared.
        timelineModel.reload();
        selectedEvent = null;

        rebuild(getView());
        savedScrollX = -1;
        savedScrollY = -1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    /**
     * When transposed, converts the vertical viewport into rows. Example: scrollY 620, height 800
     * and 62 px rows give rows 10 to 22. Otherwise it converts it into minutes via rowHeightPort.
     * Stale cards are removed before visible ones are added.
     */
    private class VerticalScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            int upper = verticalScrollView.getScrollY();
            int lower = verticalScrollView.getScrollY() + verticalScrollView.getHeight();

            if (transposed) {
                visibleStartRow = upper / (rowHeightLand + padding);
                visibleEndRow = lower / (rowHeightLand + padding);
            } else {
                visibleStartMinute = upper * slotsPerColumn / (rowHeightPort + padding) + timelineModel.getMinTime();
                visibleEndMinute = lower * slotsPerColumn / (rowHeightPort + padding) + timelineModel.getMinTime();
            }

            removeOffscreenEvents();

            if (getView() != null) {
                addVisibleEvents(getView());
            }
        }
    }

    /**
     * When transposed, converts the horizontal viewport into minutes. Example: scrollX 960,
     * colWidth 118 and padding 2 give 960 * 15 / 120 + 480 = 600. The getView check covers
     * callbacks arriving while no view exists.
     */
    private class HorizontalScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            int left = horizontalScrollView.getScrollX();
            int right = horizontalScrollView.getScrollX() + horizontalScrollView.getWidth();

            if (transposed) {
                visibleStartMinute = left * slotsPerColumn / (colWidthLand + padding) + timelineModel.getMinTime();
                visibleEndMinute = right * slotsPerColumn / (colWidthLand + padding) + timelineModel.getMinTime();
            } else {
                visibleStartRow = left / (colWidthPort + padding);
                visibleEndRow = right / (colWidthPort + padding);
            }

            removeOffscreenEvents();

            if (getView() != null) {
                addVisibleEvents(getView());
            }
        }
    }
}
