/*
 * Sends a user profile to the match backend and reports the result to an optional callback: the
 * stored profile on success, or null on any failure. Invoking the action starts the request. A 403
 * goes to onComplete instead of the callback when onComplete is given. On success, the sent
 * profile is saved as the user profile and the returned person JSON is written to Realm as the own
 * person.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.match.BackendHelper.backendApi
import de.elmenex.messeapp.core.match.BackendHelper.postToMainThread
import de.elmenex.messeapp.core.match.BackendHelper.profileStore
import de.elmenex.messeapp.core.match.BackendHelper.toPersonJson
import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.match.data.UserProfile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateProfileAction(
        private val callback: ((UserProfile?) -> Unit)?,
        private val profile: UserProfile
) : ((() -> Unit)?) -> Unit {

    override fun invoke(onComplete: (() -> Unit)?) {
        updateMatchProfile(onComplete)
    }

    private fun updateMatchProfile(onComplete: (() -> Unit)?) {
        try {
            backendApi.updateProfile2(object : Callback<MatchPersonJson> {
                override fun onFailure(call: Call<MatchPersonJson>, t: Throwable) {
                    Log.e("BackendHelper", "could not update match profile", t)
                    callback?.invoke(null)
                }

                override fun onResponse(call: Call<MatchPersonJson>, response: Response<MatchPersonJson>) {
                    // A 403 is diverted only when onComplete is given, and then the callback is
                    // not called at all. Without onComplete, a 403 counts as unsuccessful and the
                    // callback gets null.
                    if (response.code() == 403 && onComplete != null) { //FORBIDDEN
                        onComplete()
                        return
                    }
                    if (!response.isSuccessful) {
                        Log.e("BackendHelper", """could not update match profile: HTTP ${response.code()}
${response.errorBody()?.string()}""")
                        callback?.invoke(null)
                        return
                    }
                    var savedProfile: UserProfile? = null
                    try {
                        val body: MatchPersonJson? = response.body()
                        if (body == null) {
                            Log.e("BackendHelper", """could not update match profile: HTTP ${response.code()}
${response.errorBody()?.string()}""")
                            // This return still runs the finally block, so an empty body reports
                            // null.
                            return
                        }
                        // The profile that was sent is stored as the user profile, the response
                        // body (the saved match profile) as the own person.
                        savedProfile = profile
                        profileStore.saveUserProfile(savedProfile)
                        AppHolder.component.realm().use { it.executeTransaction(BackendHelper.PersonPersistenceTransaction(emptyList(), body)) }

                        Log.d("BackendHelper", "user profile updated")
                    } catch (e: Exception) {
                        Log.e("BackendHelper", "could not update match profile", e)
                        // If saveUserProfile or the Realm write fails, the callback gets null,
                        // even though the profile may already be saved locally.
                        savedProfile = null
                    } finally {
                        callback?.invoke(savedProfile)
                    }
                }
            }, toPersonJson(profile))
        } catch (e: IllegalStateException) {
            postToMainThread {
                callback?.invoke(null)
            }
        }
    }
}
