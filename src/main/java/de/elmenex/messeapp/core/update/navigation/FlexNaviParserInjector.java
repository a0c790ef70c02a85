/*
 * Static setters that assign the parser's two injectable public fields, the webservice client and
 * the topic manager, one per method.
 */
package de.elmenex.messeapp.core.update.navigation;

import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.update.json.JsonWebservice;

public final class FlexNaviParserInjector {
    public static void injectJsonWebservice(FlexNaviParser flexNaviParser, JsonWebservice jsonWebservice) {
        flexNaviParser.jsonWebservice = jsonWebservice;
    }

    public static void injectAppSettings(FlexNaviParser flexNaviParser, TopicManager topicManager) {
        flexNaviParser.appSettings = topicManager;
    }
}
