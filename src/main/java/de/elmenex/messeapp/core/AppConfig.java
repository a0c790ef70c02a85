package de.elmenex.messeapp.core;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import de.elmenex.messeapp.core.fragments.detailpage.SectionSpec;
import de.elmenex.messeapp.core.list.ListSortOrder;
import de.elmenex.messeapp.core.favorites2.GlobalSearchListPage.EntityType;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DateStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static de.elmenex.messeapp.core.fragments.detailpage.SectionSpec.SectionKind.*;

/**
 * App specific configuration options.
 */
public abstract class AppConfig {


    /**
     * Different styles for the representation of broadcast schedules within the appointment planner.
     */
    public enum ScheduleStyle {
        PIE, TEXT_ONLY_START_TIME, TEXT_START_TIME_AND_DURATION
    }

    /**
     * Different types of the detail page for exhibitors.
     */
    public enum ExhibitorDetailType {
        DETAIL_PAGE, EXHIBITOR, TRADEMARK
    }

    /**
     * Different types of the detail page for products.
     */
    public enum DetailPageType {
        DETAIL_PAGE, EXHIBITOR, PRODUCT
    }

    /**
     * Define, if Planning actions should be shown in app.
     */
    public enum PlanningMode {
        FULL, PLANNING_ONLY, NONE
    }

    /**
     * Different types of entries in a tab menu.
     * Entries can be defined via the {@code Tab} class.
     */
    public enum ItemType {
        NEWS, PRODUCT, TRADEMARK
    }

    /**
     * Different ways to log in the app.
     */
    public enum LoginMode {
        EMAIL_WITH_VERIFICATION, USERNAME_AND_PASSWORD, USERNAME_AND_REMEMBER_PASSWORD
    }

    /**
     * Tab entries can be added by a subclass of {@code AppConfig} with the methods provided by this class.
     */
    public abstract class Tab {
        @DrawableRes
        public abstract int getIconRes();

        @ColorInt
        public abstract int getBackgroundColor();

        @ColorInt
        public abstract int getTextColor();

        public abstract ItemType getItemType();
    }

    /**
     * The current app configuration instance.
     */
    private static AppConfig instance;

    /**
     * Retrieves the current app configuration instance.
     */
    public static AppConfig getInstance() {
        // Returns null until setInstance has been called.
        return instance;
    }

    /**
     * set instance to new AppConfig
     * @param config AppConfig which should be set
     */
    public static void setInstance(AppConfig config) {
        instance = config;
    }


    /**
     * Defines the amount of search results for each entity-type in the global search.
     */
    public int maxSearchResults = 10;

    /**
     * ordered list of entities to display in the main menu
     */
    public TitledItem[] menuSections;

    public boolean showLoginOnStart;

    public boolean allowGuestAccess;

    public Topic[] navigationItems;

    public String defaultLanguage;

    /**
     * App key.
     */
    public String appKey = "app";

    /**
     * Shows the social media section
     */
    public boolean showSocialMedia = true;

    /**
     * Shows the search option for the user
     */
    public boolean showSearch;

    /**
     * Shows the bookmarks option for the user
     */
    public boolean showFavorites;

    /**
     * Shows the map
     */
    public boolean showMap = true;

    /**
     * Shows the news feed
     */
    public boolean showNewsFeed = true;

    /**
     * Language code to use for the given fair.
     */
    public String getDefaultLanguage(Topic fair) {
        // Ignores the fair and always returns "en"; subclasses may override this.
        return "en";
    }

    /**
     * Defines the user to login in a specific mode
     */
    public LoginMode loginMode = LoginMode.EMAIL_WITH_VERIFICATION;

    /**
     * Shows the contact form
     */
    public boolean showContactForm = false;

    /**
     * Shows the list of all persons
     */
    public boolean showPersonList = false;

    /**
     * Shows the user login and profile
     */
    public boolean showProfile = true;

    /**
     * Shows the notifications
     */
    public boolean showNotifications = false;

    /**
     * Shows the QR-code scan function to scan contacts
     */
    public boolean showQrScanner = false;

    /**
     * Shows the categories
     */
    public boolean showCategories = true;

    /**
     * Shows the exhibitors search
     */
    public boolean showExhibitors = true;

    /**
     * Shows the products search
     */
    public boolean showProducts = true;

    /**
     * Shows the events search
     */
    public boolean showEvents = true;

    /**
     * Maximum number of columns for the links page (portrait layout).
     */
    public int maxLinkColumns = 3;

    /**
     * How many seconds should a list be hold in memory?
     */
    public int cacheTimeoutSeconds = 5 * 60;

    /**
     * Number of columns for the small news images in grid layout.
     */
    public int gridColumns = 3;

    /**
     * Number of items loaded per page.
     */
    public int pageSize = 10;

    /**
     * Show header in detail pages.
     */
    public boolean showDetailHeaders = true;

    /**
     * Cache age in seconds.
     */
    public int cacheMaxAgeSeconds = 60 * 60;

    public boolean showLinks = true;

    public boolean showRouting = false;

    public boolean showHallPlan = true;

    public boolean showSpecialFairs = true;

    /**
     * Specifies the start page/tab after application start.
     */
    public int startupPage = 0;

    /**
     * Shows navigation menu
     */
    public boolean showMenu = true;

    /**
     * Shows home in navigation bar
     */
    public boolean showHome = true;

    /**
     * Shows settings in navigation bar
     */
    public boolean showSettings = true;


    /**
     * Shows sponsors function if existing
     */
    public boolean showSponsors = false;

    /**
     * Shows ticketing function if existing
     */
    public boolean showTicketing = false;

    /**
     * Shows dates (published, weekday) for news list items.
     */
    public boolean showNewsDates = true;

    /**
     * Format specification for date/time display in a list.
     */
    public DateStyle listTimeFormat = DateStyle.LONG;

    /**
     * Format specification for date/time display on detail pages.
     */
    public DateStyle detailTimeFormat = DateStyle.NONE;


    /**
     * Specifies how to group event lists. CHRONOLOGICAL_NO_GROUP = flat list, CHRONOLOGICAL_GROUP_BY_DAY = list with separators.
     */
    public ListSortOrder eventListMode = ListSortOrder.CHRONOLOGICAL_GROUP_BY_DAY;

    /**
     * Style of broadcast schedules within the appointment planner.
     */
    public ScheduleStyle chartStyle = ScheduleStyle.PIE;

    @DrawableRes
    public int headerIconRes = 0;

    @DrawableRes
    public int headerLogoRes = 0;

    /**
     * Show the calendar view.
     */
    public boolean showAgenda = true;

    /**
     * Show the favorites with tabs and sharing.
     */
    public boolean showBookmarks = true;

    /**
     * Show messages to mail to favorites.
     */
    public boolean showMessages = true;

    /**
     * Show notes.
     */
    public boolean showNotes = true;

    /**
     * True to show stand maps.
     */
    public boolean showStandMap = false;

    /**
     * Show topic filter in event list screen.
     */
    public boolean showTopicFilter = false;

    /**
     * Show the button for company information.
     */
    public boolean showCompanyInfo = true;

    public boolean organizationSearchInProductNames = true;

    /**
     * Show the filter by hall flag on search and list pages.
     */
    public boolean showHallFilter = true;

    /**
     * Show default list filter options on search and list pages.
     */
    public boolean showFilters = false;

    /**
     * Show the button for meeting requests to exhibitors.
     */
    public boolean showMeetingRequests = true;

    /**
     * Control visibility of the agenda planner if within on agenda item.
     */
    public PlanningMode planningMode = PlanningMode.FULL;

    /**
     * Show the opt-in dialog to ask for permission to allow the usage of analytics tracking.
     */
    public boolean showAnalyticsOptIn = false;

    /**
     * Use map and route-planning features on the detail pages of events.
     */
    public boolean showLocationMap = true;


    /**
     * Show a dialog to ask the user for app rating.
     */
    public boolean showAppRating = false;

    public boolean showTutorial = false;

    /**
     * Show offline mode.
     */
    public boolean showOfflineMode = false;

    public boolean showDarkTheme = true;

    /**
     * Show push notification switches in user settings.
     */
    public boolean showPushNotifications = false;

    public boolean showWelcome = true;


    /**
     * Defines Categories which shouldn't be shown in the list of categories -> f.e: "newsWithoutIcon"
     */
    public List<String> hiddenCategories = new ArrayList<>(Collections.singleton("newsWithoutIcon"));

    /**
     * Shows the export to calendar option in the menu
     */
    public boolean showExportOption = true;

    /**
     * Shows the share to other app option in the menu
     */
    public boolean showShareButton = true;

    /**
     * Shows a gallery view
     */
    public boolean showGallery = true;

    /**
     * Shows the video title and url link
     */
    public boolean showVideoLinks = false;

    public boolean showPlanning = false;

    public boolean showTwitter = false;

    public boolean showFacebook = true;

    public boolean showVideos = false;

    public boolean showLogin = false;

    /**
     * Shows the product prices
     */
    public boolean showPrices = true;

    /**
     * Person subtitles name the company first, on its own line above the country.
     */
    public boolean reversedNameOrder = false;

    public boolean isReversedNameOrder() {
        return reversedNameOrder;
    }

    /**
     * Defines the decimal separator for prices
     */
    public String decimalSeparator = ".";


    public boolean useCustomHeader = false;

    public DetailPageType detailPageType = DetailPageType.DETAIL_PAGE;

    public ExhibitorDetailType exhibitorDetailType = ExhibitorDetailType.DETAIL_PAGE;

    public String impressumPageKey = "page_impressum";

    public int baseFontSize = 13;

    /**
     * Define the detail page sections to show.
     */
    public SectionSpec[] exhibitorPageItems = {
            new SectionSpec(TITLE),
            new SectionSpec(MATCH_CONTACT),
            new SectionSpec(STAND_LIST),
            new SectionSpec(STAND_BINDING_CATEGORIES),
            new SectionSpec(CONTACT),
            new SectionSpec(PERSON_LISTS),
            new SectionSpec(DESCRIPTION),
            new SectionSpec(GALLERY),
            new SectionSpec(NEWS_LIST),
            new SectionSpec(LINK_LIST),
            new SectionSpec(PRODUCT_LIST),
            new SectionSpec(TRADEMARK_LIST),
            new SectionSpec(CATEGORY_LIST),
            new SectionSpec(PLANNING),
            new SectionSpec(NOTES),
    };

    /**
     * Exhibitor sections in the custom order; the default order until a subclass sets its own.
     */
    public SectionSpec[] customExhibitorPageItems = exhibitorPageItems;

    /**
     * Define, which sections to show in trademark detail pages.
     */
    public SectionSpec[] trademarkPageItems = {
            new SectionSpec(TITLE),
            new SectionSpec(CONTACT),
            new SectionSpec(STAND_LIST),
            new SectionSpec(PERSON_LISTS),
            new SectionSpec(DESCRIPTION),
            new SectionSpec(GALLERY),
            new SectionSpec(NEWS_LIST),
            new SectionSpec(LINK_LIST),
            new SectionSpec(PRODUCT_LIST),
            new SectionSpec(TRADEMARK_LIST),
            new SectionSpec(CATEGORY_LIST),
            new SectionSpec(NOTES),
    };

    /**
     * Define, which sections to show in person detail pages.
     */
    public SectionSpec[] personPageItems = {
            new SectionSpec(TITLE),
            new SectionSpec(INFO),
            new SectionSpec(MATCH_CONTACT),
            new SectionSpec(CONTACT),
            new SectionSpec(USER_PROFILE_LIST),
            new SectionSpec(AREA_OF_RESPONSIBILITY),
            new SectionSpec(INTEREST_LIST),
            new SectionSpec(DESCRIPTION),
            new SectionSpec(FUNCTION_LISTS),
            new SectionSpec(NOTES),
    };

    /**
     * Define, which sections to show in detail pages of news-items.
     */
    public SectionSpec[] newsPageItems = {
            new SectionSpec(TITLE),
            new SectionSpec(EXHIBITOR_LIST),
            new SectionSpec(TRADEMARK_LIST),
            new SectionSpec(LINK_LIST),
            new SectionSpec(CATEGORY_LIST),
            new SectionSpec(DESCRIPTION),
            new SectionSpec(GALLERY),
            new SectionSpec(NOTES),
    };

    /**
     * Define the detail page sections to show.
     */
    public SectionSpec[] productPageItems = {
            new SectionSpec(TITLE),
            new SectionSpec(EXHIBITOR_LIST),
            new SectionSpec(PRODUCT_LIST),
            new SectionSpec(LINK_LIST),
            new SectionSpec(CATEGORY_LIST),
            new SectionSpec(DESCRIPTION),
            new SectionSpec(GALLERY),
            new SectionSpec(NOTES),
    };

    /**
     * Define, which sections to show in event detail pages.
     */
    public SectionSpec[] eventPageItems = {
            new SectionSpec(TITLE),
            new SectionSpec(DESCRIPTION, 10),
            new SectionSpec(GALLERY),
            new SectionSpec(CATEGORY_LIST),
            new SectionSpec(LINK_LIST),
            new SectionSpec(EXHIBITOR_LIST),
            new SectionSpec(PERSON_LISTS),
            new SectionSpec(NOTES),
    };

    /**
     * Define, which sections to show in event date detail pages.
     */
    public SectionSpec[] eventDatePageItems = {
            new SectionSpec(TITLE),
            new SectionSpec(PERSON_LISTS),
            new SectionSpec(LOCATION),
            new SectionSpec(DATE),
            new SectionSpec(DESCRIPTION),
            new SectionSpec(LINK_LIST),
            new SectionSpec(EVENTDATE_LIST, 10),
    };

    /**
     * Define what is shown on event detail pages.
     */
    public SectionSpec[] eventDetailItems = {
            new SectionSpec(TITLE),
            new SectionSpec(PERSON_LISTS),
            new SectionSpec(LOCATION),
            new SectionSpec(DATE),
            new SectionSpec(DESCRIPTION),
            new SectionSpec(EVENT_LIST),
            new SectionSpec(COMPANY),
            new SectionSpec(CATEGORY_LIST),
            new SectionSpec(LINK_LIST),
            new SectionSpec(NOTES),
    };

    /**
     * List of entity-types that are to be enabled for search.
     */
    public EntityType[] searchableEntityTypes = new EntityType[]{
            EntityType.EXHIBITOR,
            EntityType.TRADEMARK,
            EntityType.PRODUCT,
            EntityType.EVENT_DATE,
            EntityType.PERSON,
            EntityType.NEWS_ITEM,
            EntityType.CUSTOM_ENTITY
    };


    public int maxRecentItems = 5;

    public boolean showRecentItems = true;

    public boolean showSearchHistory = true;

    /**
     * Push notification segments the user may opt in to; the backend gets the ids of those
     * allowed.
     */
    public List<NotificationSegment> notificationSegments = new ArrayList<>();

    public static class NotificationSegment {
        public final String id;

        public NotificationSegment(String id) {
            this.id = id;
        }
    }

    /**
     * The field initialisers run before this body, so the assignments below override them.
     */
    public AppConfig(Context context) {
        // defaults declared above that are overridden for the base configuration
        showSpecialFairs = false;
        // Turns off the planning actions that the field default enables.
        planningMode = PlanningMode.NONE;

        // Starts with an empty menu; subclasses are expected to fill it after super returns.
        menuSections = new TitledItem[0];

        // This calls an overridable method from the constructor, so a subclass override runs
        // before the subclass's own fields are initialised.
        if (isCustomNavigationEnabled()) {
            navigationItems = new Topic[0];
            useCustomHeader = true;
        }
    }


    /**
     * Only "de" is kept as is. For any other code the current topic's language is preferred, and
     * the given default is used only when there is no current topic.
     */
    public String getLanguageCode(String defaultLanguage) {
        if ("de".equals(defaultLanguage)) {
            return "de";
        }
        // Needs AppHolder.component to be set, or this throws a NullPointerException.
        Topic fair = AppHolder.component.getTopicManager().getTopic();
        return fair != null ? getDefaultLanguage(fair) : defaultLanguage;
    }

    /**
     * When true, the constructor starts navigationItems empty and switches on the custom header.
     */
    public boolean isCustomNavigationEnabled() {
        return false;
    }

    /**
     * A list of tabs is configured in the concrete app configuration object.
     */
    public Tab[] tabs;

    /**
     * An update is forced while the stored app version code is below this threshold.
     * <p>Optional. Default 0 forces none.</p>
     */
    public int forceUpdateBrandingVersionThreshold;

    /**
     * Analytics is allowed unless the stored preference turns it off.
     */
    public static boolean isAnalyticsAllowed() {
        // Reads the same preference key as AnalyticsTracker, but ignores the global tracking
        // switch.
        return AppUtils.getPreferences().getBoolean("IS_ANALYTICS_ALLOWED", true);
    }
}
