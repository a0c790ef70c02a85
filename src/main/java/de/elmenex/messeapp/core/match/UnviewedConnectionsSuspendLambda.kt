package de.elmenex.messeapp.core.match

import android.util.Log

/**
 * Returns the count of unviewed connections who requested to connect or have accepted connection with this user.
 *
 * @return a pair of values. The first is the number of requested connections, the second the number of accepted connections.
 */
suspend fun getUnviewedConnections(): Pair<Long, Long>? {
    // The sync runs before the request and outside the try block, so an exception it throws
    // reaches the caller.
    BackendHelper.getInstance().syncAllData()
    return try {
        val response = BackendHelper.getInstance().backendApi.getUnviewedConnections2()
        val body = response.body()
        // A missing body yields null rather than a zero pair, so callers can tell a failure from
        // no unviewed connections.
        if (body == null) {
            val message = "receiving unviewed connections failed" + ": HTTP " + response.code() + '\n' + response.errorBody()?.string()
            Log.e("BackendHelper", message)
            return null
        }
        Log.d("BackendHelper", "unviewed connections received")
        return Pair(body.unviewedRequested, body.unviewedConnected)
    } catch (th: Throwable) {
        Log.e("BackendHelper", "receiving unviewed connections failed", th)
        null
    }
}
