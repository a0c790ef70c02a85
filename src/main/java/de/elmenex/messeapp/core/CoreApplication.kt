/*
 * Base Application class that sets up the dependency component, settings, Realm and data
 * migrations at startup, then follows every activity's lifecycle. The lifecycle callbacks keep the
 * component's context pointed at the current activity, post matching EventBus events and use a
 * started-activity counter to detect moves between foreground and background. Entering background
 * schedules a repeating DataUpdateService alarm when notifications are enabled. Returning to
 * foreground cancels that alarm, schedules WorkManager data checks, resets favorites and refreshes
 * screens. Order matters: attachBaseContext registers the instance and wraps the locale, and
 * onCreate builds the component before initialize reads it.
 */
package de.elmenex.messeapp.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import androidx.multidex.MultiDex
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import de.elmenex.messeapp.core.di.AppComponent
import de.elmenex.messeapp.core.di.AppComponent2
import de.elmenex.messeapp.core.di.SessionComponent
import de.elmenex.messeapp.core.di.module.AppModule
import de.elmenex.messeapp.core.di.module.ExtraHttpProvider
import de.elmenex.messeapp.core.di.module.ScreenHost
import de.elmenex.messeapp.core.activities.BaseLaunchActivity
import de.elmenex.messeapp.core.activities.DashboardActivity
import de.elmenex.messeapp.core.activities.DialogActivity
import de.elmenex.messeapp.core.events.ActivityCreatedEvent
import de.elmenex.messeapp.core.events.ActivityDestroyedEvent
import de.elmenex.messeapp.core.events.ActivityPausedEvent
import de.elmenex.messeapp.core.events.ActivityResumedEvent
import de.elmenex.messeapp.core.events.ActivityStartedEvent
import de.elmenex.messeapp.core.events.ActivityStoppedEvent
import de.elmenex.messeapp.core.events.AllActivitiesClosedEvent
import de.elmenex.messeapp.core.events.BackgroundEvent
import de.elmenex.messeapp.core.events.ErrorEvent
import de.elmenex.messeapp.core.events.ForegroundEvent
import de.elmenex.messeapp.core.error.AppException
import de.elmenex.messeapp.core.datamigration.DataMigrationManager
import de.elmenex.messeapp.core.datamigration.DataMigrationTask
import de.elmenex.messeapp.core.security.KeystoreHelper
import de.elmenex.messeapp.core.match.BackendHelper
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.TopicDayRouting
import de.elmenex.messeapp.core.update.DataUpdateService
import de.elmenex.messeapp.core.worker.NewDataCheckWorker

import io.realm.Realm

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import java.util.Stack
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the launch and main activity classes, the app module and the settings; the
 * class registers itself as its own lifecycle callback in initialize.
 */
abstract class CoreApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Counts created minus destroyed activities; when it drops to 0, onActivityDestroyed treats
     * all activities as closed.
     */
    private var activityCount = 0
    /**
     * Counts started minus stopped activities, which is separate from activityCount because
     * stopped activities still exist; reaching 0 marks the app as backgrounded.
     */
    private var startedCount = 0
    @Volatile
    private var inBackground = false
    /**
     * Set from ALARM_SERVICE in onCreate and null before then, so alarm scheduling and cancelling
     * go through safe calls.
     */
    private var alarmManager: AlarmManager? = null
    /**
     * Kept so cancelServiceAlarm cancels the same PendingIntent; stays null until the first alarm
     * is scheduled in this process.
     */
    private var alarmIntent: PendingIntent? = null
    /**
     * Loaded from preferences in initialize, where 0 means no value was stored yet;
     * updateAppcoreVersion replaces it.
     */
    var appcoreVersion: Int = 0
        private set


    /**
     * Activity classes in creation order; one class can appear several times when several of its
     * instances are alive.
     */
    private val activityStack: Stack<Class<out Activity>> = Stack()


    /**
     * Each read builds a new Stack, so changes to the result never touch the tracked stack.
     */
    val activityStackCopy: Stack<Class<out Activity>>
        get() {
            val tmp = Stack<Class<out Activity>>()
            tmp.addAll(activityStack)
            return tmp
        }

    abstract val launchActivityClass: Class<out BaseLaunchActivity>
    abstract val mainActivityClass: Class<out DashboardActivity>
    abstract val permissionNames: Collection<String>

    abstract val appName: String

    /**
     * Languages the app has texts for; "n/a" among them turns LocaleHelper's switch off.
     */
    abstract val supportedLanguages: Collection<String>

    /**
     * Language LocaleHelper switches to when the device's is not supported; "n/a" for none.
     */
    abstract val defaultLanguage: String

    protected abstract fun createAppModule(): AppModule
    /**
     * Called by initialize, and its result becomes the AppConfig instance that the later steps
     * read.
     */
    protected abstract fun createSettings(context: Context): AppConfig


    abstract fun hasFeature(): Boolean

    /**
     * Integration and staging are development environments; only "live" is not.
     */
    val isDevEnvironment: Boolean
        get() = AppUtils.getEnvironment() != "live"

    /**
     * A debuggable build.
     */
    fun isDebugMode(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * The "matchActive" setting (SettingsRegistry binds it to AppConfig.showSearch).
     */
    fun isMatchingActive(): Boolean = AppConfig.getInstance().showSearch

    /**
     * The mark the next event the calendar inserts lies above: its highest event id now, as the
     * detail pages' calendar result handler compares it.
     */
    fun nextCalendarEventId(): Long = AppHolder.component.getCalendarQuery().getMaxEventId()

    /**
     * Starts the app's screens anew from the launch activity, e.g. after another topic was
     * selected.
     */
    fun restartApp() {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context,
        // and CLEAR_TASK removes the existing activities so the launch activity becomes the root.
        startActivity(Intent(this, launchActivityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }


    /**
     * Called from onCreate after the component exists; on failure it raises AppException, either
     * from initRealm or from elsewhere, and onCreate shows that as a dialog.
     */
    protected open fun initialize() {
        this.registerActivityLifecycleCallbacks(this)
        // Starting in background state makes the first onActivityStarted count as a return to
        // foreground, which runs onForeground and posts ForegroundEvent.
        inBackground = true

        // No activity exists yet, so the component starts with the application context; the
        // lifecycle callbacks swap in activities later.
        AppHolder.component.module.setContext(applicationContext)

        AppConfig.setInstance(createSettings(this))

        AppUtils.setupContext(this)

        initRealm()

        // getInt returns 0 when no version has been stored yet.
        appcoreVersion = AppUtils.getPreferences().getInt("appcoreVersion", 0)

        DataMigrationManager.init(this)

        AppUtils.setupPreferences()

        queryMaxTextureSize()
    }

    /**
     * Builds the DataUpdateService intent with its notification, news and silent flags, then
     * registers an inexact repeating alarm for it.
     */
    private fun scheduleServiceAlarm() {
        val intent = Intent(this, DataUpdateService::class.java).apply {
            putExtra("showNotification", true)
            putExtra("newsUpdate", true)
            putExtra("silentMode", true)
        }
        // Request code 0: the same PendingIntent is matched again later, which lets
        // cancelServiceAlarm remove the alarm.
        alarmIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // ELAPSED_REALTIME does not wake the device; the first run comes about 30 s (30_000 ms)
        // after the app enters background, then roughly every 12 hours.
        alarmManager?.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 30_000,
                AlarmManager.INTERVAL_HALF_DAY,
                alarmIntent!!)

        Log.i("Application", "service alarm activated")
    }

    private fun cancelServiceAlarm() {
        // Does nothing when no alarm manager exists or no alarm was scheduled yet in this process.
        alarmManager?.let { manager ->
            alarmIntent?.let {
                manager.cancel(it)
                Log.i("Application", "service alarm deactivated")
            }
        }
    }

    private fun runDataMigration() {
        // Runs after initialize, which called DataMigrationManager.init; tasks must be loaded
        // before any mode can run, and only ON_START tasks run here.
        val dmm = DataMigrationManager.getInstance()

        // get the list of migrations available ...
        dmm.loadTasks()

        // run them ...
        dmm.runTasksForMode(DataMigrationTask.DataMigrationMode.ON_START)
    }


    private fun initRealm() {
        try {
            // The second setDefaultConfiguration replaces the first, so defaultRealm ends up as
            // the default configuration.
            Realm.init(this)
            Realm.setDefaultConfiguration(AppHolder.component.userRealm)
            Realm.setDefaultConfiguration(AppHolder.component.defaultRealm)
        } catch (t: Throwable) {
            // Any throwable is logged with its cause and rethrown as AppException with a localized
            // message, so onCreate's catch handles it.
            Log.e("Application", "realm init failed", t)

            throw AppException(resources.getString(StringResourceIds.realm_init_failed_message))
        }

    }

    fun isInBackground(): Boolean {
        // True from initialize until the first activity starts, and again whenever startedCount
        // returns to 0.
        return inBackground
    }

    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so AppHolder already holds the instance while the base context is
        // wrapped.
        AppHolder.setInstance(this)

        // set language
        super.attachBaseContext(LocaleHelper.wrapContext(base))

        // Called after the super call, once the base context has been attached.
        MultiDex.install(this)
    }

    /**
     * Called once from onCreate; subclasses can override it to build a different component.
     */
    protected open fun createComponent(): AppComponent = AppComponent2.builder()
            .screenHost(ScreenHost(this))
            .appModule(createAppModule())
            .build()

    fun createTopicComponent(topic: Topic): SessionComponent {
        // Builds a SessionComponent for the topic from the app component, using the module from
        // createTopicModule, which subclasses can override.
        return AppHolder.component.createListPresenter(
            createTopicModule(topic)
        )
    }

    protected open fun createTopicModule(topic: Topic): ExtraHttpProvider {
        return ExtraHttpProvider(topic)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCount++
        activityStack.push(activity.javaClass)
        val clsName = activity.javaClass.canonicalName
        Log.d("Application", "Activity created: $clsName, alive: $activityCount")

        AppHolder.component.module.setContext(activity)

        EventBus.getDefault().post(ActivityCreatedEvent(clsName))
        // A new activity means the app is no longer fully closed, so the sticky
        // AllActivitiesClosedEvent is removed and later subscribers do not receive it.
        EventBus.getDefault().removeStickyEvent(AllActivitiesClosedEvent::class.java)
    }


    override fun onActivityDestroyed(activity: Activity) {
        activityCount--

        if (activityStack.isEmpty()) {
            Log.wtf("Application", "destroyed activity but empty stack... ???")
        } else {
            // The last occurrence is removed; for example, with the stack Launch, Dashboard,
            // Detail, Detail, destroying a Detail leaves Launch, Dashboard, Detail.
            val index = activityStack.lastIndexOf(activity.javaClass)
            if (index >= 0) {
                activityStack.removeAt(index)
            }
        }

        val clsName = activity.javaClass.canonicalName
        Log.d("Application", "Activity destroyed: $clsName, alive: $activityCount")
        EventBus.getDefault().post(ActivityDestroyedEvent(clsName))

        // Once the last activity is gone, the component goes back to the application context
        // instead of keeping a destroyed activity.
        if (activityCount == 0) {
            // only set context if no activities left over
            AppHolder.component.module.setContext(applicationContext)

            // The error state is cleared, and AllActivitiesClosedEvent is posted sticky so
            // subscribers that register later still receive it.
            EventBus.getDefault().removeStickyEvent(ErrorEvent::class.java)
            EventBus.getDefault().postSticky(AllActivitiesClosedEvent())
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val clsName = activity.javaClass.canonicalName
        Log.d("Application", "Activity paused: $clsName")
        EventBus.getDefault().post(ActivityPausedEvent(clsName))
    }

    override fun onActivityResumed(activity: Activity) {
        // Each resumed activity becomes the component's context, so the most recently resumed one
        // wins.
        AppHolder.component.module.setContext(activity)
        val clsName = activity.javaClass.canonicalName
        Log.d("Application", "Activity resumed: $clsName")
        EventBus.getDefault().post(ActivityResumedEvent(clsName))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        val clsName = activity.javaClass.canonicalName
        Log.d("Application", "Activity started: $clsName")
        AppHolder.component.module.setContext(activity)
        EventBus.getDefault().post(ActivityStartedEvent(clsName))
        // The foreground transition is detected through the flag, not the counter; onForeground
        // finishes before ForegroundEvent is posted.
        if (inBackground) {
            inBackground = false
            Log.d("Application", "app comes from background")
            onForeground()
            EventBus.getDefault().post(ForegroundEvent())
        }
    }

    /**
     * called whenever the app was "switched" to background
     */
    protected open fun onEnterBackground() {
        // This is the same setting that guards cancelServiceAlarm in onForeground.
        if (AppConfig.getInstance().showNotifications) {
            //register alarmManager
            scheduleServiceAlarm()
        }
    }

    /**
     * called whenever an activity is started and the app was in background
     */
    private fun onForeground() {
        if (AppConfig.getInstance().showNotifications) {
            //remove alarm
            cancelServiceAlarm()
        }

        // Data checks are scheduled first, then favorites are reset and every screen is refreshed
        // for the returning user.
        scheduleDataChecks()

        AppHolder.component.favorites.reset()

        AppHolder.component.screenLoader.bubbleAll()     // update screens
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        val clsName = activity.javaClass.canonicalName
        Log.d("Application", "Activity stopped: $clsName")
        EventBus.getDefault().post(ActivityStoppedEvent(clsName))
        // Switching from activity A to B starts B (count 2) before stopping A (count 1), so in-app
        // navigation never reaches 0 here.
        if (startedCount == 0) {
            inBackground = true
            Log.d("Application", "app entered background")

            // The noDialogsOnResume preference is reset to false each time the app goes to
            // background.
            AppUtils.getPreferences().edit().putBoolean("noDialogsOnResume", false).apply()

            onEnterBackground()
            EventBus.getDefault().post(BackgroundEvent())   // only post when counter hits 0
        }
    }

    /**
     * schedules or cancels the new data check workers for the current topic
     */
    fun scheduleDataChecks() {

        // Both requests require a connected network.
        WorkManager.getInstance().apply {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val topic = AppHolder.component.topicManager.topic
            // With no current topic, the method returns before it schedules or cancels any work.
            topic ?: return

            // An hourly periodic check runs only if showQrScanner is set and the topic is not an
            // emergency supply; KEEP leaves an existing schedule and its period alone, and
            // otherwise the periodic work is cancelled.
            if (AppConfig.getInstance().showQrScanner && !topic.isEmergencySupply)  {
                val workRequest = PeriodicWorkRequest.Builder(NewDataCheckWorker::class.java, 1, TimeUnit.HOURS)
                        .setConstraints(constraints)
                        .build()

                enqueueUniquePeriodicWork("PeriodicNewDataChecker", ExistingPeriodicWorkPolicy.KEEP, workRequest)
            } else {
                cancelUniqueWork("PeriodicNewDataChecker")
            }

            // REPLACE cancels any pending one-time check before this one is queued; there is no
            // else branch, so nothing is cancelled when the condition fails.
            if (AppConfig.getInstance().showCategories && !topic.isEmergencySupply) {

                var workRequest = OneTimeWorkRequest.Builder(NewDataCheckWorker::class.java)
                        .setConstraints(constraints)
                        .build()

                beginUniqueWork("NewDataChecker", ExistingWorkPolicy.REPLACE, workRequest)
                        .enqueue()
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The locale is reapplied on configuration changes; the wrapped context that is returned
        // is not used.
        LocaleHelper.wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()

        // The instance and component must exist before initialize, which reads
        // AppHolder.component.
        AppHolder.setInstance(this)
        AppHolder.setComponent(createComponent())

        val tmp = getSystemService(ALARM_SERVICE)
        alarmManager = tmp as AlarmManager

        // An AppException from any step below shows an alert and posts a sticky ErrorEvent, which
        // is cleared once all activities close; other exception types are not caught here.
        try {
            initialize()

            runDataMigration()

            if (AppConfig.getInstance().planningMode != AppConfig.PlanningMode.NONE) {
                clearActiveTopics()
            }

            AppHolder.component.pushManager.createChannels(this)


            BackendHelper.instance.checkAppDeviceDefaults()

            val checkedBackend = BackendHelper.instance
            // The device id is fetched only when the user is logged in and none is stored; a null
            // result leaves the key unset, so the next start tries again.
            if (checkedBackend.isLoggedIn() && KeystoreHelper.getValue("instant_connect_qr_content") == null) {
                AppHolder.scope.launch {
                    val code = checkedBackend.getAppDeviceId()
                    if (code != null) {
                        KeystoreHelper.putValue("instant_connect_qr_content", code)
                    }
                }
            }

        } catch (e: AppException) {

            val dlg = DialogActivity.DialogBuilder()
            dlg.setAlert(true)
            dlg.setTitle(resources.getString(StringResourceIds.init_failed_title))
            dlg.setMessage2(e.message ?: "")
            dlg.show()

            EventBus.getDefault().postSticky(ErrorEvent())
        }

    }

    @SuppressLint("CheckResult")
    private fun clearActiveTopics() {
        // Selects each loaded topic in turn so its days can be rebuilt, and the finally block
        // restores the previously selected topic even if a rebuild throws.
        val tm = AppHolder.component.topicManager

        val t = tm.getOrSelectTopic()
        try {
            tm.topics.values.asSequence().filter { it.isLoaded }.forEach {
                tm.setTopic(it, false)

                TopicDayRouting.rebuildTopicDays(it)
            }
        } finally {
            tm.setTopic(t, false)
        }
    }

    /**
     * Attempts to set the max texture size used in the app.
     */
    @SuppressLint("NewApi")
    private fun queryMaxTextureSize() {
        // strategy -> minimal EGL context with defined api version and query GLES
        val egl = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        EGL14.eglInitialize(egl, version, 0, version, 1)
        val attribList = intArrayOf(
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_LEVEL, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE)
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfig = IntArray(1)
        // Asks EGL for one config that can render OpenGL ES 2 into an RGB pbuffer.
        EGL14.eglChooseConfig(egl, attribList, 0, configs, 0, configs.size, numConfig, 0)
        val configCount = numConfig[0]
        var maxTextureSize: Int
        val config = configs[0]

        val surfaceAttribs = intArrayOf(
                EGL14.EGL_WIDTH, 64,
                EGL14.EGL_HEIGHT, 64,
                EGL14.EGL_NONE)
        // A 64×64 pbuffer only serves to make a context current, since GL queries need a current
        // context on this thread.
        val surf = EGL14.eglCreatePbufferSurface(egl, config, surfaceAttribs, 0)

        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        val ctx = EGL14.eglCreateContext(egl, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0)

        EGL14.eglMakeCurrent(egl, surf, surf, ctx)

        // query the value
        val size = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0)

        // The context is unbound, then the surface, context and display are released.
        EGL14.eglMakeCurrent(egl, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(egl, surf)
        EGL14.eglDestroyContext(egl, ctx)
        EGL14.eglTerminate(egl)

        // A floor of 2048 is applied: a reported 4096 is stored as 4096, while 0, as from a failed
        // query, is stored as 2048.
        maxTextureSize = Math.max(size[0], 2048)

        AppUtils.getPreferences().edit().putInt("maxTextureSize", maxTextureSize).apply()
        Log.d("glinfoAPI17", "Max texture size = $maxTextureSize")
    }

    /**
     * Reads the version from resources and stores it in preferences, so the next initialize loads
     * this value.
     */
    fun updateAppcoreVersion() {
        appcoreVersion = resources.getInteger(DimenResIds.appcore_version)

        AppUtils.getPreferences().edit().putInt("appcoreVersion", appcoreVersion).apply()

        Log.i("CoreApplication", "appcore version updated")
    }
}
