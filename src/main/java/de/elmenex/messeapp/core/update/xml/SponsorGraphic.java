package de.elmenex.messeapp.core.update.xml;

import org.simpleframework.xml.Attribute;

/**
 * Simple XML mapping of one sponsor graphic's attributes. Only id is required. An empty size reads
 * as 0.
 */
public class SponsorGraphic {
    @Attribute(name = "image", required = false)
    public String imageUrl;

    @Attribute(name = "id")
    public String sponsorId;

    @Attribute(name = "version", required = false)
    public long version;

    @Attribute(name = "size", empty = "0", required = false)
    public long size;
}
