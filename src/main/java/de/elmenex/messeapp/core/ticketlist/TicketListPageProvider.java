package de.elmenex.messeapp.core.ticketlist;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.favorites2.ListPageBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Dependency Injection builder which is used to create a {@link TicketListPage}.
 */
public class TicketListPageProvider extends ListPageBuilder<TicketListPageProvider, TicketListPage> {

    // dependency injection constructor
    @Inject
    TicketListPageProvider(Provider<TicketListPage> instanceCache) {
        super(instanceCache);
    }

    /**
     * Narrows the return type to TicketListPage and marks it non-null; behaviour is the superclass
     * build.
     */
    @NonNull
    @Override
    public TicketListPage build() {
        return super.build();
    }
}
