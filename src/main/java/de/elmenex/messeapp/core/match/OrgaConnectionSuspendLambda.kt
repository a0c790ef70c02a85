/*
 * Fetches an organisation's connection over the backend API and maps the outcome to a status plus
 * optional message. A 404 gives UNRELATED, a missing body or thrown error gives UNDEFINED, and a
 * body gives REQUESTED with its message.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.MatchConnectOrgaResponse
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import retrofit2.Response

suspend fun getOrgaConnection(orgaId: String): Pair<MatchConnectionStatus, String?> {
    return try {
        val response: Response<MatchConnectOrgaResponse> = BackendHelper.getInstance().backendApi.getOrgaConnectionRequest2(orgaId)
        // The 404 check runs before the body check, so an absent connection is not logged as an
        // error.
        if (response.code() == 404) {
            return Pair(MatchConnectionStatus.UNRELATED, null as String?)
        }
        val body = response.body()
        if (body == null) {
            val message =
                StringBuilder().append("get orga connection failed").append(": HTTP ").append(response.code())
                    .append('\n').append(response.errorBody()?.string()).toString()
            Log.e("BackendHelper", message)
            return Pair(MatchConnectionStatus.UNDEFINED, null as String?)
        }
        Log.d("BackendHelper", "orga connection received")
        Pair(MatchConnectionStatus.REQUESTED, body.message)
    } catch (th: Throwable) {
        Log.e("BackendHelper", "get orga connection failed", th)
        Pair(MatchConnectionStatus.UNDEFINED, null as String?)
    }
}
