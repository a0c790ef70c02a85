/*
 * Runs the magazine feature end to end under Robolectric against StandInServer serving
 * stubs/server/data. Each test selects the "2030_demo" topic, loads the navigation, builds
 * MainActivity and registers the page items, in that order, before it asks for the magazine page.
 * The page can open either in the host or in a newly started activity, and both cases are handled.
 * Editions and packages arrive asynchronously, so the tests poll with waitFor, which idles the
 * main looper between checks until a 15 second deadline. Taps on list rows go through tap, which
 * sends real touch events to the RecyclerView. A fresh server is started before each test and
 * stopped after it.
 */
package de.elmenex.messeapp.core.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.magazine.activity.ArticleActivity_;
import de.elmenex.messeapp.core.magazine.activity.EditionDetailActivity_;
import de.elmenex.messeapp.core.magazine.activity.EditionDetailBaseActivity;
import de.elmenex.messeapp.core.magazine.fragments.EditionsGridFragment;
import de.elmenex.messeapp.core.magazine.webloader.EditionLoader;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;
import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import io.realm.Realm;

import java.io.File;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 45: the magazine page lists the stand-in server's editions; a tap downloads (with the app's
 * user agent) and unpacks an edition, its article opens in the pager and is marked read, its PDF
 * opens, and it is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class MagazineTest {

    /**
     * Replaced for every test: start assigns it and stop shuts it down.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        AndroidKeyStoreStandIn.install();
        // A previous server may still hold the port, so binding is retried once a second. i runs
        // from 0 to 60, giving 61 attempts; the BindException is rethrown when attempt i == 60
        // fails.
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
        // Clears the static WorkManagerImpl delegate so the next test does not reuse this test's
        // WorkManager.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void anEditionIsDownloadedReadAndDeleted() throws Exception {
        // Registers stats for the root path so StatFs queries on "/" report blocks free and
        // available.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        // The topic must be set before loadNavigation, which reads the navigation for the current
        // topic.
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        Realm realm = AppHolder.getComponent().realm();
        assertTrue(new FlexNaviParser(realm).loadNavigation(true, false));
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageManager pages = AppHolder.getComponent().getPageManager();
        pages.registerPageItems();
        // Runs the work that activity setup and page registration posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        pages.findPageItem("magazine").displayPage();
        shadowOf(Looper.getMainLooper()).idle();
        Intent magazine = shadowOf(host).getNextStartedActivity();
        // A null next-started intent means the page was shown in the host itself.
        BaseDrawerActivity list = magazine == null ? host : open(magazine);
        Fragment shown = list.getSupportFragmentManager().findFragmentById(list.getContentViewId());
        assertTrue(String.valueOf(shown), shown instanceof EditionsGridFragment);
        View grid = shown.getView();
        // The grid is filled only after the editions have been fetched from the server.
        waitFor(() -> findText(grid, "Fair Magazine 1/2030") != null);

        assertNotNull(findText(grid, "The fair issue"));

        // A tap downloads the edition's package and unpacks it with its articles.
        View newest = grid.findViewById(ViewIds.most_recent_edition);
        // On an edition that is not yet downloaded, the first click starts the download instead of
        // opening it.
        newest.performClick();
        EditionLoader loader = AppHolder.getComponent().getEditionLoader();
        Edition edition = list.getRealm().where(Edition.class).equalTo("realmId", "ed1").findFirst();
        // Waits until the files count as downloaded and both articles of the package are stored.
        waitFor(() -> loader.isEditionDownloaded(edition) && edition.getArticles().size() == 2);
        File folder = new File(edition.getFolderPath());
        assertTrue(new File(folder, "article1.html").isFile());
        // The package is fetched with the user agent of the app's web views.
        assertEquals(WebSettings.getDefaultUserAgent(list), server.userAgentOf("/magazine/pdfs/zip/ed1.zip"));

        // The next tap opens the edition with its article list.
        newest.performClick();
        // Runs the click's posted work so the detail activity's intent is recorded on list.
        idle();
        EditionDetailBaseActivity detail = Robolectric.buildActivity(EditionDetailActivity_.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(detail.getWindow().getDecorView(), "Quiet pumps") != null);
        // The article list is a RecyclerView, so the row is tapped through touch events rather
        // than performClick.
        tap(findText(detail.getWindow().getDecorView(), "Quiet pumps"));

        // The article shows in the pager's WebView from the unpacked folder and is marked read.
        ArticleActivity_ pager = Robolectric.buildActivity(ArticleActivity_.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        WebView article = pager.findViewById(ViewIds.webview);
        // The pager loads the unpacked file directly, with the article's read and favourite state
        // in the query.
        assertEquals("file://" + folder + "/article1.html?read=true&fav=false", shadowOf(article).getLastLoadedUrl());
        // try-with-resources closes the ArticleManager after the read state is checked.
        try (ArticleManager states = ArticleManager.builder().build()) {
            assertTrue(states.store(states.findByRealmId("a1")).isRead());
        }

        // The cover opens the edition's PDF in a viewer.
        detail.findViewById(ViewIds.pdf_image).performClick();
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());

        // Deleting removes the files and articles; the edition is no longer downloaded.
        detail.onOptionsItemSelected(new RoboMenuItem(ViewIds.delete_edition));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(folder.exists());
        assertFalse(loader.isEditionDownloaded(edition));
        // Counts articles across the whole realm, so a leftover from any edition fails the test.
        assertEquals(0, list.getRealm().where(Article.class).count());
    }

    @Test
    public void withoutNetworkTheEditionListStopsLoading() throws Exception {
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        assertTrue(new FlexNaviParser(AppHolder.getComponent().realm()).loadNavigation(true, false));
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageManager pages = AppHolder.getComponent().getPageManager();
        pages.registerPageItems();
        idle();

        // The network is gone when the magazine page asks for its editions.
        server.stop();
        pages.findPageItem("magazine").displayPage();
        idle();
        Intent magazine = shadowOf(host).getNextStartedActivity();
        BaseDrawerActivity list = magazine == null ? host : open(magazine);
        View progress = list.findViewById(ViewIds.progress_bar_layout);
        // Passes only if the progress layout is hidden within waitFor's 15 seconds after the
        // failed request.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // The view must sit inside a RecyclerView. The loop climbs to the direct child of the
        // RecyclerView, because the RecyclerView maps touch points to its children by their
        // positions.
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // getLeft and getTop are relative to the parent, so this is the row's centre in the
        // RecyclerView's own coordinates. For example, left 0 and width 480 give x = 240.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // DOWN and UP share the same down time, and UP comes 50 ms later, so the pair reads as a
        // short tap.
        long now = SystemClock.uptimeMillis();
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The intent must name an explicit component whose class extends BaseDrawerActivity; otherwise
     * asSubclass throws ClassCastException.
     */
    private static BaseDrawerActivity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(BaseDrawerActivity.class), intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every idle, so one that already holds returns at once
        // without idling the looper.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, such as styled text, and needs an exact
        // match of the whole text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Searches depth first and returns the first match in child order; null means no TextView
        // in the tree has that text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
