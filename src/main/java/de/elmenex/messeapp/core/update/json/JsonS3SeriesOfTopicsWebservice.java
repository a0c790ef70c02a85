/*
 * Declares a Retrofit GET of the topic screen config JSON, resolved against the Retrofit base URL
 * and returned as an unexecuted Call.
 */
package de.elmenex.messeapp.core.update.json;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;

public interface JsonS3SeriesOfTopicsWebservice {

    @GET("dynamictopicscreen/topicscreenconfig.json")
    @NotNull
    public Call<TopicSwitcherContentWebserviceResponse> topicSwitcherContent();
}
