/*
 * Wraps an optional status callback as a no-argument function that reports FAILED when invoked.
 */
package de.elmenex.messeapp.core.match

internal class FailureCallback (private val callback: ((ResponseStatus) -> Unit)?) : () -> Unit {

    override fun invoke() {
        notifyFailed()
    }

    fun notifyFailed() {
        callback?.invoke(ResponseStatus.FAILED)
    }
}
