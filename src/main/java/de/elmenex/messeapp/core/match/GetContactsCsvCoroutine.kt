/*
 * Downloads the contacts export from the backend as CSV and passes its byte stream to a
 * CsvExporter, which shows a permission dialog and writes contacts.csv. The coroutine suspends
 * until the exporter resumes the continuation wrapped by newFileContinuation. It returns the file,
 * or null when the file comes back null, the response has no body, or any step throws. Every
 * failure is logged under the BackendHelper tag.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.CsvExporter
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

suspend fun getContactsCsv(): File? {

    val errorMessage = "get contacts csv file failed"
    // A thrown network call returns at once, so the later try only covers handling of the body.
    val response = try {

        BackendHelper.instance.backendApi.exportContactsCsv()
    } catch (e: Throwable) {

        Log.e("BackendHelper", errorMessage, e)
        return null
    }

    return try {

        val csv = response.body()

        if (csv != null) {

            // Suspends until the exporter resumes the continuation; a null file is logged as
            // missing permission.
            val csvFile = suspendCancellableCoroutine<File?> { continuation ->

                val exporter = CsvExporter(BackendHelper.instance.newFileContinuation(continuation))
                exporter.setStream(csv.byteStream())
                exporter.setDialogTitle(AppUtils.getString(
                        StringResourceIds.dialog_permission_contact_download_explanation_title))
                exporter.setDialogMessage(AppUtils.getString(
                        StringResourceIds.dialog_permission_contact_download_explanation_message))

                exporter.startExport("contacts.csv")
            }

            if (csvFile != null) {

                Log.d("BackendHelper", "contacts csv file received")
            } else {

                Log.d("BackendHelper", "no permission for file creation")
            }

            csvFile
        } else {

            Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            null
        }
    } catch (e: Throwable) {

        Log.e("BackendHelper", errorMessage, e)
        null
    }
}
