/*
 * Turns the callback-based CSV export into a result for a suspended caller by resuming a
 * continuation. It resumes with the file on success, with null after a permission denial, or with
 * an exception on error.
 */
package de.elmenex.messeapp.core.match

import android.widget.Toast
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.tools.CsvExporter
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FileExportListener(
    private val continuation: CancellableContinuation<File?>,
) : CsvExporter.ExportCallback {
    override fun onExported(file: File?) {
        continuation.resume(file)
    }

    override fun onDenied() {
        Toast.makeText(
            AppHolder.getComponent().appContext(),
            StringResourceIds.csv_export_no_permission,
            Toast.LENGTH_LONG,
        ).show()
        continuation.resume(null)
    }

    override fun onError(e: java.lang.Exception?) {
        // A null error still fails the continuation, with a generic exception in its place.
        continuation.resumeWithException(e ?: Exception("unknown error"))
    }
}
