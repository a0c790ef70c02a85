/*
 * Page item that starts RoutingGatePickerActivity_ when opened. Its GateType enum is the value the
 * builder puts into the extras under "gateType".
 */
package de.elmenex.messeapp.core.routing2;

import de.elmenex.messeapp.core.activities.RoutingGatePickerActivity_;
import de.elmenex.messeapp.core.pageitem2.ActivityPageItem;

import javax.inject.Inject;

public class GatePickerPage extends ActivityPageItem {

    public enum GateType {
        ENTRANCE,
        EXIT
    }

    @Inject
    GatePickerPage() {
        setActivityClass2(RoutingGatePickerActivity_.class);
    }

}
