/*
 * Sends two kinds of Firebase Analytics events: content selections as "select_content" and screen
 * views as "view_item". A lazily created singleton takes its FirebaseAnalytics object from the
 * application component on the first getInstance call. Both tracking paths first pass
 * isAnalyticsAllowed and do nothing when it says no. The PageRoute and UserAction enums supply
 * route paths and action names. trackAction and trackPageView only turn those into strings and
 * hand them to trackContentSelection and trackScreen, which rewrite umlauts and other characters
 * before logging.
 */
package de.elmenex.messeapp.core;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * Singleton to log actions and screens to Firebase Analytics.
 */
public class AnalyticsTracker {

    /**
     * Route paths that reach trackScreen through trackPageView. Slashes survive toSafePath, but
     * other punctuation does not: a template such as "favorite/%s/list" logged without formatting
     * arrives as "favorite/_s/list".
     */
    public enum PageRoute {
        CATEGORY_LIST_EXHIBITOR("category/kind/exhibitor/cat/"),
        CATEGORY_LIST_EXHIBITOR_ALL("category/kind/exhibitor/all"),
        CATEGORY_LIST_SUBEVENT("category/kind/eventdate/cat/"),
        CATEGORY_LIST_SUBEVENT_ALL("category/kind/eventdate/all"),
        CATEGORY_LIST_EVENT("category/kind/event/cat/"),
        CATEGORY_LIST_PRODUCT("category/kind/product/cat/"),
        CATEGORY_LIST_TRADEMARK("category/kind/trademark/cat/"),
        CATEGORY_LIST_EVENT_ALL("category/kind/event/all"),
        CATEGORY_LIST_PRODUCT_ALL("category/kind/product/all"),
        CATEGORY_LIST_TRADEMARK_ALL("category/kind/trademark/all"),
        CATEGORY_LIST_SPECIAL_FAIR("category/kind/sfi/cat/"),
        CATEGORY_LIST_SPECIAL_FAIR_ALL("category/kind/sfi/all"),
        CATEGORY_LIST_NEWS("category/kind/news/cat/"),
        CATEGORY_LIST_NEWS_ALL("category/kind/news/all"),
        CATEGORY_LIST_MATCH("category/kind/match/cat/"),
        CATEGORY_LIST_MATCH_ALL("category/kind/match/all"),
        ROUTING("routing"),
        GLOBAL_SEARCH("globalsearch"),
        EXHIBITOR_LIST("exhibitor/list"),
        EXHIBITOR_LIST_CATEGORY("exhibitor/list/category/"),
        EXHIBITOR_LIST_PRODUCT("exhibitor/list/product/"),
        EXHIBITOR_LIST_TRADEMARK("exhibitor/list/trademark/"),
        EXHIBITOR_LIST_HALL("exhibitor/list/hall/"),
        EXHIBITOR_LIST_COUNTRY("exhibitor/list/country/"),
        EXHIBITOR_LIST_CITY("exhibitor/list/city/"),
        EXHIBITOR_LIST_REGION("exhibitor/list/region/"),
        EXHIBITOR_LIST_PLZ("exhibitor/list/plz/"),
        EXHIBITOR_LIST_ZIP_AREA("exhibitor/list/zipArea/"),
        EXHIBITOR_NEWS_LIST("exhibitor/news/list"),
        EXHIBITOR_NEWS_LIST_CATEGORY("exhibitor/news/list/category/"),
        EXHIBITOR_DETAILS("exhibitor/details/"),
        PRODUCT_DETAILS("product/details/"),
        TRADEMARK_DETAILS("trademark/details/"),
        NEWS_DETAILS("news/details/"),
        PLZ_LIST("exhibitor/plz/list"),
        ZIP_AREA_LIST("exhibitor/zipArea/list"),
        PRODUCT_LIST("exhibitor/product/list"),
        TRADEMARK_LIST("exhibitor/trademark/list"),
        COUNTRY_LIST("exhibitor/country/list"),
        CITY_LIST("exhibitor/city/list"),
        REGION_LIST("exhibitor/region/list"),
        HALL_LIST("exhibitor/hall/list"),
        STAND_ENTITIES_LIST("standentities/list"),
        EVENT_LIST("event/list"),
        EVENT_LIST_CATEGORY("event/list/category/"),
        EVENT_LIST_BY_DAY("event/list/day/"),
        EVENT_LIST_CATEGORY_DAY_TEMPLATE("event/list/category/%s/day/%s"),
        EVENT_DETAILS("event/details/"),
        LOCATION_LIST("eventdatelocation/list"),
        EVENTDATE_LIST("eventdate/list"),
        EVENTDATE_LIST_CATEGORY("eventdate/list/category/"),
        EVENTDATE_LIST_DAY("eventdate/list/day/"),
        EVENTDATE_LIST_CATEGORY_DAY_TEMPLATE("eventdate/list/category/%s/day/%s"),
        EVENTDATE_LIST_LOCATION("eventdate/list/location/"),
        EVENTDATE_LIST_WHATS_ON_NOW("eventdate/list/whatsonnow"),
        EVENTDATE_LIST_CATEGORY_WHATS_ON_NOW_TEMPLATE("eventdate/list/category/%s/whatsonnow"),
        EVENTDATE_LIST_TODAY("eventdate/list/today"),
        EVENTDATE_LIST_CURRENT("eventdate/list/current"),
        EVENTDATE_LIST_UPCOMING("eventdate/list/upcoming"),
        EVENTDATE_DETAILS("eventdate/details/"),
        DAY_LIST_EVENT("day/list/event"),
        DAY_LIST_EVENT_CATEGORY("day/list/event/category/"),
        DAY_LIST_SUBEVENT("day/list/eventdate"),
        DAY_LIST_SUBEVENT_CATEGORY("day/list/eventdate/category/"),
        SPECIAL_FAIR_LIST("sfi/list"),
        SPECIAL_FAIR_DETAIL("sfi/details/"),
        SPECIAL_FAIR_LIST_CATEGORY("sfi/list/category/"),
        FAVORITE_LIST_TEMPLATE("favorite/%s/list"),
        HOME_PAGE("navi/home"),
        NAVIGATION_PAGE("navi/"),
        HALLPLAN_OVERVIEW("hallplan/overview"),
        HALLPLAN_HALL("hallplan/hall/"),
        HALLPLAN_HALL_LIST("hallplan/hall/list"),
        NOTIFICATION("notification"),
        MYTAXI("mytaxi"),
        INFOPAGE("infopage/"),
        IMAGE("image/"),
        PDF("pdf/"),
        WEBSITE("website/"),
        MEETING_FORMULAR("emr/form/exhibitor/"),
        NEWS_LIST("news/list"),
        NEWS_LIST_CATEGORY("news/list/category/"),
        NEWS_ITEM_TEMPLATE("news/source/%s/%s"),
        YOUTUBE_LIST("youtube/list"),
        VIMEO_LIST("vimeo/list"),
        TWITTER_FORM_EXHBITOR("twitter/exhibitor/"),
        TWITTER_FORM_SUBEVENT("twitter/eventdate/"),
        FACEBOOK_FORM_EXHBITOR("facebook/exhibitor/"),
        FACEBOOK_FORM_SUBEVENT("facebook/eventdate/"),
        SM_CHANNEL_EXHIBITOR("smp-channel/list/exhibitor/"),
        SM_CHANEL_SUBEVENT("smp-channel/list/eventdate/"),
        PROFILE_OVERVIEW("profile/overview"),
        PROFILE_VMP("profile/vmp"),
        PROFILE_MATCH("profile/match"),
        PROFILE_MATCH_INTERESTS("profile/match/interests"),
        PERSON_LIST("person/list"),
        PERSON_DETAILS("person/details/"),
        MATCH_LIST("match/list"),
        MAGAZINE_EDITION("edition/"),
        TICKET_LIST("ticket/list"),
        TICKET_DETAILS("ticket/details/"),
        QR_CODE_SCANNER("qrcodescanner"),
        TOPIC_CONFIG_LIST("topicconfig/list"),
        TOPIC_CONFIG_DETAILS("topicconfig/details"),
        CHAT_LIST("chats"),
        CHAT_MESSAGE_LIST("chatmessages")
        ;

        public String path;

        PageRoute(String path) {
            this.path = path;
        }


        /**
         * Returns the raw path, so what Firebase receives is exactly this string after toSafePath.
         */
        @Override
        public String toString() {
            return path;
        }
    }

    /**
     * Event names that become the CONTENT_TYPE of a select_content event. They contain only
     * letters, so toSafeName leaves each one unchanged.
     */
    public enum UserAction {
        FAVORITE_ADD("favoriteAdd"),
        FAVORITE_REMOVE("favoriteRemove"),
        DATA_UPDATE_FULL("dataUpdateFull"),
        MARK_STAND("markStand"),
        STAND_CLICKED("standClicked"),
        CALL("call"),
        MESSAGE("message"),
        MAIL("mail"),
        WEB("web"),
        NOTE("note"),
        MEETING_REQUEST_FORM("meetingRequestForm"),
        MEETING_REQUEST_SEND("meetingRequestSend"),
        RECOMENDATION_MAIL_SEND("recommendationMailSend"),
        CONTACT_MAIL_SEND("contactMailSend"),
        CONTACT_ADD("contactAdd"),
        CONTACT_REMOVE("contactRemove"),
        SOCIALMEDIA_CHANNEL_LIST("socialMediaChannelList"),
        SOCIAL_MEDIA_POST("socialMediaPost"),
        CATEGORY("category"),
        CALENDAR_DATE_ADD("calendarDateAdd"),
        LINK("link"),
        NAVIGATE("navigate"),
        OPEN_URL("openURL"),
        LOGIN("login"),
        LOGOUT("logout"),
        SPONSOR_SHOWED("sponsorShowed"),
        SPONSOR_CLICKED("sponsorClicked"),
        SEARCH("search"),
        FUNCTION("function"),
        SETTING("setting"),
        ;

        String eventName;

        UserAction(String eventName) {
            this.eventName = eventName;
        }


        @Override
        public String toString() {
            return eventName;
        }
    }

    /**
     * Read once in the constructor and never reassigned. isAnalyticsAllowed treats a null value as
     * tracking off, so no logEvent call is reached with null.
     */
    private FirebaseAnalytics analytics;

    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
        analytics = AppHolder.component.getAnalytics();
    }

    /**
     * The first call builds the tracker, whose constructor reads AppHolder.component. The
     * component must therefore be set before any tracking call.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Three gates, checked in order: the app-wide tracking switch, the presence of the analytics
     * object, and the IS_ANALYTICS_ALLOWED preference. The preference counts as allowed while it
     * has never been stored, the same key and default that AppConfig.isAnalyticsAllowed reads.
     */
    private boolean isAnalyticsAllowed() {
        if (!AppUtils.isTrackingEnabled()) {
            return false;
        }

        SharedPreferences preferences = AppUtils.getPreferences();
        return analytics != null && preferences.getBoolean("IS_ANALYTICS_ALLOWED", true);
    }

    /**
     * Replaces every character other than an ASCII letter or digit with one underscore each, after
     * umlauts are expanded. For example, "Größe A" becomes "Groesse A" and then "Groesse_A". A
     * null name throws a NullPointerException inside replaceUmlauts.
     */
    private String toSafeName(final String name) {
        return replaceUmlauts(name).replaceAll("[^A-Za-z0-9]", "_");
    }

    /**
     * Works like toSafeName but keeps slashes so route segments stay intact. For example,
     * "category/kind/exhibitor/cat/Möbel & Co" becomes "category/kind/exhibitor/cat/Moebel___Co",
     * because the space, the ampersand and the second space each turn into an underscore.
     */
    private String toSafePath(final String path) {
        return replaceUmlauts(path).replaceAll("[^A-Za-z0-9/]", "_");
    }

    /**
     * Runs before the regex, so these seven characters become ASCII spellings instead of
     * underscores. Any other non-ASCII letter, such as "é", still ends up as "_".
     */
    private String replaceUmlauts(String s) {
        return s.replace("ä", "ae").replace("ü", "ue").replace("ö", "oe").replace("Ü", "Ue").replace("Ä", "Ae").replace("Ö", "Oe").replace("ß", "ss");
    }


    /**
     * Log user actions to analytics.
     *
     * @param userAction The action UserAction name, category and action could be the same
     * @param name       The name of the accessed content, object, screen etc.
     * @param itemId     optional id
     */
    public void trackAction(UserAction userAction, String name, String itemId) {
        // The action's event name serves as the category, so the action also becomes the
        // CONTENT_TYPE of the event.
        trackContentSelection(userAction.toString(), name, itemId);
    }

    /**
     * Log user actions to analytics as a content selection.
     *
     * @param categoryName The category to group actions (action as category is also possible: {@link #trackAction(UserAction, String, String)})
     * @param name         The name of the accessed content, object, screen etc.
     * @param itemId       optional id, the name is used if it is null
     */
    public void trackContentSelection(String categoryName, String name, String itemId) {
        // Events are dropped silently when isAnalyticsAllowed fails; nothing is queued for later.
        if (isAnalyticsAllowed()) {
            // The fallback happens before sanitizing, so with itemId null and name "Halle 3" both
            // ITEM_ID and ITEM_NAME become "Halle_3". If name and itemId are both null, toSafeName
            // throws.
            String id = itemId == null ? name : itemId;
            categoryName = toSafeName(categoryName);
            name = toSafeName(name);
            id = toSafeName(id);

            // Writes the already sanitized values to logcat, so the log shows what is sent.
            Log.i("AnalyticsTracker", categoryName + " " + name + " " + id);

            final Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, categoryName);
            // The category travels as CONTENT_TYPE, which lets selections be grouped by action or
            // category.
            analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Log screens/VIEWs to analytics
     *
     * @param pageRoute route of the page
     * @param pageName  name of the page
     */
    public void trackPageView(PageRoute pageRoute, String pageName) {
        // Only the route path comes from the enum; pageName is passed through unchanged.
        trackScreen(pageRoute.toString(), pageName);
    }

    /**
     * Log screens/ VIEWs to analytics.
     *
     * @param path /net/navi/home ... -> use {@link PageRoute} for identification
     * @param name The name of the accessed content, object, screen etc.
     */
    public void trackScreen(String path, String name) {
        if (isAnalyticsAllowed()) {
            // Only the path is sanitized. The name goes into ITEM_NAME as given and may still hold
            // spaces or umlauts, and ITEM_CATEGORY is always "screen".
            path = toSafePath(path);
            Log.i("AnalyticsTracker", path);
            final Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, path);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);

            // Screen views are logged as "view_item", with the sanitized path as ITEM_ID.
            analytics.logEvent("view_item", bundle);
        }

    }
}
