/*
 * Page item that shows a RoutingInfoFragment2 built with no settings and reports no tracking key.
 */
package de.elmenex.messeapp.core.routing2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.routing.RoutingInfoFragment2;

import javax.inject.Inject;

public class GatePickerFragmentPage extends PageItem {

    @Inject
    GatePickerFragmentPage() {}

    @Override
    protected Fragment createFragment() {
        // A new fragment is built on every call.
        return RoutingInfoFragment2.builder().build();
    }

    @Override
    protected String getTrackingKey() {
        return null;
    }
}
