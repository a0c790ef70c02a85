/*
 * Sends a connection request with the given action, profile and token for one person. The reply
 * goes to a PersonFetchCallback that keeps this lambda and the denial handler.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import de.elmenex.messeapp.core.match.data.UserProfile
import org.greenrobot.eventbus.EventBus

/**
 * Used by
 *  | [BackendHelper.personConnection]
 *
 */
internal class PersonConnectLambda(
    val personId: String,
    val action: BackendCommunicator.ConnectionAction,
    private val profile: UserProfile,
    private val token: String?
) : ((() -> Unit)?) -> Unit {

    override fun invoke(onDenied: (() -> Unit)?) {

        // try to send connection request
        try {
            BackendHelper.backendApi.sendPersonConnection(profile, personId, action, token, PersonFetchCallback(this, onDenied))
        } catch (foo: IllegalStateException) {
            // If the request cannot be started, the person stops being pending, and a failure
            // event is posted on the main thread.
            BackendHelper.pendingPersonIds.remove(personId)
            BackendHelper.postToMainThread { EventBus.getDefault().post(MatchConnectionRequestFailedEvent(action, personId)) }
        }
    }
}
