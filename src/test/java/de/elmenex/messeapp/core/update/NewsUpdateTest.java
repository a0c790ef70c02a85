package de.elmenex.messeapp.core.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.model.news.NewsItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Jobs 14 and 2: the background news refresh, started as the app's alarm starts it, fetches the
 * sample news (RSS blog, social feed, YouTube playlist and the native news of the S3 news.json)
 * from the stand-in server into Realm and notifies about the items it had not seen before.
 */
public class NewsUpdateTest extends BackendTestBase {

    @Test
    public void theNewsUpdateBringsTheSampleNewsIntoRealmAndNotifies() throws Exception {
        // Robolectric's StatFs reports zero blocks for a path that was never registered; this
        // gives the root 100,000 free and available blocks.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        // As the launcher does when no topic is set yet.
        TopicManager topics = AppHolder.component.getTopicManager();
        topics.setTopic(topics.findLatestTopic(), false);
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(app, DataUpdateService.class)
                .putExtra("showNotification", true).putExtra("newsUpdate", true).putExtra("silentMode", true);
        // Robolectric only records a started service; building it here runs onCreate and then
        // onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DataUpdateService.class, alarm).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Waits at most 300 × 50 ms = 15 s for the first notification, idling the paused main
        // looper each round so that work posted to it runs.
        for (int i = 0; i < 300 && shadowOf(notifications).size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> titles = new ArrayList<>();
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            for (NewsItem item : realm.where(NewsItem.class).findAll()) titles.add(item.getTitle());
        }
        assertTrue("news: " + titles, titles.contains("Halls are ready") && titles.contains("See you tomorrow at the fair!")
                && titles.contains("Acme shows Pump X") && titles.contains("Fair trailer")
                && titles.contains("Pump X in action"));
        // One notification for the whole batch, not one per item.
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The text counts every stored item, so five titles read "5 new news items".
        assertEquals(titles.size() + " new news items", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
