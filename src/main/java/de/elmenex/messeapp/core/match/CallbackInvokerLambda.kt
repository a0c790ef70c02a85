/*
 * Whenever invoked, posts false to the optional result callback on the main thread, reporting a
 * failure.
 */
package de.elmenex.messeapp.core.match

internal class CallbackInvokerLambda(
    private val onResult: ((Boolean) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        runCallback()
    }

    private fun runCallback() {
        BackendHelper.postToMainThread { onResult?.invoke(false) }
    }
}
