package de.elmenex.messeapp.app

import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.di.module.AppModule
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * The app's parts of the component: its page manager with the fair's departure pages, the rows
 * of its custom entity lists and the magazine's share text.
 */
class MesseAppModule : AppModule() {

    override fun provideListLoader(): PageManager = MesseAppPageManager()

    override fun provideCellManager(loader: PageManager): FavoriteActionHandler = CustomEntityItemBinder(loader)

    /** The text a shared magazine article's link follows. */
    override fun provideStoragePath(): String = AppUtils.getString(R.string.magazine_share_text)
}
