/*
 * Performs one HTTP request as a Callable so it can run on an executor, in one of three modes:
 * write the body to a file, read it into memory, or send a HEAD request only. call checks free
 * space first in file mode, executes an OkHttp request tagged with the key and fills a
 * DownloadResult with status code and response. Outcomes go to an optional DownloadListener, and
 * success is set only when onDownloaded returned normally. The setters must be called before call.
 */
package de.elmenex.messeapp.core.update.download.task;

import android.os.StatFs;
import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.error.GeneralException;
import de.elmenex.messeapp.core.network2.ProgressInterceptor;
import de.elmenex.messeapp.core.network2.ProgressListener;
import de.elmenex.messeapp.core.tools.AppUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public class FileDownloader<ID> implements Callable<DownloadResult<ID>> {
    private static final String TAG = "d";

    private DownloadMode mode;
    private String filePath;
    private String url;
    private ID key;
    private OkHttpClient client;
    private DownloadListener<ID> listener;
    /**
     * Registered with ProgressInterceptor under the key for the duration of call; null when the
     * listener-only constructor is used.
     */
    private ProgressListener<ID> tracker;

    // ================================================================================ //
    //                                   private methods
    // ================================================================================ //

    // returns true if less than 20mb are available
    private boolean hasEnoughSpace(String filePath) {
        // Free space in MiB is block size times available blocks divided by 1048576; for example
        // 4096-byte blocks times 2560 blocks gives 10, so this returns true and call throws.
        final StatFs stat = new StatFs(filePath);
        final long blockSize = stat.getBlockSize();
        final long availableBlocks = stat.getAvailableBlocks();

        return (blockSize * availableBlocks / 1048576f) < 20; // 20mb
    }

    /**
     * Each notify method returns true when there is no listener or it returned normally, and false
     * when it threw; the exception is logged, not propagated, so a listener fault does not abort
     * the download.
     */
    private boolean notifyCancelled(DownloadResult<ID> result) {
        try {
            if (listener != null) {
                listener.onDownloadCancelled(result);
            }

            return true;
        } catch (Exception e) {
            android.util.Log.e(TAG, "error in onFileDownloadCancelled", e);
        }

        return false;
    }


    private boolean notifyError(DownloadResult<ID> result, Exception error) {
        try {
            if (listener != null) {
                listener.onDownloadError(result, error);
            }

            return true;
        } catch (Exception e) {
            android.util.Log.e(TAG, "error in onFileDownloadError", e);
        }

        return false;
    }

    /**
     * The return value becomes result.success, so a finished download whose onDownloaded throws is
     * reported as failed.
     */
    private boolean notifyDownloaded(DownloadResult<ID> result) {
        try {
            if (listener != null) {
                listener.onDownloaded(result);
            }

            return true;
        } catch (Exception e) {
            android.util.Log.e(TAG, "error in onFileDownloaded", e);
        }

        return false;
    }

    // ================================================================================ //
    //                                      overrides
    // ================================================================================ //

    @Override
    public DownloadResult<ID> call() throws Exception {
        // create result object
        DownloadResult<ID> result = new DownloadResult<>(key, url);

        // abort if not enough free space on device for file storage
        if (mode == DownloadMode.TO_FILE) {
            // Takes the directory part, e.g. "/x/img/a.png" gives "/x/img"; a filePath without "/"
            // makes lastIndexOf return -1 and substring throw.
            String path = filePath.substring(0, filePath.lastIndexOf("/"));
            if (hasEnoughSpace(path)) {
                // Thrown before any request is made; an executor caller sees it as the cause of an
                // ExecutionException.
                GeneralException ge = new GeneralException();
                notifyError(result, ge);
                throw ge;
            }
        }

        Call call = null;
        Response response = null;
        BufferedInputStream in = null;
        OutputStream out = null;

        try {
            if (client == null) {
                client = AppHolder.component.getRealmModel();
            }

            // set response to file if specified
            if (mode == DownloadMode.TO_FILE) {
                result.filePath = filePath;
            }

            // start listening to call progress
            if (key != null) {
                // The same key tags the request below so the interceptor can match progress to
                // this tracker; it is unregistered in finally.
                ProgressInterceptor.register(key, tracker);
            }

            // execute request
            Request.Builder b = new Request.Builder();
            b.tag(key);
            b.url(url);

            if (mode == DownloadMode.HEAD_REQUEST) {
                Log.i(TAG, "head request: " + url);
                b.head();
            } else {
                Log.i(TAG, "downloading: " + url);
                b.get();
            }

            Request request = b.build();

            call = client.newCall(request);
            response = call.execute();
            // Read before the body is touched, so it is valid for HEAD_REQUEST as
            // well.
            result.statusCode = AppUtils.getStatusCode(response);
            result.response = response;

            // fetch entity content, if any
            if (mode == DownloadMode.HEAD_REQUEST) {
                // No body is read for HEAD, so success depends only on the listener.
                result.success = notifyDownloaded(result);
            } else {

                ResponseBody entity = response.body();
                if (entity == null) {
                    // A missing body is reported as an error without throwing, and success stays
                    // false.
                    notifyError(result, new RuntimeException("body is null"));
                } else {
                    if (mode == DownloadMode.TO_FILE) {
                        in = new BufferedInputStream(entity.byteStream());
                        out = new FileOutputStream(filePath);

                        final byte[] buf = new byte[4096];
                        int read;
                        // Copies in 4096-byte chunks until read returns -1 at end of stream.
                        while ((read = in.read(buf)) != -1) {
                            out.write(buf, 0, read);
                        }

                        out.flush();
                    } else if (mode == DownloadMode.TO_MEMORY) {
                        // The body is consumed into a string that is not stored in the result.
                        entity.string();
                    }

                    result.success = notifyDownloaded(result);
                }
            }
        } catch (Exception e) {

            // report a cancelled call as cancellation, anything else as error
            if (call != null && call.isCanceled()) {
                notifyCancelled(result);
            } else {
                notifyError(result, e);
            }
            throw e;
        } finally {

            if (key != null) {
                ProgressInterceptor.unregister(key);
            }

            // Closing the body releases the connection in every mode, even after an exception;
            // result.response remains set, but its body is closed.
            if (response != null) {
                ResponseBody b = response.body();
                if (b != null) {
                    b.close();
                }
            }

            if (out != null) {
                out.close();
            }
        }

        return result;
    }

    // ================================================================================ //
    //                                      setter/getter
    // ================================================================================ //

    public String getUrl() {
        return url;
    }

    public void setKey(ID key) {
        this.key = key;
    }

    public void setMode(DownloadMode mode) {
        this.mode = mode;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    // ================================================================================ //
    //                                     constructors
    // ================================================================================ //

    public FileDownloader() {

    }

    /**
     * Leaves tracker null, so no progress is registered even when a key is set.
     */
    public FileDownloader(DownloadListener<ID> listener) {
        this(listener, null);
    }

    public FileDownloader(DownloadListener<ID> listener, ProgressListener<ID> tracker) {
        this.listener = listener;
        this.tracker = tracker;
    }

    // ================================================================================ //
    //                                   listener interface
    // ================================================================================ //

    public interface DownloadListener<ID> {
        void onDownloaded(DownloadResult<ID> result);
        void onDownloadError(DownloadResult<ID> result, Exception error);
        void onDownloadCancelled(DownloadResult<ID> result);
    }

    /**
     * TO_FILE needs filePath and triggers the free-space check; TO_MEMORY reads the body without
     * keeping it; HEAD_REQUEST reads no body.
     */
    public enum DownloadMode {
        TO_FILE, TO_MEMORY, HEAD_REQUEST
    }
}
