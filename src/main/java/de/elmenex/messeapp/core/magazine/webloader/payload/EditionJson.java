/*
 * Jackson holder for one edition record and its nested ArticleJson entries.
 */
package de.elmenex.messeapp.core.magazine.webloader.payload;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EditionJson {

    @JsonProperty
    public String id;

    @JsonProperty
    public String titlelong;


    @JsonProperty
    public String titleshort;


    @JsonProperty
    public String pdf;


    @JsonProperty
    public String image;


    @JsonProperty
    public String maintopic;


    @JsonProperty
    public String subtitle;


    @JsonProperty("previewimage")
    public String previewimage;

    @JsonProperty
    public String packagejson;

    /**
     * The JSON key package is a Java keyword, so the field needs another name and an explicit key.
     */
    @JsonProperty("package")
    public String zipPackage;

    /**
     * Boxed Long: a missing size key leaves null rather than 0.
     */
    @JsonProperty
    public Long size;

    @JsonProperty
    public ArticleJson[] articles;



}
