package de.elmenex.messeapp.core.match

import de.elmenex.messeapp.core.match.BackendHelper.listeners
import de.elmenex.messeapp.core.match.BackendHelper.mutex
import de.elmenex.messeapp.core.match.BackendHelper.syncJob
import de.elmenex.messeapp.core.match.BackendHelper.toMatchStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.withLock

/**
 * Registers the callback for the app device result and starts the app device task
 * unless it is already running. If the task was cancelled or the lock is taken,
 * the callback is answered right away.
 */
@OptIn(InternalCoroutinesApi::class)
class ManageAppDeviceTask(
        private val callback: ((ResponseStatus) -> Unit)?,
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
                // When the lock is taken, the caller is answered at once with the status derived
                // from syncJob instead of waiting or being queued.
                if (!mutex.tryLock()) {
                    callback?.invoke(toMatchStatus(syncJob?.takeIf { it.isCancelled || it.isCompleted }?.getCancellationException()))
                    return
                }
                try {
                    val isActive = syncJob?.isActive ?: false
                    val isCancelled = syncJob?.isCancelled ?: false


                    // A cancelled job is never restarted here; the caller only gets the status
                    // built from its cancellation exception.
                    if (isCancelled) {
                        callback?.invoke(toMatchStatus(syncJob?.getCancellationException()))
                        return
                    }
                    // The callback is registered before the active check, so a caller arriving
                    // while the task runs still receives that run's result.
                    callback?.let { listeners.add(it) }
                    if (isActive) {
                        return
                    }
                } finally {
                    // The lock is released before the task starts, so the result handler below can
                    // take it again without deadlocking.
                    mutex.unlock()
                }

            // hands the result to all registered listeners and clears them
            val onAppDeviceResult: (ResponseStatus) -> Job = { appDeviceResult ->
                scope.launch {
                    // Taking the lock keeps listeners from being added while they are notified and
                    // cleared, so none is lost or called twice.
                    mutex.withLock {
                        listeners.forEach { it(appDeviceResult) }
                        listeners.clear()
                    }
                }
            }
            supervisorScope {
                manageAppDevice { onAppDeviceResult(it) }
            }
        }
    }
