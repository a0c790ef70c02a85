package de.elmenex.messeapp.core.match

import android.util.Log
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

internal suspend fun manageAppDevice(onResult: (status: ResponseStatus) -> Unit) {
    supervisorScope {
        // Stored in syncJob so other code can see or await the running refresh. In a supervisor
        // scope its failure only reaches the await below, so it is reported as a status.
        BackendHelper.instance.syncJob = async {
                BackendHelper.instance.refreshMatchData()
            }
        try {
            BackendHelper.instance.syncJob?.await()
            onResult.invoke(ResponseStatus.OK)
        } catch (e: Throwable) {
            Log.e("BackendHelper", "update app device failed", e)
            // Any failure, cancellation included, is mapped to a status instead of being rethrown.
            onResult.invoke(BackendHelper.instance.toMatchStatus(e))
        } finally {
            // Cleared on every path so a finished job is never awaited again.
            BackendHelper.instance.syncJob = null
        }
    }
}
