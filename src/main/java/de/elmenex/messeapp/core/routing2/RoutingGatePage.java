/*
 * A page item that opens the routing gate picker. Its builder pushes a gate type and a date in
 * through the two setters, and createFragment passes both to the RoutingGatePickerFragment2
 * builder. The title field is the tracking key.
 */
package de.elmenex.messeapp.core.routing2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.routing.RoutingGatePickerFragment;
import de.elmenex.messeapp.core.routing.RoutingGatePickerFragment2;
import de.elmenex.messeapp.core.injection.PageItem;

import java.util.Date;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoutingGatePage extends PageItem {

    @Inject
    public RoutingGatePage() {
    }

    @Nullable
    private String title;

    /**
     * Starts as ENTRANCE, so the fragment gets a gate type even if setGateType is never called.
     */
    @NotNull
    private GatePickerPage.GateType gateType = GatePickerPage.GateType.ENTRANCE;

    /**
     * Null until setDate runs. Whatever it holds is handed to the fragment builder as it is.
     */
    private Date date;

    @Nullable
    @Override
    protected String getTrackingKey() {
        return this.title;
    }

    @NotNull
    @Override
    protected Fragment createFragment() {
        // The fields are read only at call time, so the setters must run before the fragment is
        // created for their values to reach it.
        final RoutingGatePickerFragment fragmentRoutingGate = RoutingGatePickerFragment2.builder().withGateType(this.gateType).withDate(this.date).build();

        return fragmentRoutingGate;
    }


    public final void setGateType(@NotNull final GatePickerPage.GateType gateType) {
        this.gateType = gateType;
    }


    public final void setDate(@NotNull final Date date) {
        this.date = date;
    }
}
