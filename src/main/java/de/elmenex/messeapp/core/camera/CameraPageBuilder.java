/*
 * Builder for CameraPage that adds nothing of its own and only hands the injected CameraPage
 * provider to the PageItemBuilder constructor.
 */
package de.elmenex.messeapp.core.camera;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class CameraPageBuilder extends PageItemBuilder<CameraPageBuilder, CameraPage> {

    @Inject
    CameraPageBuilder(Provider<CameraPage> provider) {
        super(provider);
    }
}
