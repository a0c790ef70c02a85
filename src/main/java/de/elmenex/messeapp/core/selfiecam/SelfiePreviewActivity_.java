package de.elmenex.messeapp.core.selfiecam;

import android.os.Bundle;

import de.elmenex.messeapp.core.R;

/**
 * SelfiePreviewActivity with its layout (activity_preview), in the shape of the AndroidAnnotations
 * subclasses: binds the @ViewById fields, then runs afterViews2.
 */
public final class SelfiePreviewActivity_ extends SelfiePreviewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The fields are bound after setContentView and before afterViews2, which reads them. A
        // layout that lacks one of these ids leaves that field null.
        doneButton = findViewById(R.id.button_done);
        previewImage = findViewById(R.id.picture_preview);
        progressBar = findViewById(R.id.progressbar);
        instagramButton = findViewById(R.id.share_instagram);
        twitterButton = findViewById(R.id.share_twitter);
        facebookButton = findViewById(R.id.share_facebook);
        shareButton = findViewById(R.id.share);
        afterViews2();
    }
}
