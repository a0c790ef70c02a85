/*
 * Downloads the files of content items in a background AsyncTask, records each success by copying
 * the item's scheduled timestamp into its favorite timestamp inside one Realm transaction, and
 * reports the outcome to a DownloadFilesCallback on the main thread. start stores the query and
 * callback and executes the task; onPreExecute registers on the EventBus, and a later UpdateResult
 * event either shows the progress dialog or cancels the task. doInBackground runs downloadAll,
 * retries once with the URLs still pending, then commits or rolls back. FileDownloader callbacks
 * advance the progress counter on the UI thread, and onPostExecute or onCancelled unregisters and
 * dismisses the dialog.
 */
package de.elmenex.messeapp.core.update.download.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.arch.core.util.Function;

import app.util.StringUtils;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ResourceIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.error.GeneralException;
import de.elmenex.messeapp.core.model.UserContentItem;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.errors.UpdateException;
import de.elmenex.messeapp.core.update.state.UpdateResult;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFilesTask extends AsyncTask<Void, Void, Boolean> implements DialogInterface.OnCancelListener, FileDownloader.DownloadListener<Void> {

    // injected via dagger
    private Provider<Realm> realmProvider;
    /**
     * Supplied to start and applied only when pendingFiles is empty, which is the case on the
     * first pass.
     */
    private Function<Realm, List<UserContentItem>> fileQuery;
    private OkHttpClient httpClient;
    /**
     * Keyed by the escaped URL each FileDownloader was given and mapped to its item; filled in
     * submitDownloads and reduced as downloads succeed, so whatever remains after a pass is the
     * retry set.
     */
    private Map<String, UserContentItem> pendingFiles;
    /**
     * Set by the first UpdateResult event; until then onDownloaded still counts but leaves the
     * dialog message untouched.
     */
    private boolean realmUpdated;
    private int totalCount;
    private int completedCount;
    private ProgressDialog progressDialog;
    private DownloadFilesCallback callback;
    /**
     * Set when a download fails with a GeneralException cause and passed on to onFailure.
     */
    private boolean unauthorized;
    private boolean silent;

    /**
     * Runs one pass: keeps items whose favorite and scheduled timestamps differ, submits them to
     * an 8-thread pool and applies each result in order. Returns true only when no URL is left
     * pending; for example, 10 submitted and 9 succeeded gives false with one entry left for the
     * retry.
     */
    private boolean downloadAll(Realm realm) throws UpdateException, InterruptedException, GeneralException {
        ExecutorService pool = Executors.newFixedThreadPool(8);

        try {

            // Copied into a new list so items taken from pendingFiles.values() are not read
            // through the live map while handleFuture removes entries.
            List<UserContentItem> list = new ArrayList<>(pendingFiles.isEmpty() ? fileQuery.apply(realm) : pendingFiles.values());

            // Items whose two timestamps already match count as downloaded and are skipped.
            List<UserContentItem> candidates = Observable.fromIterable(list).filter(uc ->
                    uc.getFavoriteTimestamp() != uc.getScheduledTimestamp()).toList().blockingGet();

            List<UserContentItem> files = new ArrayList<>();
            for (UserContentItem uc : candidates) {
                // Paths that resolve outside the data directory, for example through "../", are
                // logged and never downloaded.
                if (isInsideDataPath(uc.getNotes())) {
                    files.add(uc);
                } else {
                    Log.w("DownloadFiles", "skipping file outside data path: " + uc.getNotes());
                }
            }

            // Counts only the accepted files, so the progress total excludes skipped ones.
            totalCount = files.size();

            // create download tasks
            List<Future<DownloadResult<Void>>> futures = submitDownloads(files, pool);

            // wait for download tasks to finish
            int index = 0;
            progressDialog.setMax(totalCount);

            // invokeAll has already waited for every task, so get in handleFuture returns at once;
            // futures come back in submission order, which is why index pairs each future with
            // files.get(index).
            for (Future<DownloadResult<Void>> future : futures) {
                handleFuture(future, files.get(index));
                index++;
            }

        } finally {
            // A new pool is created per pass, so each pass shuts its own pool down even when an
            // exception leaves early.
            pool.shutdown();
        }

        return pendingFiles.isEmpty();
    }

    /**
     * Compares canonical forms of the data directory and the joined target. Appending the
     * separator keeps a sibling such as "data2" from matching "data", and any IOException counts
     * as outside.
     */
    private static boolean isInsideDataPath(String relativePath) {
        try {
            String base = new File(AppUtils.getDataPath()).getCanonicalPath();
            String target = new File(AppUtils.getDataPath() + relativePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Paired with the register call in onPreExecute; only one of onCancelled and onPostExecute
     * runs, so unregistering happens once. A dismiss failure, such as a window already gone, is
     * logged and swallowed.
     */
    private void dismissProgress() {
        EventBus.getDefault().unregister(this);

        // dismiss progress dialog
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("DownloadFiles", "dismiss failed", e);
        }
    }

    /**
     * Builds one FileDownloader per item, writing to the data path plus the item's notes, with
     * this task as listener. Each URL is recorded in pendingFiles before invokeAll blocks until
     * all tasks finish; a cancel seen before submission throws UpdateException.
     */
    private List<Future<DownloadResult<Void>>> submitDownloads(List<UserContentItem> files, ExecutorService pool) throws UpdateException, InterruptedException {

        List<FileDownloader<Void>> tasks = new ArrayList<>();

        for (UserContentItem contentItem : files) {
            if (isCancelled()) {
                throw new UpdateException();
            }

            FileDownloader<Void> fd = new FileDownloader<>(this);
            // '#' is escaped as %23 so it stays part of the path instead of starting a fragment;
            // the escaped form is also the pendingFiles key that dfr.url later matches.
            fd.setUrl(contentItem.getTitle().replace("#", "%23"));
            fd.setFilePath(AppUtils.getDataPath() + contentItem.getNotes());
            fd.setClient(httpClient);
            fd.setMode(FileDownloader.DownloadMode.TO_FILE);

            tasks.add(fd);
            pendingFiles.put(fd.getUrl(), contentItem);
        }

        return pool.invokeAll(tasks);
    }

    /**
     * A cancel throws UpdateException. On success the URL leaves pendingFiles and the timestamp
     * change joins the open transaction. A GeneralException cause sets unauthorized and is
     * rethrown, ending the run; other failures are only logged and leave the URL pending.
     */
    private void handleFuture(Future<DownloadResult<Void>> future, UserContentItem contentItem) throws UpdateException, GeneralException {
        if (isCancelled()) {
            throw new UpdateException();
        }

        try {

            // wait for result
            DownloadResult<Void> dfr = future.get();
            if (!dfr.success) {
                Log.e("DownloadFiles", "failed to download file " + contentItem.getTitle());
            } else {
                pendingFiles.remove(dfr.url);
                contentItem.setFavoriteTimestamp(contentItem.getScheduledTimestamp());
            }

        } catch (ExecutionException e) {
            if (e.getCause() instanceof GeneralException) {
                unauthorized = true;
                throw (GeneralException) e.getCause();
            }
            Log.e("DownloadFiles", "failed to download file " + contentItem.getTitle(), e);
        } catch (Exception e) {
            Log.e("DownloadFiles", "failed to download file " + contentItem.getTitle(), e);
        }
    }

    /**
     * The dialog is built here but shown only on a SUCCESS event while silent is false; back or a
     * touch outside cancels it and reaches onCancel.
     */
    @Inject
    DownloadFilesTask(Context context, Provider<Realm> realmProvider, OkHttpClient httpClient) {
        this.realmProvider = realmProvider;
        this.httpClient = httpClient;
        this.pendingFiles = new HashMap<>();

        progressDialog = new ProgressDialog(new ContextThemeWrapper(context, ResourceIds.ProgressDialog));
        progressDialog.setTitle(StringResourceIds.progress_start_update);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setOnCancelListener(this);
    }

    // ================================================================================ //
    //                               public methods
    // ================================================================================ //

    public void start(Function<Realm, List<UserContentItem>> fileQuery, DownloadFilesCallback callback) {
        // Must be set before execute, because onPreExecute calls callback.onStart on the main
        // thread.
        this.callback = callback;
        this.fileQuery = fileQuery;

        execute();
    }

    /**
     * When true, the dialog is never shown; it has to be set before the SUCCESS event arrives.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    // ================================================================================ //
    //                                  subscriber methods
    // ================================================================================ //

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealmUpdateFinishedEvent(UpdateResult result) {
        // Runs on the main thread; states other than SUCCESS and CANCELED only set realmUpdated.
        realmUpdated = true;

        switch (result.update) {
            case SUCCESS:
                if (!silent && progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                break;
            case CANCELED:
                // Interrupts doInBackground; the next isCancelled check throws UpdateException and
                // the transaction is cancelled.
                cancel(true);
                break;
        }

    }

    // ================================================================================ //
    //                             	     overrides
    // ================================================================================ //

    @Override
    protected void onCancelled(Boolean result) {
        // Runs instead of onPostExecute once cancel was called, so the callback gets
        // onFilesCancelled even if every download had finished.
        dismissProgress();
        callback.onFilesCancelled();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        dismissProgress();

        // False when files are still pending after the retry or when an expected exception ended
        // the run.
        if (result) {
            callback.onSuccess();
        } else {
            callback.onFailure(unauthorized);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A cancel before start returns false, and AsyncTask then calls onCancelled.
        if (isCancelled()) {
            return false;
        }

        boolean result = true;
        Realm realm = realmProvider.get();
        // One transaction spans both passes, so all timestamp updates are committed together or
        // discarded together.
        realm.beginTransaction();

        try {

            // the preference forces every update to fail
            if (AppUtils.getPreferences().getBoolean("updatesAlwaysFailing", false)) {
                // Routed to the catch below, which cancels the transaction and returns false.
                throw new InterruptedException("failing updates enabled");
            }

            result = downloadAll(realm);

            if (!result) {

                // try again
                Log.w("DownloadFiles", pendingFiles.size() + " downloads failed, try again");
                // Restarts the progress count for the retry pass; downloadAll resets totalCount
                // itself.
                completedCount = 0;
                result = downloadAll(realm);
            }

            realm.commitTransaction();

        } catch (UpdateException | InterruptedException | GeneralException e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            result = false;
        } catch (Throwable e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            // Other throwables are rethrown after rollback; finally closes the Realm in every
            // case.
            throw e;
        } finally {
            realm.close();
        }

        return result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog cancels the whole task.
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
        // Needed before the UpdateResult event can arrive; unregistered in dismissProgress.
        EventBus.getDefault().register(this);

        // copy javascript file from assets to data
        try {
            // Copies the bundled nativeMethods.js into the data path before each run; a failure is
            // only logged and downloads continue.
            AppUtils.copyAsset("nativeMethods.js", AppUtils.getDataPath() + "/nativeMethods.js",
                    AppUtils.getContext().getAssets(), new byte[1024]);
        } catch (IOException e) {
            Log.w("DownloadFiles", "could not copy nativeMethods.js", e);
        }

    }

    // ================================================================================ //
    //                                		listener
    // ================================================================================ //

    @Override
    public void onDownloadError(DownloadResult<Void> result, Exception error) {
    }

    @Override
    public void onDownloaded(DownloadResult<Void> result) {
        // Called from pool threads. Without a current activity the increment is dropped; otherwise
        // posting to the UI thread keeps completedCount and dialog changes on one thread.
        Activity activity = AppHolder.component.getCurrentActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            completedCount++;

            // update progress
            if (!realmUpdated || progressDialog == null) {
                return;
            }

            // Produces for example "<label> 3/10" after the third of ten downloads.
            String s = StringUtils.format("%s %d/%d", AppUtils.getStringById(
                    StringResourceIds.progress_update_load_flex_navi_files), completedCount, totalCount);

            progressDialog.setMessage(s);
        });
    }

    @Override
    public void onDownloadCancelled(DownloadResult<Void> result) {
    }

    // ================================================================================ //
    //                                 listener interface
    // ================================================================================ //

    public interface DownloadFilesCallback {
        /**
         * onStart is called from onPreExecute, and onFailure receives whether a GeneralException
         * ended the run.
         */
        void onSuccess();
        void onFailure(boolean unauthorized);
        void onFilesCancelled();
        void onStart();
    }
}
