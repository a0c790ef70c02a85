package de.elmenex.messeapp.app

import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.magazine.navigation.ArticleListFragmentNavigator_Factory
import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemKind
import de.elmenex.messeapp.core.stopevents2.StopEventsPageBuilderFactory
import de.elmenex.messeapp.core.stopevents2.StopEventsPageFactory
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Registers the pages the navigation names as provided items: one departures page for each public
 * transport stop of the fair, under the id "transit_" plus the stop's timetable id, the
 * magazine's editions grid under "magazine", the fair switcher's lists of current, coming and
 * past fairs under "fairs_today", "fairs_future" and "fairs_past", and the QR code page (scanner and
 * own code) under "qrcode".
 */
class MesseAppPageManager : PageManager() {

    override fun onRegisterPageItems() {
        val ids = AppUtils.resStringArray(R.array.transit_stop_ids)
        // Names pair with ids by position; the names array must be at least as long as the ids
        // array, or names[index] throws.
        val names = AppUtils.resStringArray(R.array.transit_stop_names)
        ids.forEachIndexed { index, stopId ->
            val page = StopEventsPageBuilderFactory.create(StopEventsPageFactory.create()).get()
                .setTitle(names[index])
                .build()
            // Each page shows the departures of its own stop only.
            page.setStopNames(arrayOf(stopId))
            registerPageItemWithId("transit_$stopId", page)
        }
        registerPageItemWithId("magazine", ArticleListFragmentNavigator_Factory.create().get())
        for (kind in arrayOf(TopicSwitcherViewItemKind.TODAY, TopicSwitcherViewItemKind.FUTURE,
                TopicSwitcherViewItemKind.PAST)) {
            // Kotlin's lowercase() ignores the device locale, so TODAY always becomes
            // "fairs_today", the id the navigation names.
            registerPageItemWithId("fairs_" + kind.name.lowercase(),
                createTopicConfigListPageItem().setItemKind(kind).build())
        }
        registerPageItemWithId("qrcode", qrCodeScannerResultPageItemBuilderProvider.get().build())
    }
}
