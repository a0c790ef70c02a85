/*
 * Jackson holder binding the supportedLanguages key to a list of language strings.
 */
package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class SupportedLanguagesJson {

    @JsonProperty
    public ArrayList<String> supportedLanguages;

}
