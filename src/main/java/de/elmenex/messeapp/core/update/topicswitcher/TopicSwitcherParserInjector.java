/*
 * Static setters that assign the parser's public injected fields directly. There is one setter
 * each for the backend URL, the web service and the topic manager.
 */
package de.elmenex.messeapp.core.update.topicswitcher;

import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.update.json.JsonS3SeriesOfTopicsWebservice;

public final class TopicSwitcherParserInjector {

    public static void setBackendUrl(TopicSwitcherParser parser, String backendUrl) {
        parser.backendUrl = backendUrl;
    }

    public static void setJsonS3Webservice(TopicSwitcherParser parser, JsonS3SeriesOfTopicsWebservice jsonS3Webservice) {
        parser.jsonS3Webservice = jsonS3Webservice;
    }

    public static void setAppSettings(TopicSwitcherParser parser, TopicManager appSettings) {
        parser.appSettings = appSettings;
    }

}
