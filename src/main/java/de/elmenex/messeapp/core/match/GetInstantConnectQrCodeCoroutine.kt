/*
 * Requests the instant-connect QR code content from the backend and returns its qrCodeContent. It
 * returns null when the call throws or no body arrives, and every failure is logged.
 */
package de.elmenex.messeapp.core.match

import android.util.Log

suspend fun getInstantConnectQrCodeContent(): String? {

    val errorMessage = "get instant connection qr code content failed"
    // Returning early here leaves the later catch to cover only reading the body.
    val response = try {

        BackendHelper.instance.backendApi.getInstantConnectQrCode2()
    } catch (e: Throwable) {

        Log.e("BackendHelper", errorMessage, e)
        return null
    }

    return try {

        val content = response.body()

        if (content != null) {

            Log.d("BackendHelper", "instant connection qr code content received")
            content.qrCodeContent
        } else {

            Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            null
        }
    } catch (e: Throwable) {

        Log.e("BackendHelper", errorMessage, e)
        null
    }
}
