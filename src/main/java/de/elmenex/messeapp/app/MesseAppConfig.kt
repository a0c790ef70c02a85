package de.elmenex.messeapp.app

import android.content.Context
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.Topic

/**
 * The app's settings: the demo fairs it shows and the features it offers. Several fields switch a
 * setting under another name; SettingsRegistry names them (in the comments below).
 */
class MesseAppConfig(context: Context) : AppConfig(context) {
    init {
        appKey = "messe"
        // The same default language as MesseApp declares.
        defaultLanguage = "en"
        // Each fair with its start and end as yyyy-MM-dd HH:mm; the later fair is listed first.
        navigationItems = arrayOf(Topic("2030_demo", "2030-06-12 09:00", "2030-06-14 18:00"),
                Topic("2024_demo", "2024-06-12 09:00", "2024-06-14 18:00"))
        // visit planning with its route
        planningMode = PlanningMode.FULL
        // isBackgroundDataUpdateEnabled: the news refresh while the app is in the background
        showNotifications = true
        // isPeriodicNewDataCheckEnabled: the hourly new-data check
        showQrScanner = true
        // useFavSync
        showSponsors = true
        // showTicketWalletInProfileSettings
        showTicketing = true
        // useVisitedFlag
        showFilters = true
        // hideAllCalendarButtons
        showMap = false
        // useWhereAmI
        showStandMap = true
        // useTimeline: a day of the programme by day opens its timeline
        showVideos = true
    }
}
