/*
 * Collapse behaviour for the event date header that moves the time views sideways as the header
 * collapses. onAfterMeasure records start and target x positions from the measured views. The
 * apply methods then place the pie chart or the start time and duration texts between those
 * positions, depending on AppConfig's chart style. The same icon progress also fades the header
 * icon.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import com.google.android.material.appbar.AppBarLayout;

import de.elmenex.messeapp.core.AppConfig;

import org.jetbrains.annotations.NotNull;

public class EventDateDetailHeaderBehavior extends CollapsibleHeaderBehavior {

    /**
     * Positions measured in onAfterMeasure; each target is minus the view's width, so at that
     * position the view sits just past the left edge.
     */
    private float pieStartX, pieTargetX;
    private float durationStartX, durationTargetX;
    private float startTimeStartX, startTimeTargetX;

    // interpolators for the time texts and the pie chart
    private final EaseOutInterpolator timeInterpolator = new EaseOutInterpolator();
    private final EaseInOutInterpolator pieInterpolator = new EaseInOutInterpolator();

    public EventDateDetailHeaderBehavior(@NotNull CollapseMode collapseMode) {
        super(collapseMode);
    }

    public EventDateDetailHeaderBehavior() {
        this(CollapseMode.DEFAULT);
    }

    @Override
    protected void onAfterMeasure(@NotNull CollapsibleHeaderView headerView, @NotNull AppBarLayout appBarLayout) {
        if (headerView instanceof EventDateDetailHeaderView) {

            pieTargetX = -headerView.getIconViewEnd().getWidth();
            pieStartX = headerView.getIconViewEnd().getX();

            // Horizontal centre of the end icon; the start time text is centred on it.
            float startX = headerView.getIconViewEnd().getX() + headerView.getIconViewEnd().getWidth() / 2;
            EventDateDetailHeaderView eventDateHeaderView = (EventDateDetailHeaderView) headerView;

            startTimeTargetX = -eventDateHeaderView.getTimeStartTimeView().getWidth();
            startTimeStartX = startX - eventDateHeaderView.getTimeStartTimeView().getWidth() / 2;

            durationTargetX = -eventDateHeaderView.getTimeDurationView().getWidth();
            // Duration text shares the start time's start position.
            durationStartX = startTimeStartX;

        }
    }

    @Override
    protected void applyIconProgress(@NotNull CollapsibleHeaderView headerView, float progress) {
        super.applyIconProgress(headerView, progress);
        // icon fades out as progress grows
        headerView.getIconView().setAlpha(1 - progress);
    }

    @Override
    protected void applyButtonProgress(@NotNull CollapsibleHeaderView headerView, float progress) {

        // A null style, or a header that is not an EventDateDetailHeaderView, leaves the views
        // where they are.
        AppConfig.ScheduleStyle style = AppConfig.getInstance().chartStyle;

        if (headerView instanceof EventDateDetailHeaderView && style != null) {
            switch (style) {
                case PIE:
                    applyPieTransform((EventDateDetailHeaderView) headerView, pieInterpolator.interpolate(progress));
                    break;
                case TEXT_ONLY_START_TIME:
                    applyStartTimeTransform((EventDateDetailHeaderView) headerView, pieInterpolator.interpolate(progress));
                    break;
                case TEXT_START_TIME_AND_DURATION:
                    EventDateDetailHeaderView eventDateHeaderView = (EventDateDetailHeaderView) headerView;
                    // Raw progress is passed because applyStartTimeTransform applies its own
                    // interpolation.
                    applyStartTimeTransform(eventDateHeaderView, progress);
                    applyDurationTransform(eventDateHeaderView, timeInterpolator.interpolate(progress));
                    break;
            }
        }
    }

    private void applyPieTransform(EventDateDetailHeaderView headerView, float progress) {
        // At progress 0 the view is at the target x and at 1 at the start x. With target -48,
        // start 300 and progress 0.5: deltaX = 0.5 * -348 = -174, so x = -48 + 174 = 126. The
        // pie's alpha equals progress, so it fades in as it slides back.
        float deltaX = progress * (pieTargetX - pieStartX);
        float x = pieTargetX - deltaX;
        headerView.getTimePieView().setX(x);
        headerView.getTimePieView().setAlpha(progress);
    }

    private void applyDurationTransform(EventDateDetailHeaderView headerView, float progress) {
        float deltaX = progress * (durationTargetX - durationStartX);
        float x = durationTargetX - deltaX;
        headerView.getTimeDurationView().setX(x);
    }

    private void applyStartTimeTransform(EventDateDetailHeaderView headerView, float progress) {
        // start time reaches its end position before the progress completes
        progress = timeInterpolator.interpolate(Math.min(progress*1.2f, 1f));
        float deltaX = progress * (startTimeTargetX - startTimeStartX);
        float x = startTimeTargetX - deltaX;
        headerView.getTimeStartTimeView().setX(x);
    }
}
