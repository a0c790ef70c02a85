/*
 * Posts a null result to the optional callback on the main thread whenever it is invoked.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.match.BackendHelper.postToMainThread

class ScheduleCallback(
        private val callback: ((MatchRequestState?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        postToMainThread {
            callback?.invoke(null)
        }
    }
}
