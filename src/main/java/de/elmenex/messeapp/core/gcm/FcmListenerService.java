/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onCreate opens an
 * EventBusRegistration that onDestroy closes, so the two calls must pair. Each incoming message is
 * filtered by sender. Its actionType then decides whether match-related work runs, whether a
 * notification appears, and on which channel. The raw data map goes to the push manager for
 * display. A token refresh starts FcmTokenRequest rather than using the token it is given.
 */
package de.elmenex.messeapp.core.gcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.di.AppComponent;
import de.elmenex.messeapp.core.service.EventBusRegistration;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.BackgroundTask;
import de.elmenex.messeapp.core.tools.LinkType;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FcmListenerService extends FirebaseMessagingService {
  private EventBusRegistration serviceInitializer;

  @Override
  public void onCreate() {
    super.onCreate();
    final EventBusRegistration initService = EventBusRegistration.create(this);
    this.serviceInitializer = initService;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Assumes onCreate has run, because the field is assigned only there.
    final EventBusRegistration serviceInitializer = this.serviceInitializer;
    serviceInitializer.close();
  }

  @Override
  public void onMessageReceived(@NotNull final RemoteMessage message) {
    final AppComponent component = AppHolder.getComponent();
    final Map<String, String> data = message.getData();
    // only messages from the own sender are accepted, except in debug mode
    if (!Intrinsics.areEqual("YOUR_FCM_SENDER_ID", message.getFrom()) && !AppHolder.Companion.getInstance().isDebugMode()) {
      // A rejected message is only logged and goes no further.
      final StringBuilder sb = new StringBuilder();
      sb.append("message discarded: ");
      sb.append(data);
      Log.d("FcmListenerService", sb.toString());
    }
    else {
      final StringBuilder sb2 = new StringBuilder();
      sb2.append("message received: ");
      sb2.append(data.get("message"));
      Log.d("FcmListenerService", sb2.toString());
      // This one parsed value drives both later decisions: whether to notify and which channel to
      // use.
      final LinkType actionType = ActionHandler.INSTANCE.parseActionType(data.get("actionType"));
      boolean shouldNotify;
      // While matching is active, every action type notifies and the match and screen-loader calls
      // below are skipped.
      if (!AppHolder.Companion.getInstance().isMatchingActive()) {
        switch (actionType) {
          case GET_CHAT_MESSAGE: {
            // The match source decides from actionParam whether this chat message deserves a
            // notification.
            shouldNotify = AppHolder.getComponent().getMatchSource().shouldNotifyChat(data.get("actionParam"));
            break;
          }
          case SHOW_MATCH_CONNECTION_REQUEST:
          case SHOW_MATCH_CONNECTION_CONNECTED: {
            // Connection requests and confirmations call bubbleAll on the screen loader and always
            // notify.
            AppHolder.getComponent().getScreenLoader().bubbleAll();
            shouldNotify = true;
            break;
          }
          case PROCESS_CHAT_MESSAGE: {
            // processIncomingMessage handles the payload, and its boolean result gates the
            // notification.
            shouldNotify = AppHolder.getComponent().getMatchSource().processIncomingMessage(data.get("actionParam"));
            break;
          }
          default: {
            shouldNotify = true;
            break;
          }
        }
      }
      else {
        shouldNotify = true;
      }
      if (shouldNotify) {
        String channelId;
        // Both chat action types go to the high-importance match channel created by
        // NotificationHelper. Every other type uses the default channel.
        switch (actionType) {
          case PROCESS_CHAT_MESSAGE:
          case GET_CHAT_MESSAGE: {
            channelId = "MatchNotificationChannel";
            break;
          }
          default: {
            channelId = "DefaultAppNotificationChannel";
            break;
          }
        }
        component.getPushManager().showNotification(data, channelId);
      }
    }
  }

  @Override
  public void onNewToken(@NotNull final String token) {
    // The passed token is ignored, and requestFcmToken fetches a token itself.
    this.requestFcmToken();
  }
  
  private final void requestFcmToken() {
    // The request object is handed to BackgroundTask, and its invoke method performs the fetch and
    // the save.
    new BackgroundTask(FcmTokenRequest.INSTANCE);
  }
}
