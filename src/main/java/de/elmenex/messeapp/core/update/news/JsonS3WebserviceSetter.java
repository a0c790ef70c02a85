/*
 * Static helper that assigns the given JsonS3Webservice straight to the jsonS3Webservice field of
 * a NewsSyncTask, so code in this package can set it from outside the task.
 */
package de.elmenex.messeapp.core.update.news;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

public final class JsonS3WebserviceSetter {
    public static void setS3Webservice(NewsSyncTask instance, JsonS3Webservice webservice) {
        instance.jsonS3Webservice = webservice;
    }
}
