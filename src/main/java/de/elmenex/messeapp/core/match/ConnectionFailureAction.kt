/*
 * Reports failure by calling the optional onDone with false, posted to the main thread.
 */
package de.elmenex.messeapp.core.match

internal class ConnectionFailureAction(
    private val onDone: ((Boolean) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        postFailure()
    }

    fun postFailure() {
        BackendHelper.postToMainThread {
            onDone?.invoke(false)
        }
    }
}
