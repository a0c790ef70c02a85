package de.elmenex.messeapp.core.fragments.match

import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.pageitem.MatchListItemBuilder
import de.elmenex.messeapp.core.pageitem2.ProfileSettingsPageItemBuilder

/**
 * The pages the match lists open: one builder per list tab, and the profile page.
 */
object MatchListFactory {

    /**
     * Reads the page manager from the app component on every call, so the component must be set up
     * first.
     */
    fun newListItemBuilder(): MatchListItemBuilder = AppHolder.component.pageManager.createMatchItemsListPageItem()

    fun profilePage(): ProfileSettingsPageItemBuilder = AppHolder.component.pageManager.createProfileSettingsPageItem()
}
