/*
 * Static helpers that write a JsonS3Webservice or a NewsSource straight into a NewsSourceUpdater's
 * jsonS3Webservice and nativeNewsSource fields, so code in this package can set them from outside
 * the updater.
 */
package de.elmenex.messeapp.core.update.news;

import de.elmenex.messeapp.core.model.news.NewsSource;
import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

public final class SourceFieldSetters {
    public static void setS3Webservice(NewsSourceUpdater instance, JsonS3Webservice webservice) {
        instance.jsonS3Webservice = webservice;
    }

    public static void setNewsSource(NewsSourceUpdater instance, NewsSource value) {
        instance.nativeNewsSource = value;
    }

}
