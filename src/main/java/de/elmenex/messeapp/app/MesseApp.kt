/*
 * Configures the core application for the fair app: the activities that launch and host the
 * dashboard, the runtime permissions, the languages, and the factories the core calls for the app
 * module, each topic's HTTP module and the settings. It also acts as WorkManager's configuration
 * provider and brings up Firebase and WorkManager before the core's own start-up runs.
 */
package de.elmenex.messeapp.app

import android.Manifest
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.CoreApplication
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.Topic
import de.elmenex.messeapp.core.di.module.AppModule
import de.elmenex.messeapp.core.di.module.ExtraHttpProvider

/**
 * The trade-fair app built on the core: one fair, its screens and languages.
 */
class MesseApp : CoreApplication(), Configuration.Provider {

    override val launchActivityClass = LaunchActivity::class.java

    override val mainActivityClass = MainActivity::class.java

    override val permissionNames: Collection<String> = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS)

    override val appName: String
        get() = getString(StringResourceIds.app_name)

    override val supportedLanguages: Collection<String> = listOf("en", "de")

    override val defaultLanguage = "en"

    override fun createAppModule(): AppModule = MesseAppModule()

    /**
     * Each topic gets its own TimetableProvider, built for that topic.
     */
    override fun createTopicModule(topic: Topic): ExtraHttpProvider = TimetableProvider(topic)

    override fun createSettings(context: Context): AppConfig = MesseAppConfig(context)

    override fun hasFeature() = false

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        // Because the app is a Configuration.Provider, this first getInstance call initializes
        // WorkManager with the configuration from getWorkManagerConfiguration.
        WorkManager.getInstance(this)
        super.onCreate()
    }
}
