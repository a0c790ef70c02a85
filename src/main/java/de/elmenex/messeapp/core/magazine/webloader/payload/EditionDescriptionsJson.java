/*
 * Jackson wrapper whose pdfDescriptions key holds the array of edition records.
 */
package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EditionDescriptionsJson {

    @JsonProperty
    public EditionJson[] pdfDescriptions;

}
