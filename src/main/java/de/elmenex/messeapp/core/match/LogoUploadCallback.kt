/*
 * Retrofit callback for a logo upload: on success it copies the returned logo URL into the stored
 * user profile and saves it, then reports the outcome through onDone.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.MatchProfileLogoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoUploadCallback(
    private val onForbidden: (() -> Unit)?,
    private val tag: String,
    private val onDone: ((Boolean) -> Unit)?,
) : Callback<MatchProfileLogoResponse> {
    override fun onFailure(call: Call<MatchProfileLogoResponse>, t: Throwable) {
        Log.e("BackendHelper", tag, t)
        onDone?.invoke(false)
    }

    override fun onResponse(
        call: Call<MatchProfileLogoResponse>,
        response: Response<MatchProfileLogoResponse>,
    ) {
        // A 403 goes to onForbidden without calling onDone, unless onForbidden is null, in which
        // case it counts as a failed response.
        if (response.code() == 403) {
            onForbidden?.let {
                it()
                return
            }
        }
        if (!response.isSuccessful) {
            Log.e("BackendHelper", "$tag: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            onDone?.invoke(false)
            return
        }
        try {
            // A null body is logged, the let turns the log's return value into null, and the
            // second elvis reports false and returns.
            val body = response.body()
                ?: Log.e("BackendHelper", "$tag: HTTP ${response.code()}\n${response.errorBody()?.string()}").let {
                    null
                }
                ?: let {
                    onDone?.invoke(false)
                    return
                }
            val storedProfile = BackendHelper.profileStore.userProfile
            // Without a stored profile there is nowhere to put the new URL, so the upload counts
            // as failed.
            if (storedProfile == null) {
                Log.e("BackendHelper", "no user profile found")
            }
            if (storedProfile == null) {
                onDone?.invoke(false)
                return
            }
            storedProfile.logoUrl = body.logoUrl
            BackendHelper.profileStore.saveUserProfile(storedProfile)
            Log.d("BackendHelper", "profile logo uploaded")
        } catch (e: Exception) {
            Log.e("BackendHelper", tag, e)
            onDone?.invoke(false)
            return
        } catch (e: Throwable) {
            onDone?.invoke(false)
            throw e
        }
        // Reached only after the profile has been saved.
        onDone?.invoke(true)
    }
}
