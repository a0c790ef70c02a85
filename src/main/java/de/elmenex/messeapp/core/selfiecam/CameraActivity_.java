package de.elmenex.messeapp.core.selfiecam;

import android.os.Bundle;

import de.elmenex.messeapp.core.R;

/**
 * SelfieCameraActivity with its layout (activity_selfie_camera), in the shape of the
 * AndroidAnnotations subclasses: afterViews2 runs once the content view is set.
 */
public final class CameraActivity_ extends SelfieCameraActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_camera);
        // afterViews2 looks views up, so it must come after setContentView. Before that,
        // findViewById finds nothing.
        afterViews2();
    }
}
