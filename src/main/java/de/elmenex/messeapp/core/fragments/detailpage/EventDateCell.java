/*
 * Lists an entity's EventDate items with a title, an optional section-part subtitle, a date, a
 * time display and a favorite badge. The time area follows AppConfig.chartStyle. PIE shows a pie
 * of the time range together with either a full-time label or a formatted range. Other styles show
 * the start time, and TEXT_START_TIME_AND_DURATION also shows a duration. Binding registers a
 * global layout listener that caps the subtitle at one line when title and subtitle together
 * exceed three lines. A tap opens the date's detail page, and show-all opens an event-dates list
 * filtered by the owning entity id.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.EventDateDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.l6.r.days.ListBuilderBase;
import de.elmenex.messeapp.core.l6.r.days.SubEventListBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateUtils;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.PieView;

import java.util.List;

public class EventDateCell extends BaseListSection<EventDate> implements ViewTreeObserver.OnGlobalLayoutListener {
    private final FieldGetter<EventDateField, Object> fieldMap;

    /**
     * These fields are overwritten on every bindCell, so the layout check measures whichever cell
     * was bound last.
     */
    private TextView titleView, subtitleView;

    public EventDateCell(FieldGetter<EventDateField, Object> fieldMap) {
        this.fieldMap = fieldMap;
    }

    /**
     * The badge is added only when the user content store marks this date as a favorite, with the
     * accent color passed for both color arguments.
     */
    private void addFavoriteBadge(EventDate eventDate, BadgesLayout badgesLayout) {
        final int color;
        if(UserContentUtils.isFavorite(AppHolder.component.userContentStore(), eventDate)) {
            color = AppUtils.resolveColor(ColorResources.colorAccent);
            badgesLayout.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, color, color);
        }
    }

    @Override
    protected int getCellLayout(EventDate item) {
        return LayoutIds.detail_section_list_cell_event_date;
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        String entityName = (String) getValue(fieldMap, EventDateField.ENTITY_NAME);
        SubEventListBuilder eLB = store.createEventDatesListPageItem();
        eLB.withEventIds(entityId);
        ((ListBuilderBase) eLB).setTitle(resolveTitle(section), entityName);
        return ((ListBuilderBase) eLB).build();
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType entityType) {
        // The label id is resolved from the detail_block_list_eventdates key together with the
        // owner's entity type.
        final int listLabelId = ResourceLookup.findTitleResId("detail_block_list_eventdates", entityType);
        return AppUtils.getString(listLabelId);
    }

    @Override
    protected List<EventDate> getItems() {
        // Unchecked cast of the untyped EVENT_DATE_LIST value from fieldMap.
        return (List<EventDate>) getValue(fieldMap, EventDateField.EVENT_DATE_LIST);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.EVENTDATE_LIST;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the line check runs once per registration.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int lines = titleView.getLineCount();
        lines += subtitleView.getLineCount();
        // keep title and subtitle together within three lines
        if (lines > 3) {
            // Example: a two-line title plus a two-line subtitle gives 4, so the subtitle is
            // capped at one line.
            subtitleView.setMaxLines(1);
        }
    }

    @Override
    protected void bindCell(View view, EventDate item) {
        titleView = view.findViewById(ViewIds.text_title);
        subtitleView = view.findViewById(ViewIds.text_subtitle);
        TextView dateView = view.findViewById(ViewIds.text_date);
        PieView pieView = view.findViewById(ViewIds.pie_time);
        TextView timeView = view.findViewById(ViewIds.text_starttime);
        TextView durationView = view.findViewById(ViewIds.text_duration);
        TextView timerangeView = view.findViewById(ViewIds.text_time);
        BadgesLayout badgesLayout = view.findViewById(ViewIds.badges_container);
        titleView.setText(item.getTitle());
        // Both branches set visibility explicitly, so the subtitle state does not depend on the
        // layout's default.
        if (item.getSectionPart() != null) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(item.getSectionPart().getTitle());
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        dateView.setVisibility(View.VISIBLE);
        dateView.setText(DateUtils.formatDateLines(item.getDate(), false));
        DateUtils.formatDateLines(item.getDate(), false);
        // PIE swaps the start-time text for the pie view; the other styles do the reverse.
        if(AppConfig.getInstance().chartStyle == AppConfig.ScheduleStyle.PIE) {
            timeView.setVisibility(View.GONE);
            pieView.setVisibility(View.VISIBLE);
            pieView.setTimeRange(item.getStartTime(), item.getEndTime());
            // Full-time items show a fixed label instead of a start-end range.
            if (item.isFullTime()) {
                timerangeView.setText(StringResourceIds.pr_is_fulltime);
                timerangeView.setVisibility(View.VISIBLE);
            } else {
                String range = AppUtils.formatTimeRange(item.getStartTime(), item.getEndTime());
                AppUtils.setTextOrHide(range, timerangeView);
            }
        } else {
            timeView.setVisibility(View.VISIBLE);
            pieView.setVisibility(View.GONE);
            String beginTime = EventTextFormatter.instance.formatStartTime(item);
            timeView.setText(beginTime);
            // The duration text is written only in this style.
            if (AppConfig.getInstance().chartStyle == AppConfig.ScheduleStyle.TEXT_START_TIME_AND_DURATION) {
                String duration = EventTextFormatter.instance.formatDuration(item);
                durationView.setText(duration);
            }
        }
        addFavoriteBadge(item, badgesLayout);
        // The listener is registered after all text is set, so the layout pass sees this cell's
        // final line counts.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onCellClick(View view, EventDate item) {
        // Opens the detail page of the tapped date by its id.
        EventDateDetailPresenterBuilder eDDPB = store.createEventDateDetailsPageItem();
        eDDPB.setEventDateId(item.getId());
        eDDPB.build().displayPage();
    }

    public enum EventDateField {
        ENTITY_NAME,
        EVENT_DATE_LIST
    }
}
