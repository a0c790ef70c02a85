/*
 * Adapts a no-argument Kotlin function to Runnable, invoking it on each run.
 */
package de.elmenex.messeapp.core.match

internal class CallbackRunnable(private val callback: () -> Unit) : Runnable {

    override fun run() {
        callback()
    }
}
