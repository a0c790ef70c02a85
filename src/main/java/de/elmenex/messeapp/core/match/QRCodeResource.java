/*
 * Retrofit endpoint posting a QRCodeHandleActionRequest as JSON to the action path with the token
 * header. The trailing Continuation makes it a Kotlin suspend function returning a Response, so
 * HTTP errors arrive as status codes.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.match.data.QRCodeHandleActionRequest;
import de.elmenex.messeapp.core.match.data.QRCodeHandleActionResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface QRCodeResource {

    @Headers("Content-Type: application/json")
    @POST("action")
    @Nullable
    Object handleQRCodeAction(@Header("beConnectionToken") @NotNull String beConnectionToken, @Body @NotNull QRCodeHandleActionRequest body, @NotNull Continuation<? super Response<QRCodeHandleActionResponse>> continuation);

}
