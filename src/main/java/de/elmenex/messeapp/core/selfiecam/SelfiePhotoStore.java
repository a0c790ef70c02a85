/*
 * Keeps a single picture in static fields, shared between the camera screen and the preview
 * screen, and turns it into a saved JPEG. A caller sets the source with setPictureData (camera
 * JPEG bytes) or setPreviewSource (a bitmap and an image path), then calls saveAsync. SaveTask
 * decodes sourceFile and draws it stretched over the image, publishes a bitmap for display, writes
 * the result under the public Pictures folder and has the media scanner index it. The saving flag,
 * set by saveAsync and cleared in onPostExecute, allows one save at a time. reset clears the
 * fields only when no save is running.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import app.util.BitmapUtils;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelfiePhotoStore {

    private static final String TAG = "c0";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");

    interface SaveListener {
        void onPreviewUpdate(Bitmap bitmap);
        void onSaved(File file);
    }

    /**
     * Records which setter ran last; processImage checks it together with the matching source
     * field.
     */
    private static boolean hasPictureData;
    private static boolean saving;
    private static int cameraId;
    private static SaveListener listener;
    private static byte[] pictureData;
    private static Bitmap previewBitmap;
    private static String previewPath;
    private static Bitmap resultBitmap;
    private static File savedFile, sourceFile;

    /**
     * doInBackground runs off the main thread, while onProgressUpdate and onPostExecute run on the
     * main thread, so the listener is always called there.
     */
    private static class SaveTask extends AsyncTask<Void, Bitmap, File> {
        @Override
        protected File doInBackground(Void... nothing) {
            // A source file that does not decode gives null, and then no overlay is drawn. The
            // processed bitmap is published before the file is written.
            Bitmap source = BitmapFactory.decodeFile(sourceFile == null ? null : sourceFile.getAbsolutePath());
            publishProgress(processImage(source));

            Context ac = AppHolder.instance;
            return savePicture(ac);
        }

        @Override
        protected void onProgressUpdate(Bitmap... items) {
            if (listener != null) {
                listener.onPreviewUpdate(items[0]);
            }
        }

        @Override
        protected void onPostExecute(File file) {
            saving = false;
            if (listener != null) {
                listener.onSaved(file);
            } else {
                // The screen was left during the save; reset was put off until now.
                reset();
            }
        }
    }

    private static void insertIntoGallery(File file, Context ac) {
        // The media scanner adds the written file to MediaStore; inserting its path (column _data)
        // is refused from Android 11 on.
        MediaScannerConnection.scanFile(ac, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }

    static void reset() {
        // A running save still reads the fields below, so it resets them itself once it ends.
        if (saving) {
            listener = null;
            return;
        }
        pictureData = null;
        previewBitmap = null;
        previewPath = null;
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        resultBitmap = null;
        listener = null;
        sourceFile = null;
        savedFile = null;
    }

    /**
     * Crops to the top-left square with a side of min(width, height), so 4000x3000 becomes
     * 3000x3000 starting at 0,0. Rotation and mirroring go into one matrix, and createBitmap runs
     * only when that matrix is not the identity. pictureData is dropped after decoding, so a
     * second run finds no data and processImage returns null.
     */
    private static Bitmap processPhoto(Bitmap prop) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        int orientation = 0;
        ExifInterface exif = null;
        // EXIF is read from the same bytes. If they cannot be parsed, orientation stays 0 and no
        // rotation is applied.
        try {
            exif = new ExifInterface(new ByteArrayInputStream(pictureData));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        }
        Log.d(TAG, "Picture taken with orientation: " + orientation);

        Bitmap bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length, options);
        Log.d(TAG, "Crop: " + bitmap.getWidth() + " " + bitmap.getHeight());
        int size = (bitmap.getWidth() >= bitmap.getHeight()) ? bitmap.getHeight() : bitmap.getWidth();
        if (bitmap.getWidth() != bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, size, size);
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(exifToDegrees(orientation));

        // mirror horizontally for cameras other than id 0
        if (cameraId > 0) {
            matrix.postScale(-1,1);
        }

        if(!matrix.isIdentity()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        pictureData = null;

        Canvas canvas = new Canvas(bitmap);
        if (prop != null) {
            canvas.drawBitmap(prop, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
        resultBitmap = bitmap;
        return resultBitmap;
    }

    /**
     * Two bitmaps receive the overlay. The decoded, square-cropped file becomes resultBitmap for
     * saving, and previewBitmap is drawn on in place and returned for display. previewBitmap must
     * therefore be mutable, because a Canvas cannot draw into an immutable bitmap.
     */
    private static Bitmap processPreview(Bitmap prop) {
        Bitmap bitmap = decodePreviewBitmap();

        Canvas canvas = new Canvas(bitmap);
        Canvas canvas2 = new Canvas(previewBitmap); // Vorschaubild einblenden

        if (prop != null) {
            canvas.drawBitmap(prop, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
            // Vorschaubild einblenden
            canvas2.drawBitmap(prop, null, new Rect(0, 0, previewBitmap.getWidth(), previewBitmap.getHeight()), null);
        }
        resultBitmap = bitmap;
        return previewBitmap;
    }

    /**
     * The flag and the data must agree: bytes after setPictureData, a path after setPreviewSource.
     * Any other state, such as nothing set or bytes already used, logs an error, returns null and
     * leaves resultBitmap unchanged.
     */
    private static Bitmap processImage(Bitmap prop) {
        if (hasPictureData && pictureData != null) {
            return processPhoto(prop);
        } else if (!hasPictureData && previewPath != null) {
            return processPreview(prop);
        } else {
            Log.e(TAG, "Error: No picture data set");
        }
        return null;
    }

    static File getSavedFile() {
        return savedFile;
    }

    /**
     * Throws IOException when external storage is not mounted or the folder cannot be created;
     * savePicture turns that into a null result. Names have one-second resolution.
     */
    private static File createOutputFile() throws IOException {
        String state;
        File mediaStorageDir;

        /* Create the directory for storing the picture */
        state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            throw new IOException("Unable to access external storage.");
        } else {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), AppUtils.getString(StringResourceIds.app_name));
        }

        /* Create the directory if it does not exist */
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                throw new IOException("Failed to create directory: " + mediaStorageDir);
            }
        }

        /* Create media file */
        String timeStamp = DATE_FORMAT.format(new Date());
        return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    private static Bitmap decodePreviewBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapUtils.cropCenterSquare(BitmapFactory.decodeFile(previewPath, options), previewPath);
    }

    /**
     * Starts no save when one is still running or no source is set; the listener then gets only the
     * callbacks of the running save, e.g. one that the screen started before it was recreated.
     */
    static void saveAsync(SaveListener listener) {
        SelfiePhotoStore.listener = listener;
        if (saving || (pictureData == null && previewPath == null)) {
            return;
        }
        saving = true;
        new SaveTask().execute();
    }

    /**
     * Returns null when nothing has been processed or a file has already been written, so a
     * repeated run does not write a second file before reset. savedFile is set only once the
     * stream has opened, so a failed open returns null. resultBitmap is cleared in both cases.
     */
    static File savePicture(Context ac) {
        if (resultBitmap == null) {
            return null;
        } else if (savedFile != null) {
            return null;
        }
        File pictureFile;
        try {
            pictureFile = createOutputFile();
        } catch (IOException e) {
            Log.d(TAG, "Error creating media file, check storage permissions: " + e.getMessage());
            return null;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pictureFile);
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            savedFile = pictureFile;
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        resultBitmap = null;
        insertIntoGallery(pictureFile, ac);
        Log.i(TAG, "Picture saved: " + pictureFile.getAbsolutePath());
        return savedFile;
    }

    /**
     * Clears the photo fields so processImage takes the preview path; cameraId -1 marks that no
     * camera is involved.
     */
    static void setPreviewSource(Bitmap bitmap, String path, File file) {
        pictureData = null;
        previewPath = path;
        previewBitmap = bitmap;
        sourceFile = file;
        cameraId = -1;
        hasPictureData = false;
    }

    /**
     * Clears the preview fields so processImage takes the photo path. camera is the id that
     * decides mirroring in processPhoto.
     */
    static void setPictureData(byte[] data, File file, int camera) {
        pictureData = data;
        sourceFile = file;
        previewPath = null;
        previewBitmap = null;
        cameraId = camera;
        hasPictureData = true;
    }

    /**
     * Only the three pure rotations map to angles. 0, normal and the mirrored EXIF orientations
     * all give 0 and are left unrotated.
     */
    private static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case 0:
                return 0;

            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;

            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;

            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;

            default:
                return 0;
        }
    }

}
