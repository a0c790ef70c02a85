/*
 * Jackson holder for one article record; a bare @JsonProperty binds a field to the JSON key
 * spelled exactly like the field.
 */
package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ArticleJson {

    @JsonProperty
    public String id;

    @JsonProperty
    public String title;

    @JsonProperty
    public String subtitle;

    @JsonProperty("maintopic")
    public String maintopic;

    @JsonProperty("maintopiccolor")
    public String maintopiccolor;

    @JsonProperty
    public String html;

    @JsonProperty
    public String link;

    @JsonProperty
    public String[] words;

}
