/*
 * Startup runs from afterViews2: the buttons are wired, then the camera permission is checked, and
 * showPreview runs either at once or from onRequestPermissionsResult once it is granted. preview
 * stays null when permission is refused or the camera cannot be set up, and the buttons and
 * lifecycle methods that use it check for that. The camera is released in onPause and started
 * again, with its preview, in onResume. Both failure dialogs end the activity whether confirmed or
 * cancelled.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.FileUtils;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The selfie camera: a live preview of the camera chosen last, with capture, camera switch and
 * flash switch. A taken picture goes with the overlay frame to SelfiePhotoStore and on to
 * SelfiePreviewActivity, which saves and shares it.
 */
public class SelfieCameraActivity extends BaseDrawerActivity {

    /**
     * Matched in onRequestPermissionsResult; results of other request codes go to super only.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Null until showPreview has set up the camera.
     */
    private SelfieCameraPreview preview;

    /**
     * Index into preview.getFlashModes, starting at 0, so the first press selects the second mode;
     * with three modes, presses give 1, 2, 0, 1 and so on.
     */
    private int flashModeIndex;

    @Override
    protected void afterViews2() {
        super.afterViews2();
        findViewById(ViewIds.button_close).setOnClickListener(v -> finish());
        findViewById(ViewIds.button_switch_camera).setOnClickListener(v -> {
            // Switching needs more than one camera; with one, the press does nothing.
            if (preview != null && preview.getCameraCount() > 1) {
                preview.switchCamera();
            }
        });
        findViewById(ViewIds.button_switch_flash).setOnClickListener(v -> switchFlashMode());
        findViewById(ViewIds.button_capture).setOnClickListener(v -> {
            if (preview != null) {
                // onPictureTaken receives the data once the preview's capture completes.
                preview.takePicture(this::onPictureTaken);
            }
        });
        // If already granted, the preview starts here; otherwise it starts from the permission
        // result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showPreview();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as a refusal and shows
        // the dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPreview();
        } else {
            showDialog(StringResourceIds.selfie_no_permission_title, StringResourceIds.selfie_no_camera_permission);
        }
    }

    private void showPreview() {
        preview = new SelfieCameraPreview(this);
        // On a failed set-up preview goes back to null so the handlers skip it, and the view is
        // never added.
        if (!preview.initCamera()) {
            preview = null;
            showNoCameraDialog();
            return;
        }
        ViewGroup container = findViewById(ViewIds.camera_container);
        container.addView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (preview != null) {
            // Reopens the camera released in onPause before restarting its preview.
            preview.startCamera();
            preview.resumePreview();
        }
    }

    @Override
    protected void onPause() {
        if (preview != null) {
            // Released before super.onPause, so the camera is given up as the activity pauses.
            preview.releaseCamera(false);
        }
        super.onPause();
    }

    private void switchFlashMode() {
        // No preview or no flash modes makes the press do nothing.
        List<String> modes = preview == null ? null : preview.getFlashModes();
        if (modes == null || modes.isEmpty()) {
            return;
        }
        // The modulo wraps the index back to 0 after the last mode.
        flashModeIndex = (flashModeIndex + 1) % modes.size();
        preview.setFlashMode(modes.get(flashModeIndex));
    }

    /** The overlay frame is an asset; the store draws it over the picture from a file. */
    void onPictureTaken(byte[] data, Camera camera) {
        File frame = new File(getCacheDir(), "selfie_frame.png");
        // A failed copy is only logged; the picture is still handed on with this file.
        try {
            FileUtils.copyAssetToFile("selfie_frame.png", frame, getAssets());
        } catch (IOException e) {
            Log.e("SelfieCameraActivity", "no overlay frame", e);
        }
        // preview is not null here, since capture is only started through a non-null preview.
        SelfiePhotoStore.setPictureData(data, frame, preview.getCameraId());
        // The picture reaches the next activity through SelfiePhotoStore, not through the intent.
        startActivity(new Intent(this, SelfiePreviewActivity_.class));
    }

    void showNoCameraDialog() {
        showDialog(StringResourceIds.selfie_no_camera_title, StringResourceIds.selfie_no_camera);
    }

    private void showDialog(int title, int message) {
        // Both the OK button and cancelling end the activity, so it never stays open without a
        // working camera.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(StringResourceIds.dialog_ok, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}
