/*
 * A stateless singleton click listener that builds the ticket list page and opens it directly in
 * HomeAsUpActivity_.
 */
package de.elmenex.messeapp.core.account.fragment;

import android.view.View;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;

final class TicketSectionClickListener implements View.OnClickListener {
    public static final TicketSectionClickListener INSTANCE;

    @Override
    public final void onClick(View it) {
        // The page manager comes from the app component at click time rather than being held by
        // the listener.
        AppHolder.getComponent().getPageManager().createTicketListPageItem().build().openDirect(HomeAsUpActivity_.class);
    }

    static {
        // Created once when the class initializes, so INSTANCE is set before any access.
        TicketSectionClickListener listener = new TicketSectionClickListener();
        INSTANCE = listener;
    }
}
