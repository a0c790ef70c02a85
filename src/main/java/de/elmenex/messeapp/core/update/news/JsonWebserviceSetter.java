/*
 * Static helper that assigns the given JsonWebservice to an updater's jsonWebservice field;
 * calling it after construction replaces the instance the constructor injected.
 */
package de.elmenex.messeapp.core.update.news;

import de.elmenex.messeapp.core.update.json.JsonWebservice;

public final class JsonWebserviceSetter {
    public static void setJsonWebservice(NewsWebserviceUpdater instance, JsonWebservice webservice) {
        instance.jsonWebservice = webservice;
    }

}
