package de.elmenex.messeapp.core.update.xml;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;

/**
 * Retrofit calls for the sponsors endpoint. The GET parses the body into a SponsorGraphicList. The
 * HEAD uses the same query but returns no body.
 */
public interface XmlWebservice {
    @GET("sponsors?os=android&apiVersion=25")
    @NotNull
    Call<de.elmenex.messeapp.core.update.xml.SponsorGraphicList> sponsors();

    @HEAD("sponsors?os=android&apiVersion=25")
    @NotNull
    Call<Void> sponsorsHead();
}
