package de.elmenex.messeapp.core.magazine.webloader;

import de.elmenex.messeapp.core.magazine.webloader.payload.SupportedLanguagesJson;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Load languages that are supported by magazine.
 */
public interface SupportedLanguagesResource
{
	@GET("supportedLanguages.json")
	Call<SupportedLanguagesJson> getSupportedLanguages();
}
