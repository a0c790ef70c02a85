package de.elmenex.messeapp.core.update;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.model.news.NewsItem;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 14: the news update fetches the sample news (RSS blog, social feed and the native news of
 * the S3 news.json) from the stand-in server into Realm.
 */
public class NewsUpdateTest extends BackendTestBase {

    @Test
    public void theNewsUpdateBringsTheSampleNewsIntoRealm() throws Exception {
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        // As the launcher does when no topic is set yet.
        TopicManager topics = AppHolder.component.getTopicManager();
        topics.setTopic(topics.findLatestTopic(), false);
        UpdateManager updates = AppHolder.AppContext.getUpdateController();
        assertTrue(updates.startNewsUpdate(true));
        for (int i = 0; i < 300 && updates.isUpdating(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> titles = new ArrayList<>();
        try (Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfig())) {
            for (NewsItem item : realm.where(NewsItem.class).findAll()) titles.add(item.getTitle());
        }
        assertTrue("news: " + titles, titles.contains("Halls are ready") && titles.contains("See you tomorrow at the fair!") && titles.contains("Acme shows Pump X"));
    }
}
