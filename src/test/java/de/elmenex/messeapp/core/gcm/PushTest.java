package de.elmenex.messeapp.core.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.ExternalIntentActivity;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.MatchTestBase;
import de.elmenex.messeapp.core.model.storage.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 48: a chat push updates the open chat and posts a match notification that opens the app; a
 * tapped request notification opens the requests; a new FCM token reaches the backend.
 */
public class PushTest extends MatchTestBase {

    @Test
    public void chatPushUpdatesTheChatAndNotifies() throws Exception {
        login("vera@example.org");
        String me = AppHolder.getComponent().getUserProfileStore().getUserProfile().id;
        // The open chat screen observes the new messages.
        List<Pair<String, List<ChatMessage>>> shown = new ArrayList<>();
        // `observeForever` needs no lifecycle owner and records every emission, so the size check
        // below counts deliveries.
        AppHolder.getComponent().getMatchSource().getNewMessages().observeForever(shown::add);

        Bundle push = new Bundle();
        push.putString("from", "YOUR_FCM_SENDER_ID");
        push.putString("title", "Anna");
        push.putString("message", "See you at three");
        push.putString("actionType", "processChatMessage");
        // The receiver is the logged-in user, so the message belongs to this device's chats.
        push.putString("actionParam", "{\"message\":{\"id\":\"m1\",\"senderId\":\"anna\",\"receiverId\":\"" + me
                + "\",\"timestamp\":1,\"message\":\"See you at three\"}}");
        // `setupService` creates the service before the message is handed to it.
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(new RemoteMessage(push));
        // Idling delivers what the service posted to the main thread, including the observed
        // messages.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        // The pair's first element is the sender id.
        assertEquals("anna", shown.get(0).getFirst());
        assertEquals("See you at three", shown.get(0).getSecond().get(0).getText());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("MatchNotificationChannel", posted.get(0).getChannelId());
        // Android 12+ refuses a pending intent without a mutability flag for this target SDK.
        assertTrue(shadowOf(posted.get(0).contentIntent).isImmutable());
        // The saved intent is what a tap on the notification would start.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ExternalIntentActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("processChatMessage", tap.getStringExtra("Extra.ActionType"));
    }

    @Test
    public void tappedRequestNotificationOpensTheRequests() throws Exception {
        // `loginAs` returns the user id that Anna's request is addressed to.
        String vera = loginAs("vera@example.org", "Vera", "Vogel");
        login("anna.berger@acme.example");
        // Anna is logged in here, so the request comes from her account.
        BackendHelper.INSTANCE.requestConnection(vera, "Hello Vera");
        pass(500);
        // The push below is then handled as Vera, the request's receiver.
        login("vera@example.org");

        // The push the backend sends to Vera's device for Anna's request.
        Bundle push = new Bundle();
        push.putString("from", "YOUR_FCM_SENDER_ID");
        push.putString("title", "Anna Berger");
        push.putString("message", "Anna Berger would like to connect");
        push.putString("actionType", "showMatchConnectionRequest");
        push.putString("actionParam", "anna");
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        started();
        // Starts the intent saved in the first posted notification.
        start(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
        // ExternalIntentActivity hands the action to the launcher, the launcher to the dashboard,
        // the dashboard opens the match lists.
        next();
        next();
        Activity lists = next();
        TabLayout tabs = lists.findViewById(ViewIds.tabLayout);
        // The match lists must open on the Requests tab.
        assertEquals("Requests", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The requester's row shows her name followed by her company.
        assertTrue(texts(lists).contains("Anna Berger Acme GmbH"));
    }

    @Test
    public void aNewTokenReachesTheBackend() throws Exception {
        // Google Play services, which hand out the tokens on a device (a version that takes the
        // requests as broadcasts).
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        // Firebase looks for this package to send its token requests to.
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.versionCode = 11000000;
        // Declares the SEND permission and marks it granted in the flags below.
        gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(gms);

        // Hands the service a new token, after which a token is requested for the configured
        // sender.
        Robolectric.setupService(FcmListenerService.class).onNewToken("from FCM");
        Intent request = null;
        // Polls the broadcasts for up to 15 s, idling the main looper and sleeping 20 ms per
        // round. It stops at the broadcast whose "sender" extra names the configured sender.
        for (long end = System.currentTimeMillis() + 15000; request == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("YOUR_FCM_SENDER_ID".equals(sent.getStringExtra("sender"))) request = sent;
            }
        }
        assertNotNull("Firebase asked Google Play services for no token", request);
        // Play services answer the request with the token.
        Message answer = Message.obtain();
        // The answer's registration id is the request's "kid" extra followed by the token, so the
        // answer is tied to this request.
        answer.obj = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .putExtra("registration_id", request.getStringExtra("kid") + "token-1");
        ((Messenger) request.getParcelableExtra("google.messenger")).send(answer);

        for (long end = System.currentTimeMillis() + 15000; !server.backend().hasDeviceToken("token-1") && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the token did not reach the backend", server.backend().hasDeviceToken("token-1"));
        // The device update that sent it ends before the next test's app starts.
        run((scope, c) -> BackendHelper.INSTANCE.syncAllData(c));
    }
}
