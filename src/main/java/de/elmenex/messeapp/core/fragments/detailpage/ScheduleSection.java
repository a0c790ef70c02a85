/*
 * Shows a planner section with one cell per topic day, marking past days as disabled and showing
 * how many other entries are scheduled on each day. bind first reads the per-day count map and
 * today's date, which bindCell and bindBadges read, and then hands over to super.bind. Each
 * instance registers with the default EventBus when it is constructed and rebinds on every
 * ScheduledStatusEvent until close unregisters it. Clicking a day opens a fullscreen topic day
 * selection for the entity id, and the show-all label is always hidden.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.ScheduledStatusEvent;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.routing2.TopicDaySelectionPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.TimeAwareDateTextView;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScheduleSection extends BaseListSection<NoteRecord> {

    public enum Field {
        /**
         * Days listed as cells - value is List<NoteRecord>; an absent value gives an empty list.
         */
        TOPIC_DAYS,
        /** Days for which the entity was scheduled - value is List<NoteRecord> */
        SCHEDULED_DAYS,
        /** Number of scheduled entries per day - value is Map<Date, Long>, required */
        SCHEDULE_COUNT_PER_DAY,
        /** id of the entity - value is String, optional */
        ENTITY_ID,
        ;

    }

    private FieldGetter<Field, Object> dataSource;

    /**
     * Today's date from DateUtils.today(), refreshed on each bind; days before it are drawn as
     * disabled.
     */
    private Date currentDate;

    private Map<Date, Long> scheduleCountPerDay;

    public ScheduleSection(final FieldGetter<Field, Object> fieldGetter) {
        super();
        this.dataSource = fieldGetter;
        // Registered from construction on, so close must be called to unregister this section from
        // the default EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected List<NoteRecord> getItems() {
        return getValueOrDefault(dataSource, Field.TOPIC_DAYS, Collections.<NoteRecord>emptyList());
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.PLANNING;
    }

    @Override
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean bind(final BaseDetailFragment.EntityType detailPageType) {
        scheduleCountPerDay = getValue(dataSource, Field.SCHEDULE_COUNT_PER_DAY);
        // Set before super.bind because bindCell and bindBadges read these fields.
        currentDate = DateUtils.today();

        return super.bind(detailPageType);
    }

    @Override
    protected String resolveTitle(final BaseDetailFragment.EntityType detailPageType) {
        return AppUtils.resString(StringResourceIds.detail_block_planner);
    }

    @Override
    protected void bindCell(final View view, final NoteRecord day) {
        final TimeAwareDateTextView textView = (TimeAwareDateTextView) view.findViewById(ViewIds.text_topicday_date);
        final TextView detailTextView =  (TextView) view.findViewById(ViewIds.detailcell_subtitle);
        view.findViewById(ViewIds.container_checkbox).setVisibility(View.GONE);

        final List<NoteRecord> scheduledDays = getValueOrDefault(dataSource, Field.SCHEDULED_DAYS,
            Collections.<NoteRecord>emptyList());
        // Matched by equals against SCHEDULED_DAYS, which defaults to empty, so without that field
        // no day counts as scheduled.
        final boolean scheduled = scheduledDays.contains(day);

        AppUtils.setTextOrHide(day.getDisplayDescription(), detailTextView);
        int textColor;
        int badgeColor;
        // Days strictly before currentDate get the disabled color for both text and badge; today
        // and later days use the default and secondary colors.
        if (day.getDate().compareTo(currentDate) < 0) {
            textColor = AppUtils.resColor(ColorResources.text_disabled_color);
            badgeColor = AppUtils.resColor(ColorResources.text_disabled_color);
        } else {
            textColor = AppUtils.resColor(ColorResources.default_text_color);
            badgeColor = AppUtils.resColor(ColorResources.secondary_text_color);
        }
        textView.setTextColor(textColor);
        textView.setDate(day.getDate());
        detailTextView.setTextColor(badgeColor);

        bindBadges(view, day, scheduled, badgeColor);
    }

    private void bindBadges(final View view,
                            final NoteRecord day,
                            final boolean scheduled,
                            final int badgeColor) {

        final BadgesLayout badgesLayout = (BadgesLayout) view.findViewById(ViewIds.detailcell_badge_container);
        badgesLayout.removeAllViews();

        // show badges
        final Long scheduleCount = scheduleCountPerDay.get(day.getDate());

        // The count leaves out this entity's own entry. With a count of 3 and this day scheduled
        // the badge shows 2; with a count of 1 and the day scheduled no badge is shown; a day
        // missing from the map shows none.
        if (scheduleCount != null && scheduleCount - (scheduled ? 1 : 0) > 0) {
            long scheduledCount = scheduleCount - (scheduled ? 1 : 0);
            final String value = AppUtils.resQuantityString(StringResIds.detail_block_planner_scheduled, (int) scheduledCount);
            badgesLayout.addTextBadgeColored(value, badgeColor, badgeColor, 0);
        }
    }

    @Override
    protected void onCellClick(final View view, final NoteRecord day) {
        final String orgId = getValue(dataSource, Field.ENTITY_ID);
        // Without an entity id a click does nothing.
        if (orgId == null) {
            return;
        }

        final TopicDaySelectionPageBuilder builder = store.createTopicDaySelectionPageItem();
        builder.withFullscreen(true);
        builder.withExhibitorIds(Collections.singleton(orgId));
        builder.build().displayPage();
    }

    @Subscribe
    public void onScheduledStatusChangedEvent(final ScheduledStatusEvent event) {
        // Rebinds with the stored page type so counts and scheduled state reflect the change.
        bind(section);
    }

    @Override
    protected PageItem createShowAllAction() {
        return null;
    }

    @Override
    protected void updateShowAllButton(final TextView showAllLabel, final int numHiddenEntities, final int totalElements) {
        // There is no show-all action, so the label is hidden whatever the counts.
        showAllLabel.setVisibility(View.GONE);
    }

    @Override
    protected int getCellLayout(final NoteRecord item) {
        return LayoutIds.detail_section_topicday_cell;
    }
}
