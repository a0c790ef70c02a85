package de.elmenex.messeapp.core.update;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.update.state.UpdateHolder;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.service.CoreService;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

/**
 * Runs a data update on a background thread per start request and, when asked, shows a
 * notification for news items that were not present before the update began.
 */
public class DataUpdateService extends CoreService {

    private static final String TAG = DataUpdateService.class.getSimpleName();

    private ServiceHandler handler;
    private boolean showNotification;
    /**
     * Realm ids of news items stored before the update; filled only when showNotification is set
     * and read by notifyNewItems after a successful update.
     */
    private Set<String> existingIds;
    private boolean silentMode;
    private boolean newsUpdate;

    @Inject
    public Realm dataRealm;

    @Inject
    public Realm contentRealm;

    @Inject
    public UpdateManager updater;
    /**
     * Only news items that are neither marked viewed in the content DB nor in existingIds count as
     * new. The viewed entries carry the news id as their related entity id, which is matched
     * against realmId.
     */
    private void notifyNewItems() {
        // collect viewed news ids from the content DB and look up the other news items in the data DB
        final RealmQuery<ScheduleEntry> viewedQuery = contentRealm.where(ScheduleEntry.class);
        viewedQuery.equalTo("viewed", Boolean.TRUE);
        viewedQuery.equalTo("typeString", UserContentType.NEWS_ITEM.name());
        final String[] viewedIds = Observable.fromIterable(viewedQuery.findAll()).map(ScheduleEntry::getRelatedEntityId).toList().blockingGet()
                                         .toArray(new String[0]);
        final RealmQuery<NewsItem> newsQuery = dataRealm.where(NewsItem.class);
        // not() negates the following in() condition, so the query returns news items whose
        // realmId is not among the viewed ids.
        newsQuery.not();
        newsQuery.in("realmId", viewedIds);
        // Depends on loadExistingIds having run first; both are gated by the same showNotification
        // flag.
        final List<NewsItem> newItems = Observable.fromIterable(newsQuery.findAll()).filter(
                i -> !this.existingIds.contains(i.getRealmId())
        ).toList().blockingGet();

        // show a notification for news items that were not known before the update
        if (!newItems.isEmpty()) {
            showNewsNotification(newItems);
        }
    }

    /**
     * Opens its own Realm because this runs on the handler thread, while the injected dataRealm
     * belongs to the thread that created the service.
     */
    private void loadExistingIds() {
        try (Realm dataRealm = AppHolder.component.openDataRealm()) {
            final RealmResults<NewsItem> items = dataRealm.where(NewsItem.class).findAll();
            this.existingIds = new HashSet<>(
                    Observable.fromIterable(items).map(NewsItem::getRealmId).toList().blockingGet());
        }
    }

    private void showNewsNotification(Collection<NewsItem> newItems) {
        final String title = AppUtils.getString(
                StringResourceIds.news_notification_header);
        final String subtitle = AppHolder.component.getTopicManager().getTopic().getTopicId();
        final String text;
        // A single new item shows its own title; two or more show the count through the text
        // template, for example "3" for three items.
        if (newItems.size() == 1) {
            final NewsItem newsItem = newItems.iterator().next();
            text = newsItem.getTitle();
        } else {
            text = String.format(
                    AppUtils.getString(StringResourceIds.news_notification_text_template),
                    newItems.size());
        }

        AppHolder.component.getNotificationHelper().showMessage(title, text, subtitle,
                null, null, false, "DefaultAppNotificationChannel");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "service created");
        AppHolder.component.getUpdateComponent().injectUpdateService(this);

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        handler = new ServiceHandler(thread.getLooper());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "service destroyed");
        EventBus.getDefault().unregister(this);
        dataRealm.close();
        contentRealm.close();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // These flags are instance fields, so a later start request overwrites the values of one
        // still being handled.
        showNotification = intent.getBooleanExtra("showNotification", false);
        newsUpdate = intent.getBooleanExtra("newsUpdate", false);
        silentMode = intent.getBooleanExtra("silentMode", false);

        // for each start request, send a message to start a job and deliver the start ID
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        handler.sendMessage(msg);

        // if we get killed, don't restart
        return START_NOT_STICKY;
    }

    /**
     * Runs on the main thread, so notifyNewItems uses the injected Realms from the thread that
     * created them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFinishedEvent(UpdateHolder updateHolder) {
        if (updateHolder.getUpdateInfo().isSuccess() && showNotification) {
            notifyNewItems();
        }

        // Stops the service whether the update succeeded or not.
        stopSelf();
    }

    // Handler that receives messages from the thread
    private class ServiceHandler extends Handler {

        private ServiceHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the background HandlerThread, so the update start and the Realm read in
         * loadExistingIds stay off the main thread.
         */
        @Override
        public void handleMessage(Message msg) {
            // remember the news items already stored so only new ones get notified
            if (showNotification) {
                loadExistingIds();
            }

            if(newsUpdate)
            {
                // A false return means no update was started, so no finished event will arrive to
                // stop the service; it stops itself here instead.
                if(!updater.startNewsUpdate(silentMode))
                    stopSelf();
            }
            else
            {
                Log.i(TAG, "update all");
                if(!updater.startFullUpdateWithCleanup(silentMode))
                    stopSelf();
            }
        }
    }
}
