/*
 * Retrofit interface that fetches pdfs.json, relative to the Retrofit base URL, as an
 * EditionDescriptionsJson payload.
 */
package de.elmenex.messeapp.core.magazine.webloader;

import de.elmenex.messeapp.core.magazine.webloader.payload.EditionDescriptionsJson;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Load edition descriptions
 */
public interface EditionDescriptionsResource
{
	@GET("pdfs.json")
	Call<EditionDescriptionsJson> getEditionDescriptionsJson();
}
