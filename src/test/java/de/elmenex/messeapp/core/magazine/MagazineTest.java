package de.elmenex.messeapp.core.magazine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.magazine.fragments.EditionsGridFragment;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import io.realm.Realm;

import java.net.BindException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 45: the magazine page lists the stand-in server's editions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class MagazineTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        AndroidKeyStoreStandIn.install();
        for (int i = 0; server == null; i++) {
            try {
                server = StandInServer.start(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
            } catch (BindException busy) {
                if (i == 60) throw busy;
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void stop() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void theMagazinePageListsTheServersEditions() throws Exception {
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        Realm realm = AppHolder.getComponent().realm();
        assertTrue(new FlexNaviParser(realm).loadNavigation(true, false));
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageManager pages = AppHolder.getComponent().getPageManager();
        pages.registerPageItems();
        shadowOf(Looper.getMainLooper()).idle();

        pages.findPageItem("magazine").displayPage();
        shadowOf(Looper.getMainLooper()).idle();
        Intent magazine = shadowOf(host).getNextStartedActivity();
        BaseDrawerActivity list = magazine == null ? host : open(magazine);
        Fragment shown = list.getSupportFragmentManager().findFragmentById(list.getContentViewId());
        assertTrue(String.valueOf(shown), shown instanceof EditionsGridFragment);
        View grid = shown.getView();
        waitFor(() -> findText(grid, "Fair Magazine 1/2030") != null);

        assertNotNull(findText(grid, "The fair issue"));
    }

    private static BaseDrawerActivity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(BaseDrawerActivity.class), intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
