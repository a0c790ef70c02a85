/*
 * Retrofit callback for deleting a profile logo that turns the HTTP outcome into one onDone(true
 * or false) call, or hands a 403 to onForbidden instead.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoDeleteCallback(
    private val onForbidden: (() -> Unit)?,
    private val tag: String,
    private val onDone: ((Boolean) -> Unit)?,
) : Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {
        Log.e("BackendHelper", tag, t)
        onDone?.invoke(false)
    }

    override fun onResponse(
        call: Call<Void>,
        response: Response<Void>,
    ) {
        // A 403 goes to onForbidden and skips onDone; with no onForbidden it falls through and
        // ends as a failure.
        if (response.code() == 403) {
            onForbidden?.let {
                it()
                return
            }
        }
        try {
            if (!response.isSuccessful) {
                Log.e("BackendHelper", "$tag: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                onDone?.invoke(false)
                return
            }
            Log.d("BackendHelper", "profile logo deleted")
        } catch (e: Exception) {
            Log.e("BackendHelper", tag, e)
            onDone?.invoke(false)
            return
        } catch (e: Throwable) {
            onDone?.invoke(false)
            throw e
        }
        onDone?.invoke(true)
    }
}
