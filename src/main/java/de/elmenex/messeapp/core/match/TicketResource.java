/*
 * Retrofit Call that GETs the list path with the connection token and an optional customData
 * header, which Retrofit omits when null.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.update.json.TicketWebserviceResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface TicketResource {

    @GET("list")
    @NotNull
    Call<TicketWebserviceResponse> tickets(@Header("beConnectionToken") @NotNull String beConnectionToken, @Header("customData") @Nullable String customData);

}
