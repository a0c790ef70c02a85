/*
 * Builder for GatePickerFragmentPage that adds nothing of its own and only passes the injected
 * page provider to PageItemBuilder.
 */
package de.elmenex.messeapp.core.routing2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class GatePickerFragmentPageBuilder extends PageItemBuilder<GatePickerFragmentPageBuilder, GatePickerFragmentPage> {

    @Inject
    GatePickerFragmentPageBuilder(Provider<GatePickerFragmentPage> provider) {
        super(provider);
    }

}
