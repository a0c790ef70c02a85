/*
 * Retrofit endpoints that create a device record and later update it by id, both sending the
 * beConnectionToken header and an AppDeviceRequest body.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.AppDeviceRequest;
import de.elmenex.messeapp.core.match.data.AppDeviceResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AppDeviceResource {

    /**
     * Posts to the base URL itself; the trailing Continuation makes this the Java form of a Kotlin
     * suspend function, so Object is the result or the suspension marker.
     */
    @POST(".")
    @Nullable
    Object createAppDevice(@Header("beConnectionToken") @NotNull String beConnectionToken, @Body @NotNull AppDeviceRequest body, @NotNull Continuation<? super Response<AppDeviceResponse>> continuation);

    @PUT("appdevice/{appDeviceId}")
    @Nullable
    Object updateAppDevice(@Header("beConnectionToken") @NotNull String beConnectionToken, @Path("appDeviceId") @NotNull String appDeviceId, @Body @NotNull AppDeviceRequest body, @NotNull Continuation<? super Response<AppDeviceResponse>> continuation);

}
