package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.view.PieView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Event date header that shows a pie chart, a start time text or a start time with duration,
 * chosen by AppConfig's chart style; its views are read by EventDateDetailHeaderBehavior.
 */
public final class EventDateDetailHeaderView extends EntityHeaderView<EventDate> {

    @NotNull
    private final PieView pieView;
    @NotNull
    private final TextView startTimeView;
    @NotNull
    private final TextView durationView;

    public EventDateDetailHeaderView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @NotNull
    public final PieView getTimePieView() {
        return this.pieView;
    }

    @NotNull
    public final TextView getTimeStartTimeView() {
        return this.startTimeView;
    }

    @NotNull
    public final TextView getTimeDurationView() {
        return this.durationView;
    }

    @Override
    protected void bindEntity(@NotNull EventDate entity) {

        // set view visibilities for the configured chart style
        AppConfig appConfig = AppConfig.getInstance();
        AppConfig.ScheduleStyle chartStyle = appConfig.chartStyle;

        // PIE shows only the pie, any other style (null included) shows the start time, and the
        // duration shows only with TEXT_START_TIME_AND_DURATION.
        pieView.setVisibility(chartStyle == AppConfig.ScheduleStyle.PIE ? VISIBLE : GONE);
        startTimeView.setVisibility(chartStyle != AppConfig.ScheduleStyle.PIE ? VISIBLE : GONE);
        durationView.setVisibility(chartStyle == AppConfig.ScheduleStyle.TEXT_START_TIME_AND_DURATION ? VISIBLE : GONE);

        setIcon(entity.getImageUrl());
        setTitle(entity.getTitle());
        Location location = entity.getParentSection();
        setSubtitle(location != null ? location.getName() : null);

        // only update data shown in visible views
        if (pieView.getVisibility() == VISIBLE) {
            pieView.setTimeRange(entity.getStartTime(), entity.getEndTime());
        }

        if (startTimeView.getVisibility() == VISIBLE) {
            startTimeView.setText(EventTextFormatter.INSTANCE.formatStartTime(entity));
        }

        if (durationView.getVisibility() == VISIBLE) {
            durationView.setText(EventTextFormatter.INSTANCE.formatDuration(entity));
        }

        // Without an icon this header stays collapsed, unlike DefaultDetailHeaderView, which stays
        // expanded.
        setCollapseMode(getHasIcon() ? CollapsibleHeaderBehavior.CollapseMode.DEFAULT
                : CollapsibleHeaderBehavior.CollapseMode.ALWAYS_COLLAPSED);
    }

    @Override
    @NotNull
    public EventDateDetailHeaderBehavior getBehavior() {
        // A new behavior is built on each call with the current collapse mode, so the mode set in
        // bindEntity applies only to behaviors taken after binding.
        return new EventDateDetailHeaderBehavior(getCollapseMode());
    }

    @Override
    protected void setIconVisibility(@NotNull View view) {
        // With an icon the main view shows and the start and end placeholders are invisible but
        // keep their space. Without one the main view and start placeholder take no space. The end
        // placeholder is always measured, since the behavior takes the pie's start position from
        // it.
        if (getHasIcon()) {
            ViewUtils.setVisible(view);
            ViewUtils.setInvisible(getIconViewStart());
            ViewUtils.setInvisible(getIconViewEnd());
        }
        else {
            ViewUtils.setGone(view);
            ViewUtils.setGone(getIconViewStart());
            ViewUtils.setInvisible(getIconViewEnd());
        }
    }

    public EventDateDetailHeaderView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The event date layout is inflated into this view before the three time views are looked
        // up in it.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_collapsible_event_date_header, this);
        View findViewById = findViewById(ViewIds.pie_time);
        this.pieView = (PieView) findViewById;
        findViewById = findViewById(ViewIds.text_time);
        this.startTimeView = (TextView) findViewById;
        findViewById = findViewById(ViewIds.text_duration);
        this.durationView = (TextView) findViewById;
        // Applied once to the inflated text colour, so the duration is shown at 80% of its alpha.
        durationView.setTextColor(AppUtils.adjustAlpha(durationView.getCurrentTextColor(), 0.8f));
    }
}
