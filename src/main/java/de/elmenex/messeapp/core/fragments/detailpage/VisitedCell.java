/*
 * A titled-text detail section with a fixed visited title and the VISIT kind. It registers with
 * the default EventBus on construction and unregisters in close. Binding makes the whole section
 * view its own click target. Each bind and each VisitedChangedEvent calls refreshVisitedState.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.view.View;
import android.widget.TextView;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.VisitedChangedEvent;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.detail.FieldSetter;
import de.elmenex.messeapp.core.tools.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VisitedCell extends TitledPresenter implements View.OnClickListener {

    private void refreshVisitedState() {
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType entityType) {
        return AppUtils.getString(StringResourceIds.detail_block_visited);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.VISIT;
    }

    @Override
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    public VisitedCell(FieldGetter<VisitedField, Object> visitedFields, FieldSetter<VisitedField, Object> visitedCallback) {
        super(LayoutIds.detail_section_titled_text);
        // Registration here pairs with close; until close runs, this instance receives every
        // posted VisitedChangedEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType type) {
        super.bind(type);
        TextView textView = view.findViewById(ViewIds.detail_section_text);
        TextView subtitleView = view.findViewById(ViewIds.detail_section_subtitle);
        // The whole section view, not just the text, receives clicks.
        view.setOnClickListener(this);
        refreshVisitedState();
        return true;
    }

    @Subscribe
    public void onVisitedStatusChangedEvent(VisitedChangedEvent evt) {
        refreshVisitedState();
    }

    public enum VisitedField {
        VISITED_DAYS
    }
}
