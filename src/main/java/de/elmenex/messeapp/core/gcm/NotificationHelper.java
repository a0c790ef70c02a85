/*
 * Builds and posts notifications from a string map with the keys message, title, topic,
 * actionType, actionParam and sound. On Android O and later, createChannels must run before
 * posting, because builders reference the default or match channel id. showMessage assembles such
 * a map from its arguments. showNotification and showNotificationWithId pass the map through
 * buildNotification and then notify2. A blank message produces no notification, and tapping one
 * opens ExternalIntentActivity with the action fields as extras.
 */
package de.elmenex.messeapp.core.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util.StringUtils;

import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.activities.ExternalIntentActivity;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class NotificationHelper
{
    /**
     * The context is fetched on each call rather than held.
     */
    private Provider<Context> contextProvider;

    @Inject
    NotificationHelper(Provider<Context> context)
    {
        contextProvider = context;
    }


    public void createChannels(Context context)
    {
        // Channels exist only from Android O; below that, buildNotification sets the priority on
        // each notification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String channelName = AppUtils.getString(StringResourceIds.notification_channel_default_name);
            NotificationChannel defaultChannel = new NotificationChannel("DefaultAppNotificationChannel", channelName, NotificationManager.IMPORTANCE_DEFAULT);

            String matchingTitle = AppUtils.getString(StringResourceIds.matchmaking_name);
            // The match channel gets higher importance than the default channel.
            NotificationChannel matchMakingChannel = new NotificationChannel("MatchNotificationChannel", matchingTitle, NotificationManager.IMPORTANCE_HIGH);


            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(defaultChannel);
            notificationManager.createNotificationChannel(matchMakingChannel);
        }
    }


    /**
     * Returns null for a message body that StringUtils.isBlank rejects, and notify2 then skips it.
     */
    public Notification buildNotification(Map<String, String> data, String channelId)
    {
        String msgBody = data.get("message");
        if (StringUtils.isBlank(msgBody))
        {
            return null;
        }

        Context context = contextProvider.get();
        String msgTitle = data.get("title");
        if (msgTitle == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        {
            // without a title from the server, older Android versions show the app name as title
            msgTitle = StringUtils.getString2(context, StringResourceIds.app_name);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(DrawableResources.ic_notification)
                .setContentTitle(msgTitle)
                .setContentText(msgBody);

        // for long messages use the bigstyle
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(msgTitle);
        bigStyle.bigText(msgBody);
        builder.setStyle(bigStyle);

        // Only the presence of the "sound" key matters, and its value, such as "default" from
        // showMessage, is never read.
        if (data.get("sound") != null)
        {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(defaultSoundUri);
        }

        // Before O there is no channel importance, so match notifications carry high priority
        // themselves.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && channelId.equals("MatchNotificationChannel"))
        {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        Intent targetAction = new Intent(context, ExternalIntentActivity.class);
        targetAction.putExtra("Extra.ActionType", data.get("actionType"));
        targetAction.putExtra("Extra.ActionParam", data.get("actionParam"));
        targetAction.putExtra("Extra.TopicId", data.get("topic"));

        // The request code is the current time cast to int, so notifications posted at different
        // milliseconds get separate PendingIntents whose extras do not overwrite each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), targetAction, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    public void notify2(Notification notification, int notificationId)
    {
        if (notification != null)
        {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(contextProvider.get());
            // use time for notifications with auto id (-1)
            if (notificationId <= -1)
            {
                // Any negative id becomes the millisecond time cast to int, so successive auto-id
                // posts normally do not replace each other.
                notificationId = (int)System.currentTimeMillis();
            }
            // Posting with the id of a shown notification replaces it.
            notificationManager.notify(notificationId, notification);
        }
    }

    public void showMessage(String title, String message, String topic, String actionType, String actionParam, boolean sound, String channelId)
    {
        // title, message and topic are always put, even when null, while actionType, actionParam
        // and sound are put only when set.
        Map<String, String> data = new HashMap<String, String>();

        data.put("title", title);
        data.put("message", message);
        data.put("topic", topic);

        if (actionType != null)
        {
            data.put("actionType", actionType);
        }

        if (actionParam != null)
        {
            data.put("actionParam", actionParam);
        }

        if (sound)
        {
            data.put("sound", "default");
        }

        showNotification(data, channelId);
    }

    public void showNotificationWithId(Map<String, String> notificationData, int notificationId, String channelId)
    {
        // A caller-chosen id lets a later call with the same id replace this notification.
        Notification notification = buildNotification(notificationData, channelId);
        notify2(notification, notificationId);
    }

    public void showNotification(Map<String, String> notificationData, String channelId)
    {
        Notification notification = buildNotification(notificationData, channelId);
        // -1 makes notify2 derive a time-based id.
        notify2(notification, -1);
    }
}
