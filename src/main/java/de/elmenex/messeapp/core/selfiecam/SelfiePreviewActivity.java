/*
 * Shows the result of a selfie save and lets the user share the written file. onStart calls
 * SelfiePhotoStore.saveAsync until a save has succeeded. The listener places the processed bitmap
 * invisibly, and on success fades it in and enables the share buttons, which stay disabled until a
 * saved file exists. Sharing sends that file as a FileProvider content URI, either to one app
 * package or through the system chooser.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.File;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_preview")
public class SelfiePreviewActivity extends BaseDrawerActivity {

    private final static String TAG = SelfiePreviewActivity.class.getSimpleName();

    @ViewById(resName = "button_done")
    Button doneButton;
    @ViewById(resName = "picture_preview")
    ImageView previewImage;
    @ViewById(resName = "progressbar")
    ProgressBar progressBar;
    @ViewById(resName = "share_instagram")
    ImageButton instagramButton;
    @ViewById(resName = "share_twitter")
    ImageButton twitterButton;
    @ViewById(resName = "share_facebook")
    ImageButton facebookButton;
    @ViewById(resName = "share")
    ImageButton shareButton;
    /**
     * Set only in onSaved once a file exists, so later onStart calls, such as a return from a
     * share, start no new save. A recreated screen starts again with false.
     */
    private boolean pictureSaved = false;

    private void shareGeneric() {
        shareToPackage(null);
    }

    private void shareToPackage(String packageName) {
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + "." + getPackageName()+ ".provider", SelfiePhotoStore.getSavedFile());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage(packageName);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getString(StringResourceIds.selfie_share_text));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, AppUtils.getString(StringResourceIds.selfie_share_title)));
    }

    /**
     * An app counts as present only when it is installed and enabled. Otherwise the given toast is
     * shown instead of sharing.
     */
    private void shareToApp(String packageName, int notInstalledMessageId) {
        boolean isApp = false;
        try {
            isApp = getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!isApp) {
            AppUtils.showToast(notInstalledMessageId);
        } else {
            shareToPackage(packageName);
        }
    }

    public void shareToFacebook() {
        shareToApp("com.facebook.katana", StringResourceIds.selfie_toast_no_facebook);
    }

    public void shareToInstagram() {
        shareToApp("com.instagram.android", StringResourceIds.selfie_toast_no_instagram);
    }

    public void shareToTwitter() {
        shareToApp("com.twitter.android", StringResourceIds.selfie_toast_no_twitter);
    }


    /**
     * All four share buttons start dimmed to 40% and disabled; onSaved enables them.
     */
    @Override
    protected void afterViews2() {
        super.afterViews2();
        instagramButton.setOnClickListener((View v) -> { shareToInstagram(); });
        twitterButton.setOnClickListener((View v) -> { shareToTwitter(); });
        facebookButton.setOnClickListener((View v) -> { shareToFacebook(); });
        shareButton.setOnClickListener((View v) -> { shareGeneric(); });
        doneButton.setOnClickListener((View v) -> { finish(); });
        instagramButton.setAlpha(0.4f);
        instagramButton.setEnabled(false);
        twitterButton.setAlpha(0.4f);
        twitterButton.setEnabled(false);
        facebookButton.setAlpha(0.4f);
        facebookButton.setEnabled(false);
        shareButton.setAlpha(0.4f);
        shareButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Clears the static store, including recycling resultBitmap, so a later session does not
        // see this picture. A rotation keeps it for the recreated screen.
        if (!isChangingConfigurations()) {
            SelfiePhotoStore.reset();
        }
        super.onDestroy();
    }

    /**
     * Registers a new listener on each start until a save succeeds. If a save is already running,
     * for example after a rotation, this listener receives that save's callbacks instead of
     * starting another save.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!pictureSaved) {
            SelfiePhotoStore.saveAsync(new SelfiePhotoStore.SaveListener() {
                @Override
                public void onSaved(File file) {
                    progressBar.setVisibility(View.GONE);
                    // A failed save leaves no file to share, so nothing is enabled or reported saved.
                    if (SelfiePhotoStore.getSavedFile() == null) {
                        return;
                    }
                    instagramButton.animate().alpha(1);
                    instagramButton.setEnabled(true);
                    twitterButton.animate().alpha(1);
                    twitterButton.setEnabled(true);
                    facebookButton.animate().alpha(1);
                    facebookButton.setEnabled(true);
                    shareButton.animate().alpha(1);
                    shareButton.setEnabled(true);
                    previewImage.animate().alpha(1);
                    AppUtils.showToast(StringResourceIds.selfie_toast_picture_saved);
                    pictureSaved = true;
                }

                @Override
                public void onPreviewUpdate(Bitmap bitmap) {
                    previewImage.setVisibility(View.VISIBLE);
                    // Alpha 0 keeps the image hidden until onSaved fades it in, so a failed save
                    // never reveals it.
                    previewImage.setAlpha(0);
                    previewImage.setImageBitmap(bitmap);
                }
            });
        }
        Log.i(TAG,"onStart");
    }

    @Override
    protected void onStop() {
        Log.i(TAG,"onStop");
        super.onStop();
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }
    
}
