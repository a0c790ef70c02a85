package de.elmenex.messeapp.core.match

internal class CallbackRunnable(private val callback: () -> Unit) : Runnable {

    /**
     * The callback is handed to the state holder rather than called directly on the posting
     * thread.
     */
    override fun run() {
        BackendHelper.getStateHolder(BackendHelper.getInstance()).handleCallback(callback)
    }
}
