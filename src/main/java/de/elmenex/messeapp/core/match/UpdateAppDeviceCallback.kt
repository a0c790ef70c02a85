/*
 * Runs the app-device update on the IO dispatcher inside BackendHelper's coroutine scope. The
 * object is called as a function that takes an optional forbidden handler. onResult therefore runs
 * on that background thread, not on the caller's thread.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Updates the app device on the backend and reports the resulting [ResponseStatus] to [onResult].
 *
 * If the backend answers with HTTP 403 and an `onForbidden` callback is given, only that callback is invoked.
 */
internal class UpdateAppDeviceCallback(private val onResult: ((ResponseStatus) -> Unit)?) : (((() -> Unit)?) -> Unit) {
    override operator fun invoke(onForbidden: (() -> Unit)?) {
        runUpdateAppDevice(onForbidden)
    }

    fun runUpdateAppDevice(onForbidden: (() -> Unit)?) {
        BackendHelper.instance.launch(Dispatchers.IO) {
            supervisorScope {
                // Status starts as FAILED, so an exception or an unsuccessful non-403 response
                // reports FAILED. Only success gives OK, and a 403 with no handler gives
                // FORBIDDEN.
                var status = ResponseStatus.FAILED
                try {
                    val response = BackendHelper.instance.backendApi.updateAppDevice2()
                    if (response.code() == HttpURLConnection.HTTP_FORBIDDEN && onForbidden != null) {
                        onForbidden.invoke()
                    } else {
                        if (response.isSuccessful) {
                            status = ResponseStatus.OK
                        } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                            status = ResponseStatus.FORBIDDEN
                        }
                        onResult?.invoke(status)
                        // This debug line is written for every response that reaches this branch,
                        // failed ones included.
                        Log.d("BackendHelper", "app device updated")
                    }
                } catch (e: Throwable) {
                    Log.e("BackendHelper", "app device update failed", e)
                    // The exception is caught so that onResult still learns of the failure, with
                    // the status left at FAILED.
                    onResult?.invoke(status)
                }
            }
        }
    }
}
