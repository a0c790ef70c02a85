/*
 * Walks the hall plan flow end to end under Robolectric: a StandInServer serves the sample data,
 * the demo topic is chosen, the navigation is loaded, halls, stands and exhibitors are imported,
 * and the navigation files are copied into the asset root. The test opens the hall plan page item
 * from MainActivity, taps a hall row, and follows each started intent into a newly built activity
 * through the helper shown. On the resulting HallFragment it checks that the WebView client serves
 * the plan page, calls the page bridge's standClicked to mark a stand and preview its exhibitor,
 * and sends a hallplanStand action that opens a second plan with another stand marked. The helpers
 * find views by text, tap list rows with touch events and drain the main looper.
 */
package de.elmenex.messeapp.core.standmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.work.impl.WorkManagerImpl;

import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.exhibitor.ExhibitorParser;
import de.elmenex.messeapp.core.update.hallstand.HallAndStandParser;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Method;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 35: the navigation's hall plan item lists the halls; a hall opens its plan from the downloaded
 * navigation files, and a stand tapped on the plan is marked and previewed with its exhibitors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class HallFragmentTest {

    @BeforeClass
    public static void keyStore() {
        // Installed once for the class, before MesseApp starts in any test.
        AndroidKeyStoreStandIn.install();
    }

    private StandInServer server;

    @After
    public void stopServer() {
        // MesseApp initialises WorkManager on each start; the test process starts it once a test.
        WorkManagerImpl.setDelegate(null);
        // The server is null when the test failed before startServer returned.
        if (server != null) server.stop();
    }

    @Test
    public void theHallPlanOpensFromTheHallListAndATappedStandIsMarkedAndPreviewed() throws Exception {
        // The server is up before any app data is loaded.
        server = startServer();
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        // The demo fair becomes the current topic before its navigation and feeds are read.
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        Realm realm = AppHolder.getComponent().realm();
        // The navigation has to load, since the hall plan page item opened below comes from it.
        assertTrue(new FlexNaviParser(realm).loadNavigation(true, false));
        realm.executeTransaction(r -> {
            // A false result fails the assertion inside the lambda; executeTransaction then
            // cancels the transaction and rethrows, so nothing partial is committed.
            assertTrue(HallAndStandParser.importHallsAndStandsFile("stubs/server/data/feeds/halls.xml", r));
            assertTrue(ExhibitorParser.readExhibitorsFromFile("stubs/server/data/feeds/exhibitors.xml", r));
        });
        // The files the navigation update downloads.
        for (File file : new File("stubs/server/data/files/navigation").listFiles()) {
            // Each navigation file is copied by name into the asset root, replacing earlier
            // copies, so the plan page can be served from there.
            Files.copy(file.toPath(), new File(AppUtils.getAssetRoot() + file.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // MainActivity is built and the looper drained so that startup work posted to the main
        // thread has run.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        PageManager pages = AppHolder.getComponent().getPageManager();
        // Registers the page items so that findPageItem can resolve hallplan.
        pages.registerPageItems();
        // The navigation's hall plan item: with two halls it lists them first.
        pages.findPageItem("hallplan").displayPage();
        // displayPage starts an activity from the host; shown builds it, here the hall list.
        BaseDrawerActivity list = shown(host);
        // The Hall 1 row is tapped through its RecyclerView, so the list's own click handling
        // runs.
        tapRow(findText(page(list).getView(), "Hall 1"));

        BaseDrawerActivity plan = shown(list);
        // The tap opened the plan, whose content fragment must be a HallFragment for H1.
        HallFragment hall = (HallFragment) page(plan);
        assertEquals("H1", hall.hallName);
        // The hall plan page comes from the downloaded files, served at localhost.
        WebResourceResponse served = shadowOf(hall.webView).getWebViewClient().shouldInterceptRequest(
                hall.webView, request("http://localhost/hallplan.html?compMode=false&bridge=android&target=H1"));
        // The WebView client is called directly and must answer from the copied files with an HTML
        // mime type and a body stream.
        assertEquals("text/html", served.getMimeType());
        assertNotNull(served.getData());

        // The page's bridge reports a tapped stand: it is marked and its preview lists its exhibitor.
        Object bridge = shadowOf(hall.webView).getJavascriptInterface("android");
        // The bridge registered under the name android is used through reflection: standClicked is
        // looked up by name with two String parameters, and setAccessible lets the call through
        // even when the class or method is not public.
        Method standClicked = bridge.getClass().getMethod("standClicked", String.class, String.class);
        standClicked.setAccessible(true);
        // Reports stand S1-101, then drains the looper so the marking and the preview posted by
        // the bridge are carried out.
        standClicked.invoke(bridge, "S1-101", "1-101");
        idle();
        // The marking reaches the page as the last loaded URL, a script that sets the selected
        // mark type and the hall,stand pair.
        String marks = shadowOf(hall.webView).getLastLoadedUrl();
        assertTrue(marks, marks.contains("par1.markType='selected'; par1.stands='H1,S1-101'"));
        assertNotNull(findText(hall.bottomSheet, "Acme GmbH"));
        // The preview sheet must open half expanded.
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, hall.bottomSheet.getState());

        // A stand link ("show on hall plan") opens the plan with that stand marked.
        assertEquals(ActionHandler.ActionStatus.HANDLED_SUCCESS,
                ActionHandler.INSTANCE.reactOnActionKind("test", "hallplanStand", "H1", "S1-102").getStatus());
        // The action starts a new plan from the current activity; its fragment is checked by
        // identity to be a second HallFragment.
        HallFragment stand = (HallFragment) page(shown(plan));
        assertTrue(stand != hall);
        marks = shadowOf(stand.webView).getLastLoadedUrl();
        // The new page receives the same marking script, now for S1-102.
        assertTrue(marks, marks.contains("par1.markType='selected'; par1.stands='H1,S1-102'"));
    }

    /**
     * Wraps a URL as a main-frame GET request without gesture, redirect or headers, for calling
     * the WebView client by hand.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Retries while the port is busy: each failure waits one second, and the failure at i == 300
     * rethrows, so it gives up after 301 attempts, about five minutes.
     */
    static StandInServer startServer() throws Exception {
        // The app's URLs name the default port; another test run may hold it for a while.
        for (int i = 0; ; i++) {
            try {
                return StandInServer.start(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
            } catch (BindException busy) {
                if (i == 300) throw busy;
                Thread.sleep(1000);
            }
        }
    }

    /** The activity that shows the page just opened from the given one. */
    private static BaseDrawerActivity shown(BaseDrawerActivity from) throws Exception {
        // Drains first, so any intent posted by the previous step has been started.
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        // When nothing was started, the page is taken to have opened inside the same activity,
        // which is returned.
        if (started == null) return from;
        // Builds whichever activity class the intent names, passing the intent itself so its
        // extras reach the page, and casts the result to a drawer activity.
        BaseDrawerActivity next = (BaseDrawerActivity) Robolectric.buildActivity(Class.forName(
                started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        // Drains again so the new activity's fragment is attached before the caller looks for it.
        idle();
        return next;
    }

    private static Fragment page(BaseDrawerActivity activity) {
        // The page is the fragment held in the activity's content container.
        return activity.getSupportFragmentManager().findFragmentById(activity.getContentViewId());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null; contentEquals compares against any CharSequence, styled text included.
     */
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

    /** Taps the list row that holds the view, as a finger would. */
    private static void tapRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop above climbs to the view directly under the RecyclerView, so the touch lands on
        // the whole row.
        RecyclerView list = (RecyclerView) view.getParent();
        // The tap point is the row's centre in the list's coordinates; a row at top 200 with
        // height 100 is tapped at y 250.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the same point form a tap, and sending them to the list
        // lets its touch handling decide on the click.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idle() {
        // Runs the tasks that are due on the main looper now, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
