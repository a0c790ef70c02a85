package de.elmenex.messeapp.core.selfiecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.R;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;


/**
 * Job 47: a picture taken with the Photo button gets the overlay frame, is saved, added to the
 * gallery and shared through the app's FileProvider; back on the camera, the next one is taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class SelfieCameraTest {

    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void picturesTakenOneAfterAnotherAreSavedAndShared() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, the public Pictures folder lies in external storage (FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<CameraActivity_> controller = Robolectric.buildActivity(CameraActivity_.class).setup();
        CameraActivity_ camera = controller.get();
        camera.findViewById(R.id.button_capture).performClick();

        // The preview covers the camera screen.
        controller.pause().stop();
        // The device is turned while the picture is being saved; the new screen shows it all the same.
        List<Runnable> saving = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(saving::add);
        ActivityController<SelfiePreviewActivity_> previewController = Robolectric.buildActivity(
                SelfiePreviewActivity_.class, shadowOf(camera).getNextStartedActivity()).setup().recreate();
        SelfiePreviewActivity activity = previewController.get();
        saving.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // The picture that is saved, shown in the preview, has the frame drawn over all of it.
        ImageView preview = activity.findViewById(R.id.picture_preview);
        String drawn = shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getDescription();
        assertTrue(drawn, drawn.contains(new File(camera.getCacheDir(), "selfie_frame.png").getPath()));
        File saved = SelfiePhotoStore.getSavedFile();
        assertNotNull(saved);
        assertTrue(saved.length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertTrue(activity.findViewById(R.id.share).isEnabled());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        // "Done" returns to the camera screen, whose Photo button takes the next picture.
        activity.findViewById(R.id.button_done).performClick();
        previewController.pause().stop().destroy();
        controller.restart().resume();
        camera.findViewById(R.id.button_capture).performClick();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertNotNull(next);

        // With the storage gone the picture cannot be saved, so sharing stays off.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SelfiePreviewActivity failed = Robolectric.buildActivity(SelfiePreviewActivity_.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failed.findViewById(R.id.share).isEnabled());
    }
}
