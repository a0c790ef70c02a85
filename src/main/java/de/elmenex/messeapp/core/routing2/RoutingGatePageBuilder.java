/*
 * Collects a gate type and a date through chained with-methods. When build runs, it copies both
 * onto a RoutingGatePage that the base builder gets from the provider.
 */
package de.elmenex.messeapp.core.routing2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class RoutingGatePageBuilder extends PageItemBuilder<RoutingGatePageBuilder, RoutingGatePage> {

    /**
     * Has no default. If withDate is never called, build copies null onto the page.
     */
    private Date date;

    @NotNull
    private GatePickerPage.GateType gateType;

    @Override
    @NotNull
    public RoutingGatePage build() {
        // The base build runs first so that the page exists. The two setters then replace the
        // page's own field values.
        final RoutingGatePage routingGatePage = super.build();
        routingGatePage.setGateType(this.gateType);
        routingGatePage.setDate(this.date);
        return routingGatePage;
    }

    @NotNull
    public final RoutingGatePageBuilder withDate(@NotNull final Date date) {
        this.date = date;
        return this;
    }


    @NotNull
    public final RoutingGatePageBuilder withGateType(@NotNull final GatePickerPage.GateType gateType) {
        this.gateType = gateType;
        return this;
    }

    @Inject
    public RoutingGatePageBuilder(@NotNull final Provider<RoutingGatePage> pageItemProvider) {
        super(pageItemProvider);
        // Matches the page's own default, so an unconfigured builder yields an ENTRANCE page.
        this.gateType = GatePickerPage.GateType.ENTRANCE;
    }
}
