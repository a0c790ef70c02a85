/*
 * Reads the person id from the token's JWT subject and asks the backend to connect to that person,
 * passing the same token as permission.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import com.auth0.android.jwt.JWT

internal suspend fun instantConnectToPerson(permissionToken: String): MatchConnectionResult? {
    val jwt = JWT(permissionToken)
    val personId = jwt.subject
        ?: run {
            Log.e("BackendHelper", "invalid instant connect token, no person id found")
            return null
        }
    return BackendHelper.instance.requestPersonConnection(
        personId,
        BackendCommunicator.ConnectionAction.INSTANT_CONNECT,
        null,
        permissionToken,
    )
}
