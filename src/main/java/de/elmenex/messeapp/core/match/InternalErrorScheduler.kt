/*
 * Posts INTERNAL_ERROR to the optional callback on the main thread each time it is invoked.
 */
package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.match.BackendHelper.postToMainThread

class InternalErrorScheduler(
        private val callback: ((MatchRequestState) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        postToMainThread {
            callback?.invoke(MatchRequestState.INTERNAL_ERROR)
        }
    }
}
