/*
 * Lists an entity's SectionPart items as event cells, each rendered through the one
 * EventItemBinder2 created in the constructor. Items come from the fieldMap's EVENT value. A tap
 * opens that item's event detail page. The show-all action opens an event-dates list filtered by
 * the owning entity id and titled with the section label plus the entity name.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.list.adapters.EventItemBinder2;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.EventDetailPresenterBuilder;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.l6.r.days.ListBuilderBase;
import de.elmenex.messeapp.core.l6.r.days.SubEventListBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.List;

/**
 * List section of an entity's events, each bound by a shared EventItemBinder2.
 */
public class EventCell extends BaseListSection<SectionPart> implements ViewTreeObserver.OnGlobalLayoutListener {
    private final FieldGetter<EventField, Object> fieldMap;

    private TextView titleView, subtitleView;
    private EventItemBinder2 cellBinder;

    public EventCell(FieldGetter<EventField, Object> fieldMap) {
        this.fieldMap = fieldMap;
        // The binder is created once with a null argument and reused for every cell.
        cellBinder = new EventItemBinder2(null);
    }

    @Override
    protected int getCellLayout(SectionPart item) {
        return LayoutIds.item_event;
    }

    @Override
    protected ListPage<?> createShowAllAction() {
        String entityName = (String) getValue(fieldMap, EventField.ENTITY_NAME);
        SubEventListBuilder eLB = store.createEventDatesListPageItem();
        eLB.withEventIds(entityId);
        ((ListBuilderBase) eLB).setTitle(resolveTitle(section), entityName);
        return ((ListBuilderBase) eLB).build();
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType entityType) {
        // The label id is resolved from the detail_block_list_events key together with the owner's
        // entity type.
        final int listLabelId = ResourceLookup.findTitleResId("detail_block_list_events", entityType);
        return AppUtils.getString(listLabelId);
    }

    @Override
    protected List<SectionPart> getItems() {
        // Unchecked cast of the untyped EVENT value from fieldMap.
        return (List<SectionPart>) getValue(fieldMap, EventField.EVENT);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.EVENT_LIST;
    }

    @Override
    public void onGlobalLayout() {
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int lines = titleView.getLineCount();
        lines += subtitleView.getLineCount();
        // keep title and subtitle together within three lines
        if (lines > 3) {
            subtitleView.setMaxLines(1);
        }
    }

    @Override
    protected void bindCell(View view, SectionPart item) {
        cellBinder.bindView(view, item);
    }

    @Override
    protected void onCellClick(View view, SectionPart item) {
        EventDetailPresenterBuilder eDPB = store.createEventDetailsPageItem();
        // The SectionPart's own id is used as the event id.
        eDPB.setEventId(item.getId());
        eDPB.build().displayPage();
    }

    public enum EventField {
        ENTITY_NAME, EVENT
    }
}
