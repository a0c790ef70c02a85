/*
 * Creates or updates the app device on the backend. It stores the returned token in the keystore
 * and checks it as the login token. When no body arrives, it throws ErrorCodeException with the
 * HTTP code.
 */
package de.elmenex.messeapp.core.match

import android.util.Log
import de.elmenex.messeapp.core.error.ErrorCodeException
import de.elmenex.messeapp.core.security.KeystoreHelper
import de.elmenex.messeapp.core.tools.AppUtils

internal suspend fun updateAppDeviceAsync() {
    val response = BackendHelper.instance.updateOrCreateAppDevice()
    val body = response.body()
    if (body == null) {
        val status = response.code()
        throw ErrorCodeException(status, "could not update / create app device: HTTP $status\n${response.errorBody()?.string()}")
    }
    body.token?.let { token ->
        KeystoreHelper.putValue("jwt_app_device", token)
        BackendHelper.instance.checkLoginToken(token)
    }
    // Removes the stored aws_endpoint_arn preference if one is set.
    if (AppUtils.prefs().getString("aws_endpoint_arn", null) != null) {
        AppUtils.prefs().edit().remove("aws_endpoint_arn").apply()
    }
    Log.d("BackendHelper", "app device updated / created")
}
