/*
 * Reports to the backend that the connections with the given keys were viewed. It returns true
 * only for a successful HTTP response, and thrown errors or error codes are logged and give false.
 */
package de.elmenex.messeapp.core.match

import android.util.Log

suspend fun setConnectionsViewed(viewedKeys: Collection<String>): Boolean {

    // The keys are joined into the message so the log shows which ones failed.
    val errorMessage = "set connections viewed failed: ${viewedKeys.joinToString()}"
    val response = try {

        BackendHelper.instance.backendApi.setConnectionsViewed(viewedKeys)
    } catch (e: Throwable) {

        Log.e("BackendHelper", errorMessage, e)
        return false
    }

    return try {

        if (response.isSuccessful) {

            Log.d("BackendHelper", "set connections viewed: ${viewedKeys.joinToString()}")
            true
        } else {

            Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            false
        }
    } catch (e: Throwable) {

        Log.e("BackendHelper", errorMessage, e)
        false
    }
}
