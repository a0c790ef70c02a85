/*
 * Background service that shows a reminder notification for one sub-event. onStartCommand takes
 * the id from the "subeventId" extra and, on a new thread, loads the EventDate. It posts a
 * notification only if the record exists and its store reports the range open. The texts come from
 * a NotificationTexts fetched from the app component in onCreate, which runs before any start
 * command. Tapping the notification opens the application's main activity with the same id.
 */
package de.elmenex.messeapp.core.favorites;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.realm.model.EventDate;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.tools.AppUtils;

public class SubeventReminderService extends Service {

    private final static String LOG_TAG = SubeventReminderService.class.getSimpleName();
    /**
     * Set in onCreate; showNotification reads it for every text.
     */
    private NotificationTexts texts;

    public interface NotificationTexts {
        String getTitle (EventDate subevent);
        String getContentText (EventDate subevent);
        String getSubText (EventDate subevent);
        String getBigTitle (EventDate subevent);
        String getBigText (EventDate subevent);
        String getSummary (EventDate subevent);
    }

    @Override
    public void onCreate() {
        Log.i(LOG_TAG, "service created");
        texts = AppHolder.component.notificationTexts();
    }

    private void showNotification (EventDate subeventRecord) {
        // Posts on the fixed channel id "DefaultAppNotificationChannel"; on Android 8 and later
        // that channel must already exist for the notification to appear.
        NotificationCompat.Builder  builder = new NotificationCompat.Builder(this, "DefaultAppNotificationChannel");

        builder.setSmallIcon(DrawableResources.ic_notification);
        builder.setContentTitle(texts.getTitle(subeventRecord));
        builder.setContentText(texts.getContentText(subeventRecord));
        builder.setSubText(texts.getSubText(subeventRecord));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(texts.getBigTitle(subeventRecord));
        bigTextStyle.bigText(texts.getBigText(subeventRecord));
        bigTextStyle.setSummaryText(texts.getSummary(subeventRecord));

        builder.setStyle(bigTextStyle);
        builder.setColor(AppUtils.getColor(ColorResources.notification_bg));

        Intent leInt = new Intent(this, ((CoreApplication) getApplication()).getMainActivityClass());
        leInt.putExtra("subeventId", subeventRecord.getId());
        // NEW_TASK is needed because the activity is launched from outside any activity task.
        leInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A request code taken from the current time keeps each reminder's PendingIntent distinct,
        // so one reminder's subeventId extra does not replace another's.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), leInt, PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification not = builder.build();
        not.flags |= Notification.FLAG_AUTO_CANCEL;
        // The time-based id makes each reminder a separate notification instead of replacing the
        // last one; AUTO_CANCEL above removes it when tapped.
        mNotificationManager.notify((int) System.currentTimeMillis(), not);
    }

    private EventDate loadSubevent (String subeventId) {
        EventDate subevent = null;
        try (EventDateStore eventDateStore = EventDateStore.builder().build()) {
            subevent = eventDateStore.findByRealmId(subeventId);
            if (subevent == null) {
                return null;
            }
            // A sub-event that was found is still dropped when its range is not open, so no
            // reminder is shown for it.
            if (!eventDateStore.store(subevent).isRangeOpen()) {
                subevent = null;
            }
        }
        return subevent;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        final String subeventId = intent.getStringExtra("subeventId");
        // Loading and posting run off the main thread, and the command returns at once.
        new Thread(() -> {
            EventDate row = loadSubevent(subeventId);
            if (row != null) {
                showNotification(row);
            }
        }).start();
        // NOT_STICKY: if the process is killed, the system does not restart the service unless a
        // start intent is still pending.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
