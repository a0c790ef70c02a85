/*
 * Routes a response status. OK runs the action with the forbidden handler as its denial callback,
 * FORBIDDEN and FAILED run their own handlers, and any other status does nothing.
 */
package de.elmenex.messeapp.core.match

internal class ResultDispatchLambda(
    private val onOk: ((() -> Unit)?) -> Unit,
    private val onForbidden: () -> Unit,
    private val onFailed: () -> Unit
) : (ResponseStatus) -> Unit {

    override fun invoke(it: ResponseStatus) = when (it) {
        ResponseStatus.OK -> onOk.invoke(onForbidden)
        ResponseStatus.FORBIDDEN -> onForbidden.invoke()
        ResponseStatus.FAILED -> onFailed.invoke()
        else -> Unit
    }
}
