/*
 * Lets a suspended caller wait for a ResponseStatus callback: invoking it resumes the continuation
 * with that status.
 */
package de.elmenex.messeapp.core.match

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class UpdateStatusCallback(private val continuation: CancellableContinuation<ResponseStatus>) : (ResponseStatus) -> Unit {
    override operator fun invoke(result: ResponseStatus) {
        onResult(result)
    }

    fun onResult(result: ResponseStatus) {
        continuation.resume(result)
    }
}
