/*
 * Posts a failed-request event for the given action and target id after first hopping to the main
 * thread.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import org.greenrobot.eventbus.EventBus

internal class PostConnectionEventRetry(
    private val action: BackendCommunicator.ConnectionAction,
    private val targetId: String,
) : () -> Unit {
    override fun invoke() {
        postEvent()
    }

    fun postEvent() {
        BackendHelper.postToMainThread {
            EventBus.getDefault()
                .post(MatchConnectionRequestFailedEvent(action, targetId))
        }
    }
}
