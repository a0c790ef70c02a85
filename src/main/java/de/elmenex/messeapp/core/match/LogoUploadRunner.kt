/*
 * Starts the connectProfile request for connectionId; onResult receives the outcome through the
 * callback built by newProfileCallback.
 */
package de.elmenex.messeapp.core.match

internal class LogoUploadRunner(
    private val onResult: ((MatchRequestState) -> Unit)?,
    private val connectionId: String,
) : ((() -> Unit)?) -> Unit {
    override fun invoke(paramOnAuthError: (() -> Unit)?) {
        runWithCallback(paramOnAuthError)
    }

    fun runWithCallback(paramOnAuthError: (() -> Unit)?) {
        try {
            BackendHelper.backendApi.connectProfile(
                BackendHelper.newProfileCallback(onResult),
                connectionId
            )
        } catch (e: IllegalStateException) {
            BackendHelper.postToMainThread {
                onResult?.invoke(MatchRequestState.INTERNAL_ERROR)
            }
        }

    }
}
