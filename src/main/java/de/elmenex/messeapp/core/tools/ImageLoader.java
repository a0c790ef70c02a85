/*
 * Loads bitmaps over HTTP into ImageViews and keeps them in a shared in-memory cache.
 * loadImageWithSize either shows a cached bitmap or calls startDownload. startDownload puts an
 * AsyncDrawable placeholder in the view that points to a BitmapLoadTask. That link lets a later
 * request for the same view find, keep or cancel the running task, and lets onPostExecute tell
 * whether its result is still wanted. Finished bitmaps go into a static map of soft references,
 * which a timer clears five minutes after the last load.
 */
package de.elmenex.messeapp.core.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import de.elmenex.messeapp.core.AppHolder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
    private static ImageLoader instance;
    /**
     * Static, so all loaders share one cache; soft references let the GC reclaim bitmaps under
     * memory pressure, and getCachedBitmap prunes entries whose bitmap is gone.
     */
    private static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>(20);

    /**
     * The no-argument Handler binds to the looper of the thread that creates the singleton, and
     * clearCacheTask runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable clearCacheTask = new Runnable() {
        @Override
        public void run() {
            clearCache();
        }
    };

    private ImageLoader() {
    }

    /**
     * Return false if the given ImageView is already downloading an image for this URL;
     * otherwise cancel its current download, if any, and return true.
     */
    private static boolean shouldStartDownload(String url, ImageView imageView) {
        BitmapLoadTask task = getDownloadTask(imageView);

        if (task != null) {
            String taskUrl = task.url;

            // A task already loading this URL keeps running and no new one starts. A task for
            // another URL is cancelled, and so is one whose url field is still null because
            // doInBackground has not set it yet.
            if (taskUrl != null && taskUrl.equals(url)) {
                return false;
            } else {
                task.cancel(true);
            }
        }
        return true;
    }

    private void startDownload(String url, ImageView imageView, String cookie, int reqWidth, int reqHeight) {
        if (url == null) {
            imageView.setImageDrawable(null);
            return;
        }

        if (shouldStartDownload(url, imageView)) {
            BitmapLoadTask task = new BitmapLoadTask(imageView);
            // The placeholder is set before execute, so a second call for this view during the
            // download already finds this task.
            imageView.setImageDrawable(new AsyncDrawable(task));
            // -1 for both sizes means no limit: only url and cookie are passed, and doInBackground
            // decodes at full size because params has fewer than four entries. If only one size is
            // -1, both are passed, and calculateInSampleSize's comparison against -1 always holds
            // for that side.
            if (reqWidth != -1 || reqHeight != -1) {
                task.execute(url, cookie, reqWidth + "", reqHeight + "");
            } else {
                task.execute(url, cookie);
            }
        }
    }

    /**
     * Transparent placeholder that marks a view as waiting for a task; the weak reference keeps
     * the drawable from holding the task alive.
     */
    static class AsyncDrawable extends ColorDrawable {
        private final WeakReference<BitmapLoadTask> task;

        public AsyncDrawable(BitmapLoadTask bitmapWorkerTask) {
            super(Color.TRANSPARENT);
            task = new WeakReference<>(bitmapWorkerTask);
        }

        public BitmapLoadTask getTask() {
            return task.get();
        }
    }

    /**
     * Get the download task for an image view, returns null if there is no such task.
     */
    private static BitmapLoadTask getDownloadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            // Any other drawable, including a bitmap set from the cache, means no task is
            // attached.
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }

    /**
     * Return the image bitmap from the cache for the given URL, or null if there is not cache entry.
     */
    private Bitmap getCachedBitmap(String url) {
        Bitmap bitmap = null;

        SoftReference<Bitmap> bitmapReference = bitmapCache.get(url);
        if (bitmapReference != null) {
            // the bitmap may have been collected by GC, i.e. it's hard ref is not given anywhere
            bitmap = bitmapReference.get();
            // A failed load caches a reference to null (see onPostExecute), so that entry is
            // removed here as well and the next request downloads again.
            if (bitmap == null) {
                // so we clear the cache entry so it gets purged by GC
                bitmapCache.remove(url);
            }
        }
        return bitmap;
    }

    /**
     * Downloads and decodes one image. The ImageView is held weakly so a view discarded during the
     * download can still be collected.
     */
    class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewRef;
        private String url;

        public BitmapLoadTask(ImageView imageView) {
            imageViewRef = new WeakReference<>(imageView);
        }

        /**
         * Example: 2000 wide, 1000 high, 300x300 requested: the halves are 1000 and 500; at 1 both
         * exceed 300, so the size doubles to 2; 500/2=250 is not above 300, so 2 is returned and
         * the image decodes at 1000x500. An image already within both bounds gets 1.
         */
        public int calculateInSampleSize(android.graphics.BitmapFactory.Options options,
                                         int reqWidth, int reqHeight) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;
                while ((halfHeight / inSampleSize) > reqHeight
                        && (halfWidth / inSampleSize) > reqWidth) {
                    inSampleSize = inSampleSize * 2;
                }
            }
            return inSampleSize;
        }

        public void copyStream(InputStream input, OutputStream output)
                throws IOException {
            // Copies in 4 KB chunks until read returns -1; neither stream is flushed or closed
            // here.
            byte[] buffer = new byte[4096];
            int bytesRead = 0;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            InputStream in = null;
            OutputStream out = null;

            try {
                OkHttpClient client = new OkHttpClient.Builder().build();

                // encode whitespaces in the URL
                url = params[0].replaceAll(" ", "%20");
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                String cookie = params[1];
                // loadImage passes a null cookie, and then no header is sent.
                if (cookie != null) {
                    builder.addHeader("cookie", cookie);
                }
                Call call = client.newCall(builder.build());
                Response response = call.execute();

                // Any non-2xx status returns null without reading the body.
                if (!response.isSuccessful()) {
                    Log.w("ImageDownloader", "Error " + response.code() + " while retrieving bitmap from " + url);
                    return null;
                }

                ResponseBody entity = response.body();
                if (entity != null) {
                    try {
                        in = entity.byteStream();
                        // The whole body is buffered in memory because it is decoded twice and the
                        // network stream cannot be read again.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        out = new BufferedOutputStream(baos, 4 * 1024);
                        copyStream(in, out);
                        out.flush();

                        byte[] bytes = baos.toByteArray();

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        if (params.length >= 4) {
                            int reqWidth = Integer.parseInt(params[2]);
                            int reqHeight = Integer.parseInt(params[3]);
                            // In this pass BitmapFactory fills only outWidth and outHeight and
                            // allocates no pixels.
                            options.inJustDecodeBounds = true;
                            android.graphics.BitmapFactory.decodeByteArray(bytes, 0,
                                    bytes.length, options);
                            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                        }

                        // Reset so the second pass yields real pixels; without a size request
                        // inSampleSize keeps its default, and the image decodes at full size.
                        options.inJustDecodeBounds = false;

                        Bitmap scaledBitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0,
                                bytes.length, options);
                        return scaledBitmap;
                    } finally {

                        // These closes run whether decoding returns or throws; an IOException from
                        // close is caught below like one from the download.
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    }
                }
            } catch (IOException e) {
                Log.w("WebImageCache", "I/O error while retrieving bitmap from " + url, e);
            } catch (IllegalStateException e) {
                Log.w("WebImageCache", "Incorrect URL: " + url);
            } catch (Exception e) {
                Log.w("WebImageCache", "Error while retrieving bitmap from " + url, e);
            }

            // Reached after every logged failure and when the response has no body.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task never caches; otherwise the result is cached even when it is null.
            if (!isCancelled()) {
                synchronized (bitmapCache) {
                    bitmapCache.put(url, new SoftReference<>(bitmap));
                }
            }

            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                BitmapLoadTask bitmapDownloaderTask = getDownloadTask(imageView);
                // The view has since been given another task or a cached bitmap, so this result is
                // stale and must not overwrite it.
                if (this != bitmapDownloaderTask) {
                    return;
                }

                // Off the main thread the view is updated through the current activity's UI
                // thread, and the bitmap is dropped if there is no activity.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    imageView.setImageBitmap(isCancelled() ? null : bitmap);
                } else {
                    Activity activity = AppHolder.component.activity();
                    if (activity == null) {
                        return;
                    }

                    activity.runOnUiThread(() -> imageView.setImageBitmap(isCancelled() ? null : bitmap));
                }
            }
        }
    }

    /**
     * Return the [ImageLoader] singleton.
     */
    public static synchronized ImageLoader getInstance() {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }



    /**
     * Reset the timer which clears the image cache automatically when it expires.
     */
    private void resetExpiryTimer() {
        handler.removeCallbacks(clearCacheTask);
        // 5 * 60 * 1000 ms is five minutes; each load pushes the clear back again.
        handler.postDelayed(clearCacheTask, 5 * 60 * 1000);
    }

    /**
     * Clear the image cache manually.
     */
    public void clearCache() {
        // Only cache entries are dropped; running downloads and bitmaps already in views stay as
        // they are.
        bitmapCache.clear();
    }

    /**
     * Load an image from the given URL and display it in the given [imageView].
     *
     */
    public void loadImageWithSize(String url, ImageView imageView, String cookie, int reqWidth, int reqHeight, boolean overrideCache) {
        if (url == null) {
            return;
        }

        if (imageView == null) {
            return;
        }

        resetExpiryTimer();

        Bitmap cachedBitmap = getCachedBitmap(url);
        // overrideCache forces a new download even when a cached bitmap exists.
        if (cachedBitmap != null && !overrideCache) {
            // Called only for its side effect of cancelling a task for a different URL. A task for
            // this URL keeps running, but it finds the cached bitmap in the view and discards its
            // own result.
            shouldStartDownload(url, imageView);
            imageView.setImageBitmap(cachedBitmap);
        } else {
            startDownload(url, imageView, cookie, reqWidth, reqHeight);
        }
    }

    public void loadImage(String url, ImageView imageView, boolean overrideCache) {
        // -1 for both sizes and no cookie means a full-size decode with no cookie header.
        loadImageWithSize(url, imageView, null, -1, -1, overrideCache);
    }

}
