/*
 * Opens a PDF from a URL in an external viewer, using a copy kept under the activity's external
 * cache directory and named after the URL's file name. One shared instance holds the progress
 * dialog, the running DownloadTask and the activity. openOrDownload opens the cached file directly
 * when it is readable; otherwise it shows the dialog and starts a DownloadTask, whose
 * onPostExecute opens the written file or shows the error text. showProgressDialog must run before
 * the task is created, because the task captures the activity then and shows that dialog.
 */
package de.elmenex.messeapp.core.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.FileProvider;

import de.elmenex.messeapp.core.StringResourceIds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * PdfHelper ist eine Singleton-Hilfsklasse mit Funktionen für das Öffnen von PDF-Dateien
 * mit einer externen PDF-Anwendung.
 */
public class PdfHelper {

    /**
     * Created lazily by getInstance, so every caller shares the dialog, task and activity fields
     * below.
     */
    private static PdfHelper instance;

    ProgressDialog progressDialog;
    /**
     * The most recently started download; a task compares itself against this field to learn
     * whether it may still close the dialog.
     */
    DownloadTask downloadTask;
    Activity activity;

    private PdfHelper() {
    }

    /**
     * Clearing the field lets onProgressUpdate and later calls see that no dialog is showing.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Errors from openOrDownload, such as a missing external cache directory, are only logged
     * here.
     */
    public static void openPdf(Activity activity, String url) {
        try {
            getInstance().openOrDownload(activity, url);
        } catch (IOException e) {
            Log.e("PdfHelper", "Error downloading embedded PDF (" + url + "):" + e.getLocalizedMessage());
        }
    }


    /**
     * Statische Methode für das Abrufen der Singleton-Instanz dieser Klasse. Falls die Instanz
     * noch nich existiert, wird sie hier erzeugt.
     * @return Die PdfHelper-Instanz.
     */
    public static synchronized PdfHelper getInstance() {

        // Sollte der noch kein PdfHelper-Objekt erzeugt worden sein, ist der Wert null
        if (instance == null) {

            // lege neues Pdf-Helper-Objekt an
            instance = new PdfHelper();
        }

        // Gebe Instanz dieser Klasse zurück
        return instance;
    }

    private void showProgressDialog(Activity activity) {
        // Any dialog from an earlier download is closed before a new one replaces it.
        dismissDialog();

        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(AppUtils.getString(StringResourceIds.downloading_pdf));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // Cancelling the dialog cancels the current task, which the copy loop notices on its next
        // chunk.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
            }
        });
    }

    /**
     * Throws IOException only when the activity has no external cache directory; download failures
     * are reported later as messages instead.
     */
    public void openOrDownload(Activity activity, String url) throws IOException {
        url = url.trim();
        String name = AppUtils.getFileName(url);
        File externalDir = activity.getExternalCacheDir();
        if (externalDir == null)
            throw new IOException(AppUtils.getString(StringResourceIds.no_external_storage));

        String targetPath = externalDir.getAbsolutePath();
        // A cache directory "/x/cache" and the name "doc.pdf" give "/x/cache/doc.pdf".
        if (!targetPath.endsWith("/")) {
            targetPath += "/";
        }
        targetPath += name;

        File target = new File(targetPath);
        // An existing readable file is reused without contacting the URL again.
        if (target.canRead()) {
            openPdfFromPath(activity, targetPath);
        } else {
            showProgressDialog(activity);
            downloadTask = new DownloadTask();
            downloadTask.execute(url, targetPath);
        }
    }

    public void openPdfFile(Activity activity, File file) {
        if (!file.exists()) {
            AppUtils.showMessage(AppUtils.getString(StringResourceIds.pdf_file_not_found) + file.getAbsolutePath());
            return;
        }
        // The authority must match a FileProvider declared with exactly this string; a package
        // "a.b" gives "a.b.a.b.provider".
        String providerAuthority = activity.getPackageName() + "." + activity.getPackageName() + ".provider";
        Uri uri = FileProvider.getUriForFile(activity, providerAuthority, file);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(uri, "application/pdf");
        // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI even without access
        // to this app's cache directory.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            AppUtils.startActivity(i);
        } catch (ActivityNotFoundException e) {
            AppUtils.showMessage(AppUtils.getString(StringResourceIds.no_pdf_viewer_installed));
        }
    }

    public void openPdfFromPath(Activity activity, String path) {
        openPdfFile(activity, new File(path));
    }

    /**
     * Takes the source URL and the target path, and returns null on success or a message to show
     * on failure.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        String outputPath;
        /**
         * Set when the task object is built, so it holds the activity from the preceding
         * showProgressDialog call and keeps it even if a later download replaces the shared field.
         */
        Activity taskActivity = activity;

        @Override
        protected String doInBackground(String... args) {
            InputStream input = null;
            OutputStream output = null;

            outputPath = args[1];
            String inputPath = args[0];
            URL url = null;

            if (inputPath.startsWith("file:///android_asset/")) {
                try {
                    inputPath = inputPath.replace("file:///android_asset/", "");
                    AppUtils.copyAsset(inputPath, outputPath, AppUtils.getContext().getAssets(), new byte[1024]);
                    return null;
                } catch (IOException e) {
                    return e.getLocalizedMessage() + " :" + inputPath + " -> " + outputPath;
                }
            }
            else if(inputPath.startsWith("file:///data/data/")) {
                try {
                    inputPath = inputPath.replace("file://", "");
                    AppUtils.copyFile(inputPath, outputPath, new byte[1024]);
                    return null;
                } catch (IOException e) {
                    return e.getLocalizedMessage() + " :" + inputPath + " -> " + outputPath;
                }
            }

            HttpURLConnection connection = null;
            File targetFile = null;
            try {
                url = new URL(inputPath);
                connection = (HttpURLConnection)url.openConnection();
                connection.connect();

                // Prüfen, ob Antwort erfolgreich
                int code = connection.getResponseCode();
                // Codes below 100 or from 400 up count as failure; 3xx passes this check.
                if (code < 100 || code >= 400)
                    throw new Exception(AppUtils.getString(StringResourceIds.pdf_file_not_found) + inputPath + " Status:" + code);

                // Prüfen, ob Inhalt > 0
                int length = connection.getContentLength();

                // A reported length of zero aborts the download before any file is created.
                if (length == 0)
                    throw new Exception(AppUtils.getString(StringResourceIds.pdf_file_not_found) + inputPath);

                // Download durchführen
                input = new BufferedInputStream(url.openStream());
                targetFile = new File(outputPath);
                output = new FileOutputStream(targetFile);

                long total = 0;
                int count;
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {

                    // Check wether download cancelled
                    if (isCancelled()) {
                        // Throwing sends control to the catch, which deletes the partial file.
                        throw new Exception(AppUtils.getString(StringResourceIds.download_cancelled));
                    }

                    // Notify dialog
                    total += count;
                    // Gives a percentage for the dialog's 0 to 100 range; with length 2048,
                    // progress is 50 after 1024 bytes. total is a long, so total * 100 stays
                    // within range for large files.
                    int progress = (int)(total * 100 / length);
                    publishProgress(progress);

                    output.write(data, 0, count);
                }

                // Flush the output
                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                // Removing the partial file keeps a later openOrDownload from finding it readable
                // and opening an incomplete PDF.
                if (targetFile != null) {
                    targetFile.delete();
                }
                // Nulling outputPath stops onPostExecute from opening anything.
                outputPath = null;
                return e.getMessage();
            } finally {
                // The connection is released after both success and failure.
                if (connection != null)
                    connection.disconnect();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // progressDialog was created by showProgressDialog just before this task was started.
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // A newer download's showProgressDialog may already have dismissed and cleared the
            // dialog.
            if (progressDialog == null)
                return;

            if (progress == null)
                progressDialog.setProgress(0);
            else
                progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String errorString) {
            super.onPostExecute(errorString);
            // Only the newest task closes the dialog and clears activity, so an older task
            // finishing late leaves a newer download's dialog open.
            if (downloadTask == this)
                dismissDialog();

            // A successful copy opens the file with the activity that started this task. After
            // cancel(true), AsyncTask calls onCancelled instead of this method, so a cancelled
            // download shows nothing.
            if (errorString == null && outputPath != null)
                openPdfFromPath(taskActivity, outputPath);
            else if (errorString != null)
                AppUtils.showMessage(errorString);

            if (downloadTask == this)
                activity = null;
        }
    }
}
