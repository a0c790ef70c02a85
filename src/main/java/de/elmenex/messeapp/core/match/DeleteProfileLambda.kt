/*
 * Deletes the match profile through the logout request and reports the outcome to the optional
 * boolean callback. Invoking it with a retry callback starts the request, and a 403 hands control
 * to that callback instead of reporting. On success, the returned token is stored and checked, the
 * saved password and QR content are removed, and the profile and local user data are cleared.
 * Activation tracking is then switched off before true is reported. HTTP errors, exceptions and
 * network failures report false.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.security.KeystoreHelper
import de.elmenex.messeapp.core.match.data.MatchLogoutResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteProfileLambda(
    private val onResult: ((Boolean) -> Unit)?
) : ((() -> Unit)?) -> Unit {

    override fun invoke(callback: (() -> Unit)?) {

        // try to send logout request
        try {
            // request logout response
            BackendHelper.backendApi.logout2(object: Callback<MatchLogoutResponse> {
                override fun onResponse(call: Call<MatchLogoutResponse>, response: Response<MatchLogoutResponse>) {

                    // if access was denied
                    if (response.code() == 403) {
                        // If no callback is given, a 403 falls through to the error branch below,
                        // because it is not successful, and false is reported.
                        callback?.apply {
                            invoke()
                            // This return leaves onResponse, not just the apply block, so nothing
                            // is reported through onResult here.
                            return
                        }
                    }

                    // http error occurred
                    if (!response.isSuccessful) {
                        Log.e(TAG, "could not delete match profile: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                        onResult?.invoke(false)
                        return
                    }

                    // Starts as false so that an exception, or a missing body, anywhere before the
                    // end leaves false for the finally block.
                    var success = false
                    try {

                        // invalid response
                        val logoutResponse = response.body() ?: run {
                            Log.e(TAG, "could not delete match profile: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                            // The finally block still runs after this return, so an empty body
                            // reports false.
                            return@onResponse
                        }

                        // update token
                        KeystoreHelper.putValue("jwt_app_device", logoutResponse.token)
                        BackendHelper.checkLoginToken(logoutResponse.token)

                        // clear user data
                        KeystoreHelper.removeValue("login_password")
                        KeystoreHelper.removeValue("instant_connect_qr_content")

                        BackendHelper.profileStore.clearUserProfile()
                        BackendHelper.clearLocalUserData()
                        BackendHelper.trackActivation(false)

                        // return state
                        success = true
                        Log.d(TAG, "user profile deleted")

                    } catch (foo: Exception) {
                        Log.e(TAG, "could not delete match profile", foo)
                    } finally {
                        // Called directly here, while the failure paths below go through
                        // postToMainThread.
                        onResult?.invoke(success)
                    }
                }

                override fun onFailure(call: Call<MatchLogoutResponse>, throwable: Throwable) {
                    Log.e(TAG, "could not delete match profile", throwable)
                    BackendHelper.postToMainThread { onResult?.invoke(false) }
                }
            })
        } catch (foo: IllegalStateException) {
            // If logout2 throws IllegalStateException while starting the request, failure is
            // reported the same way as a network failure.
            BackendHelper.postToMainThread { onResult?.invoke(false) }
        }
    }

    companion object {
        private const val TAG = "BackendHelper"
    }
}
