/*
 * A profile section that shows the ticket layout and opens the ticket list when tapped. It uses
 * the shared stateless click listener.
 */
package de.elmenex.messeapp.core.account.fragment;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import org.jetbrains.annotations.NotNull;

public class TicketSection extends ProfileSection<Object> {

    public TicketSection(@NotNull BaseDrawerActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.profile_section_ticket;
    }

    @Override
    public void onViewBound() {
        // The listener is a singleton with no state, so every section can share it.
        this.getView().setOnClickListener(TicketSectionClickListener.INSTANCE);
    }

}
