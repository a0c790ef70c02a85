/*
 * Page item that, when opened, starts CameraActivity_; the constructor fixes that activity class
 * when the page is injected.
 */
package de.elmenex.messeapp.core.camera;

import de.elmenex.messeapp.core.pageitem2.ActivityPageItem;
import de.elmenex.messeapp.core.selfiecam.CameraActivity_;

import javax.inject.Inject;

public class CameraPage extends ActivityPageItem {

    @Inject
    CameraPage() {
        setActivityClass2(CameraActivity_.class);
    }

}
