package de.elmenex.messeapp.core.update.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Non-strict root "result", so unknown elements are ignored. The list is optional and may stay
 * null.
 */
@Root(name = "result", strict = false)
public class SponsorGraphicList {
    @ElementList(name = "sponsorGraphics", required = false)
    public List<SponsorGraphic> sponsorGraphics;
}
