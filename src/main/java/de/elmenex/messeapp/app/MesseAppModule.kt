package de.elmenex.messeapp.app

import de.elmenex.messeapp.core.di.module.AppModule
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.list.adapters.FavoriteActionHandler

/**
 * The app's parts of the component: its page manager with the fair's departure pages and the rows
 * of its custom entity lists.
 */
class MesseAppModule : AppModule() {

    override fun provideListLoader(): PageManager = MesseAppPageManager()

    override fun provideCellManager(loader: PageManager): FavoriteActionHandler = CustomEntityItemBinder(loader)
}
