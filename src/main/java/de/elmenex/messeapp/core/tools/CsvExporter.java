/*
 * Callers set the rows or a stream and the optional dialog texts, then call startExport with the
 * file name. The export starts at once or waits for the permission result through the
 * PermissionListener methods. export() builds the target file, and a new thread copies the stream
 * or formats the rows. The outcome is then posted back through mainHandler.
 */
package de.elmenex.messeapp.core.tools;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.permission.PermissionListener;
import de.elmenex.messeapp.core.permission.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

/**
 * Writes CSV content, either rows of values or a stream that already holds CSV, into a file in the
 * downloads folder and reports the file to its callback. Up to Android 9 the public downloads
 * folder is used, which needs the storage permission (explained first when a dialog text is set);
 * later versions write into the app's own downloads folder. The writing runs on a background
 * thread; the callback is called once, on the main thread.
 */
public class CsvExporter implements PermissionListener {

    private static final String TAG = CsvExporter.class.getSimpleName();
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public interface ExportCallback {
        void onExported(File file);

        void onDenied();

        void onError(Exception e);
    }

    private final ExportCallback callback;
    /**
     * Moves callback calls from the export thread onto the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * write() uses a set stream before the rows; with neither set, it creates an empty file.
     */
    private List<List<String>> rows;
    private InputStream stream;
    private String dialogTitle;
    private String dialogMessage;
    private String fileName;

    public CsvExporter(ExportCallback callback) {
        this.callback = callback;
    }

    public void setRows(List<List<String>> rows) {
        this.rows = rows;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    /**
     * Rows, stream and dialog texts must be set before this call. From Android 10 on no permission
     * is asked, since the app's own folder is used.
     */
    public void startExport(String fileName) {
        this.fileName = fileName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            export();
            return;
        }
        PermissionManager permissionManager = AppHolder.component.getPermissionManager();
        if (permissionManager.isGranted(PERMISSION)) {
            export();
            return;
        }
        BaseDrawerActivity activity = AppHolder.component.getActiveHost();
        // The explanation needs both a title and a host activity, otherwise the system request
        // comes at once. The dialog cannot be cancelled, so the user picks either OK, which
        // requests, or Cancel, which reports onDenied.
        if (dialogTitle != null && activity != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(dialogTitle)
                    .setMessage(dialogMessage)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermission(permissionManager))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDenied())
                    .setCancelable(false)
                    .show();
        } else {
            requestPermission(permissionManager);
        }
    }

    private void requestPermission(PermissionManager permissionManager) {
        // Registering before the request makes sure the result reaches this exporter. Both result
        // methods unregister it, so it answers only one result.
        permissionManager.addListener(this);
        permissionManager.requestPermissions(PERMISSION);
    }

    /**
     * A result with no entries counts as a denial.
     */
    @Override
    public void onEmptyResult() {
        AppHolder.component.getPermissionManager().removeListener(this);
        callback.onDenied();
    }

    @Override
    public void onPermissionsResult(@NonNull Set<String> granted, @NonNull Set<String> denied) {
        AppHolder.component.getPermissionManager().removeListener(this);
        if (granted.contains(PERMISSION)) {
            export();
        } else {
            callback.onDenied();
        }
    }

    private void export() {
        // The path is built on the calling thread. FileOutputStream replaces any file of the same
        // name.
        final File file = new File(exportDirectory(AppHolder.component.getAppContext()), fileName);
        new Thread(() -> {
            try {
                write(file);
                // Posting lets the callback touch views; only an IOException is reported through
                // onError.
                mainHandler.post(() -> callback.onExported(file));
            } catch (IOException e) {
                Log.e(TAG, "csv export failed", e);
                mainHandler.post(() -> callback.onError(e));
            }
        }).start();
    }

    private File exportDirectory(Context context) {
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to a downloads folder inside internal app storage, which needs no permission.
        if (dir == null) {
            // no external storage mounted
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Creates any missing folders and leaves an existing folder as it is.
        dir.mkdirs();
        return dir;
    }

    private void write(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (stream != null) {
                // This closes the caller's stream after the copy, so a stream can be exported only
                // once.
                try (InputStream in = stream) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } else if (rows != null) {
                // The writer is flushed, not closed, and the outer try then closes the file. Rows
                // may differ in length, since each line gets just its own fields.
                Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
                for (List<String> row : rows) {
                    for (int i = 0; i < row.size(); i++) {
                        if (i > 0) {
                            writer.write(',');
                        }
                        writer.write(quote(row.get(i)));
                    }
                    // Every row, the last one included, ends with CR LF.
                    writer.write("\r\n");
                }
                writer.flush();
            }
        }
    }

    /**
     * Values holding a separator, quote or line break are quoted, with quotes doubled.
     */
    private static String quote(String value) {
        // A null cell becomes an empty field, so the row keeps its column count.
        if (value == null) {
            return "";
        }
        // Example: He said "hi", ok becomes "He said ""hi"", ok", while abc stays unquoted.
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
