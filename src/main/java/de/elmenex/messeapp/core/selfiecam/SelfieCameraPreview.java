/*
 * Shows the live camera feed in portrait and takes still pictures through the legacy
 * android.hardware.Camera API. initCamera opens the last used camera and reads its supported sizes
 * and flash modes. onMeasure picks a preview size for the view's width and sizes the view to
 * match. configureCamera runs on a surface change or after the layout that startCamera requests,
 * and applies that size, a picture size and the rotation. The open camera is shared state:
 * releaseCamera closes it, startCamera and switchCamera reopen it, and takePicture ignores further
 * calls until resumePreview.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import de.elmenex.messeapp.core.tools.AppUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

class SelfieCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = SelfieCameraPreview.class.getSimpleName();

    private SelfieCameraActivity activity;
    private Camera camera;
    private int cameraId;
    private List<String> flashModes;
    private SurfaceHolder surfaceHolder;
    private List<Camera.Size> pictureSizes;
    private List<Camera.Size> previewSizes;
    private Camera.Size previewSize;
    private boolean capturing;

    public SelfieCameraPreview(SelfieCameraActivity ac) {
        super(ac);
        activity = ac;
    }

    /**
     * Returns at once when a camera is already open, so the lists read earlier are kept. Red-eye
     * and torch are removed from the flash modes, so getFlashModes never lists them. Each
     * Stream.of(...).peek(...).count() chain only logs; count() is the terminal call that makes
     * peek run.
     */
    private void openCamera() throws IllegalStateException {
        Log.i(TAG, "Opening camera with id: " + cameraId);
        if (camera != null) {
            return;
        }

        // If the first open returns null, id 0 is stored and tried; if that also fails, opening
        // stops here and initCamera's caller shows the no-camera dialog.
        camera = Camera.open(cameraId);
        if (camera == null) {
            cameraId = 0;
            AppUtils.getPreferences().edit().putInt("SelfieTime.LastUsedCameraId", cameraId).apply();
            camera = Camera.open(cameraId);
            if (camera == null) {
                throw new IllegalStateException("No camera available");
            }
        }
        previewSizes = camera.getParameters().getSupportedPreviewSizes();
        pictureSizes = camera.getParameters().getSupportedPictureSizes();
        flashModes = camera.getParameters().getSupportedFlashModes();
        if (flashModes != null) {
            flashModes.remove(Camera.Parameters.FLASH_MODE_RED_EYE);
            flashModes.remove(Camera.Parameters.FLASH_MODE_TORCH);
        }
        Stream.of(previewSizes).peek(previewSize -> {
            Log.i(TAG, "Supported preview size: " + previewSize.width + "/" + previewSize.height + " ratio: " + ((double)previewSize.width / previewSize.height));
        }).count();
        Stream.of(pictureSizes).peek(pictureSize -> {
            Log.i(TAG, "Supported picture size: " + pictureSize.width + "/" + pictureSize.height + " ratio: " + ((double)pictureSize.width / pictureSize.height));
        }).count();
        if (flashModes == null) {
            Log.i(TAG, "No supported flash modes.");
        } else {
            Stream.of(flashModes).peek(flashMode -> {
                Log.i(TAG, "Supported flash mode: " + flashMode);
            }).count();
        }
    }

    /**
     * previewSize must already be chosen, because its shape is the target. Among sizes within 0.1
     * of its width/height ratio, the one whose height is nearest previewHeight wins, the first on
     * a tie. If none is that close, the nearest height wins regardless of shape. Example: with a
     * 1280x720 preview (1.778) and previewHeight 3000, 4000x3000 (1.333) is out, and 3840x2160
     * (gap 840) beats 1920x1080 (gap 1920).
     */
    private Camera.Size chooseOptimalPictureSize(List<Camera.Size> items2, int previewHeight) {
        if (items2 == null) {
            return null;
        }
        // A ratio's tolerated and the height must fit as well.
        Camera.Size bestSize = null;
        double ratio = (double) previewSize.width / previewSize.height;
        double minRatioDiff = 0.1;
        double minHeightDiff = Double.MAX_VALUE;
        for (Camera.Size size : items2) {
            double ratioDiff = Math.abs(((double) size.width / size.height) - ratio);
            if (ratioDiff <= minRatioDiff && Math.abs(size.height - previewHeight) < minHeightDiff) {
                bestSize = size;
                minHeightDiff = Math.abs(size.height - previewHeight);
            }
        }
        // Still nothing? Take closest one.
        if (bestSize == null) {
            minHeightDiff = Double.MAX_VALUE;
            for (Camera.Size size : items2) {
                if (Math.abs(size.height - previewHeight) < minHeightDiff) {
                    bestSize = size;
                    minHeightDiff = Math.abs(size.height - previewHeight);
                }
            }
        }
        Log.i(TAG, "Optimal picture size: " + bestSize.width + " " + bestSize.height + " -> " + (double)bestSize.width / bestSize.height);
        return bestSize;
    }

    /**
     * Works in two passes. First it keeps the sizes whose width lies within screenWidth / 2
     * (integer division) of screenWidth and whose width/height ratio is nearest 1, keeping every
     * tie. Then, from those or from all sizes if none qualified, the first whose height is nearest
     * screenWidth wins; height is matched to width because the preview is shown turned by 90
     * degrees. Example for 1080: the window is 540..1620, so 1920x1080 drops out; 1440x1080 and
     * 960x720 (ratio gap 0.333) beat 1280x720 (0.778), and 1440x1080 wins with a height gap of 0.
     */
    private Camera.Size chooseOptimalPreviewSize(List<Camera.Size> items, int screenWidth) {
        if (items == null) {
            return null;
        }
        List<Camera.Size> suitableSizes = new ArrayList<>();
        double ratioDistance = Double.MAX_VALUE;
        for (Camera.Size size : items) {
            if (Math.abs(size.width - screenWidth) <= screenWidth / 2) {
                double ratioDiff = Math.abs(((double) size.width / size.height) - 1);
                if (ratioDiff < ratioDistance) {
                    suitableSizes.clear();
                    ratioDistance = ratioDiff;
                    suitableSizes.add(size);
                } else if (ratioDiff == ratioDistance) {
                    suitableSizes.add(size);
                }
            }
        }
        Camera.Size bestSize = null;
        double minHeightDiff = Double.MAX_VALUE;
        for (Camera.Size size : suitableSizes.isEmpty() ? items : suitableSizes) {
            if (Math.abs(size.height - screenWidth) < minHeightDiff) {
                bestSize = size;
                minHeightDiff = Math.abs(size.height - screenWidth);
            }
        }
        Log.i(TAG, "Optimal preview size: " + bestSize.width + " " + bestSize.height + " -> " + (double)bestSize.width / bestSize.height);
        return bestSize;
    }

    /**
     * Uses camera and previewSize without checks, so openCamera and onMeasure must have run first.
     */
    private void configureCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int degrees = 0;
        switch(activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        // The JPEG rotation is the sensor's mounting angle minus the display rotation, kept in
        // 0..359 by adding 360 and taking the modulo. Example: a sensor at 270 with the display at
        // ROTATION_90 gives (270 - 90 + 360) % 360 = 180.
        int rotation = ((info.orientation - degrees) + 360) % 360;

        camera.setDisplayOrientation(90); // Portrait

        Camera.Parameters params = camera.getParameters();
        params.setPictureFormat(ImageFormat.JPEG);
        params.setPreviewSize(previewSize.width, previewSize.height);

        // Requests a collection first, so garbage that still counts as allocated does not lower
        // the reading.
        Runtime.getRuntime().gc();
        // Headroom is the heap limit minus the part in use (totalMemory - freeMemory). Example: a
        // 256 MB limit with 100 MB allocated, 20 MB of it free, gives 176 MB. That is above the
        // 50,000,000-byte cutoff, so the target height is 3000.
        long available = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
        Log.i(TAG, "Memory available: " + available);
        // smaller pictures when memory is low
        int desiredImageHeight = available < 50000000 ? 1500 : 3000;
        Camera.Size bestPictureSize = chooseOptimalPictureSize(pictureSizes, desiredImageHeight);
        params.setPictureSize(bestPictureSize.width, bestPictureSize.height);

        Log.i(TAG, "Setup Camera with rotation: " + rotation );
        params.setRotation(rotation);
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            Log.i(TAG, "Auto focus set");
        }

        camera.setParameters(params);
        // A failure to attach the surface is only logged; callers still go on to start the
        // preview.
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public int getCameraId() {
        return cameraId;
    }

    public List<String> getFlashModes() {
        return flashModes;
    }

    /**
     * Returns false when the device reports no camera or openCamera throws. Without a stored id it
     * starts with the last camera, count - 1. The surface callback is registered here, so surface
     * events reach this view only after this call.
     */
    public boolean initCamera() {
        int count = getCameraCount();
        if (count <= 0) {
            return false;
        }
        cameraId = AppUtils.getPreferences().getInt("SelfieTime.LastUsedCameraId", count - 1);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        try {
            openCamera();
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing while a camera is open. requestLayout makes onMeasure choose previewSize from
     * the new camera's sizes before the global-layout listener configures the camera and starts
     * the preview. The listener removes itself, so it runs once per call.
     */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        openCamera();
        requestLayout();
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                vto.removeOnGlobalLayoutListener(this);
                configureCamera();
                camera.startPreview();
            }
        });
    }


    /**
     * refreshing is true only from surfaceDestroyed. In that case the surface callback is removed
     * as well, and only initCamera adds it back. switchCamera passes false so the callback stays.
     */
    void releaseCamera(boolean refreshing) {
        Log.i(TAG, "releaseCamera");
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (refreshing) {
            surfaceHolder.removeCallback(this);
        }
    }


    /**
     * Restarts the preview that takePicture's callback stopped and allows the next capture. With
     * no camera open, capturing is left as it was.
     */
    public void resumePreview() {
        Log.i(TAG, "resumePreview");
        if (camera != null) {
            camera.startPreview();
            capturing = false;
        }
    }

    /**
     * The width comes from the parent's spec, and the height is the width times the preview's
     * long-side/short-side ratio, because the preview is shown upright. Example: width 1080 with a
     * 1440x1080 preview gives 1080 * 1.333 = 1440.
     */
    @Override
    protected void onMeasure(int defaultWidth, int defaultHeight) {
        Log.i(TAG, "onMeasure");
        final int w = resolveSize(getSuggestedMinimumWidth(), defaultWidth);
        final int h = resolveSize(getSuggestedMinimumHeight(), defaultHeight);

        if (previewSizes != null) {
            previewSize = chooseOptimalPreviewSize(previewSizes, w);
        }
        if (previewSize != null) {
            float ratio;
            if (previewSize.height >= previewSize.width) {
                ratio = (float) previewSize.height / previewSize.width;
            } else {
                ratio = (float) previewSize.width / previewSize.height;
            }
            setMeasuredDimension(w, (int) (w * ratio));
        }
    }

    public void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(mode);
        camera.setParameters(params);
    }

    /**
     * Cycles through the ids and wraps to 0 after the last one: with two cameras, id 1 becomes 0.
     * The new id is stored before reopening, so the next initCamera starts with it.
     */
    public void switchCamera() {
        releaseCamera(false);
        cameraId++;
        if (cameraId >= getCameraCount()) {
            cameraId = 0;
        }
        AppUtils.getPreferences().edit().putInt("SelfieTime.LastUsedCameraId", cameraId).apply();
        startCamera();
    }

    /**
     * A camera must be open. The JPEG callback, the third argument, stops the preview before
     * handing the data on. The preview stays stopped and capturing stays true until resumePreview.
     */
    public void takePicture(Camera.PictureCallback callback) {
        if (!capturing) {
            capturing = true;
            camera.takePicture(null, null, (data, cameraFailing) -> {
                camera.stopPreview();
                callback.onPictureTaken(data, cameraFailing);
            });
        }
    }

    /**
     * Reconfigures and restarts the preview on every surface change, so a camera must be open.
     * Errors from stopPreview are ignored, because no preview may be running yet.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.e(TAG, "surfaceChanged => w=" + w + ", h=" + h);

        // check if surface exists before any preview tries to start
        /* stop preview first before applying any changes */
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch(Exception exception) {
        }
        configureCamera();
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i(TAG,"surfaceCreated");
        /* initialize your camera here */
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.i(TAG, "surfaceDestroyed");
        /* release your camera ressource*/
        releaseCamera(true);
    }

}
