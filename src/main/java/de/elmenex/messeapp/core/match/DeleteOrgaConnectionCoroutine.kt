/*
 * Asks the backend to delete an organisation connection, marks it UNRELATED locally on success,
 * and posts EventBus events before and after the request.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestInitiatedEvent
import de.elmenex.messeapp.core.events.MatchConnectionRequestSuccessfulEvent
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaResponse
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import org.greenrobot.eventbus.EventBus

/**
 * Returns true only when the backend answered with a body; a null body or any thrown error gives
 * false.
 */
internal suspend fun BackendHelper.deleteOrgaConnection(connectionId: String) : Boolean {
    val errorMessage = "delete orga connection failed"
    var success = false
    try {
        // The initiated event goes out first, on the calling thread.
        EventBus.getDefault().post(MatchConnectionRequestInitiatedEvent(BackendCommunicator.ConnectionAction.CANCEL, connectionId))
        val response = backendApi.deleteOrgaConnection(connectionId)

        val status: MatchConnectOrgaResponse? = response.body()
        // A null body covers error responses, whose error body is read here only for the log.
        if (status == null) {
            Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
        }

        status?.let {
            // Local state changes only after a non-null body, so a failed delete leaves the stored
            // status as it was.
            updateConnectionStatus(connectionId, null, MatchConnectionStatus.UNRELATED)

            Log.d("BackendHelper", "orga connection deleted")
            success = true
        }
    } catch (e: Throwable) {
        Log.e("BackendHelper", errorMessage, e)
    } finally {
        // the outcome event is posted exactly once, failures on the main thread
        if (success) {
            EventBus.getDefault().post(MatchConnectionRequestSuccessfulEvent(BackendCommunicator.ConnectionAction.CANCEL, connectionId, MatchConnectionStatus.UNRELATED))
        } else {
            postToMainThread {
                EventBus.getDefault().post(MatchConnectionRequestFailedEvent(BackendCommunicator.ConnectionAction.CANCEL, connectionId))
            }
        }
    }
    return success
}
