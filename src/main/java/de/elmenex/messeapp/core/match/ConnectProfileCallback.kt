/*
 * Turns the reply to a connect-profile request into a MatchRequestState and reports it through the
 * optional callback. onFailure reports INTERNAL_ERROR for transport failures. onResponse maps 401,
 * 403 and a 400 carrying the outdated-privacy-docs error code to their own states; anything else
 * needs a successful response with a body. On success it stores the returned token, merges the
 * returned profile into the local user profile, writes it to Realm as a person, resets the
 * favorites sync timestamp, schedules a favorites sync and tracks activation. Any exception leaves
 * the state at INTERNAL_ERROR.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.match.BackendHelper.MatchErrorCode
import de.elmenex.messeapp.core.match.BackendHelper.checkLoginToken
import de.elmenex.messeapp.core.match.BackendHelper.copyFromJson
import de.elmenex.messeapp.core.match.BackendHelper.parseErrorCode
import de.elmenex.messeapp.core.match.BackendHelper.profileStore
import de.elmenex.messeapp.core.match.BackendHelper.trackActivation
import de.elmenex.messeapp.core.match.data.MatchConnectProfileResponse
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.security.KeystoreHelper
import de.elmenex.messeapp.core.tools.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConnectProfileCallback(
        private val callback: ((MatchRequestState) -> Unit)?,
        private val message: String
) : Callback<MatchConnectProfileResponse> {
    override fun onFailure(call: Call<MatchConnectProfileResponse>, t: Throwable) {
        Log.e("BackendHelper", message, t)
        callback?.invoke(MatchRequestState.INTERNAL_ERROR)
    }

    override fun onResponse(call: Call<MatchConnectProfileResponse>, response: Response<MatchConnectProfileResponse>) {
        // Starts as INTERNAL_ERROR, so every early return and every caught exception reaches the
        // finally block with that state unless a branch set another.
        var status = MatchRequestState.INTERNAL_ERROR
        try {
            val errorBody = response.errorBody()
            when (response.code()) {
                401 -> { //UNAUTHORIZED
                    // For example, a 401 under EMAIL_WITH_VERIFICATION becomes WRONG_TOKEN, and
                    // under any other login mode it becomes WRONG_EMAIL_OR_PASSWORD.
                    status = if (AppConfig.getInstance().loginMode === AppConfig.LoginMode.EMAIL_WITH_VERIFICATION) {
                        MatchRequestState.WRONG_TOKEN
                    } else {
                        MatchRequestState.WRONG_EMAIL_OR_PASSWORD
                    }
                    // The return still runs the finally block, so the callback receives the state
                    // set just above.
                    return
                }
                403 -> { // FORBIDDEN
                    status = MatchRequestState.MATCH_REGISTRATION_NOT_ALLOWED
                    return
                }
                // A 400 with any other error code, or with no error body, falls through to the
                // isSuccessful check and ends as INTERNAL_ERROR.
                400 -> { //BAD REQUEST
                    errorBody?.let {
                        if (parseErrorCode(it) == MatchErrorCode.PRIVACY_POLICY_DOCS_OUTDATED) {
                            status = MatchRequestState.DATA_PRIVACY_DOCS_OUTDATED
                            return
                        }
                    }
                }
            }
            if (!response.isSuccessful) {
                Log.e("BackendHelper", """$message: HTTP ${response.code()}
${errorBody?.string()}""")
                return
            }
            val body = response.body()
            if (body == null) {
                Log.e("BackendHelper", """$message: HTTP ${response.code()}
${errorBody?.string()}""")
                return
            }
            // The token is saved before the profile is touched, so it stays stored even if the
            // profile steps below throw.
            KeystoreHelper.putValue("jwt_app_device", body.token)
            checkLoginToken(body.token)

            // update user profile in local store
            val localProfile: UserProfile? = profileStore.userProfile
            // Without a local profile nothing is merged or synced, and the state stays
            // INTERNAL_ERROR although the token is already saved.
            if (localProfile == null) {
                Log.e("BackendHelper", "no user profile found")
            }
            if (localProfile != null) {
                copyFromJson(localProfile, body.profile)
                profileStore.saveUserProfile(localProfile)
                // the own profile is a person too (the profile page lists its groups)
                AppHolder.component.realm().use { it.executeTransaction(BackendHelper.PersonPersistenceTransaction(emptyList(), body.profile)) }

                // reset favorite sync version
                AppUtils.getPrefs().edit().putLong("lastFavSyncTimestamp", 0).apply()

                val api = AppHolder.getComponent().getFavoritesManager()
                api.scheduleSync()

                trackActivation(true)
                Log.d("BackendHelper", "match profile connected")
                status = MatchRequestState.OK
            }
        } catch (e: Exception) {
            Log.e("BackendHelper", message, e)
        } finally {
            // Runs on every path through onResponse, so the callback is answered once per
            // response.
            callback?.invoke(status)
        }
    }
}
