package de.elmenex.messeapp.app

import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.di.module.AppModule
import de.elmenex.messeapp.core.favorites.SubeventReminderService
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler
import de.elmenex.messeapp.core.realm.model.EventDate
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils

/**
 * The app's parts of the component: its page manager with the fair's departure pages, the rows
 * of its custom entity lists, the magazine's share text and the wording of event-date reminders.
 */
class MesseAppModule : AppModule() {

    override fun provideListLoader(): PageManager = MesseAppPageManager()

    /**
     * Every custom entity list binds its rows with CustomEntityItemBinder, which shares the page
     * manager given here for its favourite action.
     */
    override fun provideCellManager(loader: PageManager): FavoriteActionHandler = CustomEntityItemBinder(loader)

    /** The text a shared magazine article's link follows. */
    override fun provideStoragePath(): String = AppUtils.getString(R.string.magazine_share_text)

    /** A reminder names the event date, its start time and its location. */
    override fun provideReminderFactory(): SubeventReminderService.NotificationTexts =
        object : SubeventReminderService.NotificationTexts {
            override fun getTitle(subevent: EventDate): String? = subevent.getTitle()
            // reminder_text receives the start time, formatted by DateUtils.formatTime, as its
            // argument.
            override fun getContentText(subevent: EventDate): String =
                AppUtils.getString(R.string.reminder_text, DateUtils.formatTime(subevent.getStartTime()))
            // Null when the event date has no location name.
            override fun getSubText(subevent: EventDate): String? = subevent.locationName
            override fun getBigTitle(subevent: EventDate): String? = subevent.getTitle()
            // The expanded text repeats the collapsed one, so a change to getContentText changes
            // both.
            override fun getBigText(subevent: EventDate): String = getContentText(subevent)
            override fun getSummary(subevent: EventDate): String = AppUtils.getString(R.string.reminder_summary)
        }
}
