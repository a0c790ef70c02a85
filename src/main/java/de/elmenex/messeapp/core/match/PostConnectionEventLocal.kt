/*
 * Posts a failed-request event built from the action and person id of the fetch callback's
 * connect, on the invoking thread.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.events.MatchConnectionRequestFailedEvent
import org.greenrobot.eventbus.EventBus

internal class PostConnectionEventLocal(
    private val fetchCallback: PersonFetchCallback,
) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault()
            .post(MatchConnectionRequestFailedEvent(fetchCallback.connect.action, fetchCallback.connect.personId))
    }
}
