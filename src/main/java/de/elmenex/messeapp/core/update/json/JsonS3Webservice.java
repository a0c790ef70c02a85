/*
 * Declares Retrofit endpoints for three JSON files, each with a HEAD call returning only headers
 * (Call<Void>) and a GET call returning the parsed body.
 */
package de.elmenex.messeapp.core.update.json;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;

public interface JsonS3Webservice {

    /**
     * A Retrofit Call can run only once, so clone it to repeat the request.
     */
    @HEAD("news.json")
    @NotNull
    public Call<Void> newsHead();

    @GET("news.json")
    @NotNull
    public Call<NewsWebserviceResponse> news();

    @HEAD("routing.json")
    @NotNull
    public Call<Void> routingHead();

    @GET("routing.json")
    @NotNull
    public Call<RoutingWebserviceResponse> routing();

    @HEAD("newsSources.json")
    @NotNull
    public Call<Void> newsSourcesHead();

    @GET("newsSources.json")
    @NotNull
    public Call<NewsSourcesWebserviceResponse> newsSources();

}
