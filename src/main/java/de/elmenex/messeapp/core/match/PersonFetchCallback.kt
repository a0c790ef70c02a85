/*
 * Handles the reply to a person connection request. It stores the returned profile and extra
 * persons, then announces success or failure through EventBus events. Every failure path,
 * including HTTP errors, empty bodies and nothing persisted, goes through onFailure, which removes
 * the person from the pending ids. A 403 is passed to the denial handler when one exists. The
 * match error code parsed from an HTTP error is kept in a field, so that onFailure can choose how
 * to post.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestSuccessfulEvent
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.match.data.MatchPersonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PersonFetchCallback(
    val connect: PersonConnectLambda,
    private val onDenied: (() -> Unit)?
) : Callback<MatchPersonResponse> {

    /**
     * Set only when an HTTP error body is parsed; it stays null for network failures and empty
     * replies.
     */
    private var errorKind: BackendHelper.MatchErrorCode? = null

    override fun onFailure(call: Call<MatchPersonResponse>, throwable: Throwable) {
        Log.e(TAG, "request person connection failed", throwable)
        BackendHelper.pendingPersonIds.remove(connect.personId)
        // A deactivated match posts the failure event directly on the current thread. Other
        // failures post through PostConnectionEventLocal on the main thread.
        if (errorKind == BackendHelper.MatchErrorCode.MATCH_DEACTIVATED) {
            EventBus.getDefault().post(MatchConnectionRequestFailedEvent(connect.action, connect.personId))
        } else {
            BackendHelper.postToMainThread(PostConnectionEventLocal(this))
        }
    }

    override fun onResponse(call: Call<MatchPersonResponse>, response: Response<MatchPersonResponse>) {

        // if access was denied
        if (response.code() == 403) {
            // With no denial handler, a 403 continues to the HTTP error branch below.
            onDenied?.let {
                it()
                return
            }
        }

        // if http error
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()
            errorKind = errorBody?.let { BackendHelper.parseErrorCode(it) }
            // show information that an error occurred
            Log.e(TAG, "HTTP ${response.code()}\n${errorBody?.string()}")
            // Reuses onFailure so that pending-id removal and event posting happen in one place,
            // with the status code as the message.
            onFailure(call, IllegalStateException(response.code().toString()))
            return
        }

        // check content
        val persons = response.body()
        if (persons == null) {
            onFailure(call, IllegalStateException("Response was empty"))
            return
        }
        val me = persons.profile
        if (me == null) {
            onFailure(call, IllegalStateException("Response was incomplete"))
            return
        }

        // Missing extra items are treated as an empty list, so only the profile is stored.
        val otherPersons = persons.extraItems ?: emptyList()

        // persist the persons and post the connection status
        BackendHelper.launch(Dispatchers.Main) {
            async {
                // The profile goes in as the second list, and the first person returned is the one
                // announced.
                BackendHelper.storeExtraPersons(otherPersons, listOf(me)).firstOrNull()
                    ?.let {
                        Log.d(TAG, "Profile persisted: ${it.firstName} ${it.lastName} / ${it.id}")
                        BackendHelper.pendingPersonIds.remove(connect.personId)
                        // UNRELATED is used when the stored person has no connection status.
                        EventBus.getDefault().post(MatchConnectionRequestSuccessfulEvent(connect.action, connect.personId, it.connectionStatus ?: MatchConnectionStatus.UNRELATED))
                        // Returning here skips the failure call below.
                        return@async
                    }

                // Reached only when storing returned no person.
                onFailure(call, IllegalStateException("No profiles persisted"))
            }.await()
        }
    }

    companion object {
        private const val TAG = "BackendHelper"
    }
}
