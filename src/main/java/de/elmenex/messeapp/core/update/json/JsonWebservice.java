/*
 * Declares Retrofit endpoints for navigation data, fetched by GET or checked by HEAD at an
 * identical path and query. A news request takes its full URL and token from the caller.
 */
package de.elmenex.messeapp.core.update.json;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface JsonWebservice {

    @GET("navigation?os=android&format=json&apiVersion=25")
    @NotNull
    public Call<NavigationWebserviceResponse> navigation();

    @HEAD("navigation?os=android&format=json&apiVersion=25")
    @NotNull
    public Call<Void> navigationHead();

    @GET
    @NotNull
    public Call<ArrayList<NewsItemJson>> twitterNews(@Header("beConnectionToken") @NotNull String beConnectionToken,
                                                     @Url @NotNull String url);

}
