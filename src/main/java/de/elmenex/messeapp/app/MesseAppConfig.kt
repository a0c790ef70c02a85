package de.elmenex.messeapp.app

import android.content.Context
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.Topic

/**
 * The app's settings: the one fair it shows.
 */
class MesseAppConfig(context: Context) : AppConfig(context) {
    init {
        appKey = "messe"
        defaultLanguage = "en"
        navigationItems = arrayOf(Topic("2030_demo", "2030-06-12 09:00", "2030-06-14 18:00"))
    }
}
