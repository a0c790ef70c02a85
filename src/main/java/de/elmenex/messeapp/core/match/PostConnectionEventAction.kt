/*
 * Posts a failed-request event for the given action and target id on whatever thread invokes it,
 * with no main-thread hop.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import org.greenrobot.eventbus.EventBus

internal class PostConnectionEventAction(
    private val action: BackendCommunicator.ConnectionAction,
    private val targetId: String,
) : () -> Unit {
    override fun invoke() {
        postEvent()
    }

    fun postEvent() {
        EventBus.getDefault().post(MatchConnectionRequestFailedEvent(action, targetId))
    }
}
