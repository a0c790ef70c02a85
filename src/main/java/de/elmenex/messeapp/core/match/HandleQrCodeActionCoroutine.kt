/*
 * Sends a scanned token to the backend and returns the action type with its optional parameter, or
 * null on any failure.
 */
package de.elmenex.messeapp.core.match

import android.util.Log

internal suspend fun handleQrCodeAction(token: String): Pair<String, String?>? {
    val errorMsg = "handle qr code action failed"
    try {
        val response = BackendHelper.instance.backendApi.handleQRCodeAction(token)
        val body = response.body() ?: run {
            Log.e("BackendHelper", "$errorMsg: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            return null
        }
        Log.d("BackendHelper", "qr code handled")
        // A body without an action type counts as failure, the same as an HTTP error or a thrown
        // exception.
        val actionType = body.actionType ?: return null
        return actionType to body.actionParam
    } catch (e: Throwable) {
        Log.e("BackendHelper", errorMsg, e)
        return null
    }
}
