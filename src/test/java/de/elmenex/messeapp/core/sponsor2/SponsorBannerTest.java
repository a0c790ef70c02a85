/*
 * Checks, under Robolectric with MesseApp as the application, that sponsors imported from the
 * sample feed reach the banner engine through AppSettings acting as its banner handler. Before
 * each test the feed is copied with its {server} placeholder filled in, its three images are
 * copied into the image folder, the feed is parsed inside one Realm transaction, and a bare drawer
 * activity is built as host. After each test that host is finished. The tests read the banners of
 * a place straight from the settings, or let a BannerManager bind a gallery view or enable a
 * splash place and start it, then check what is shown or launched.
 */
package de.elmenex.messeapp.core.sponsor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.sponsor.SponsorParser;
import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.bannerengine.BannerItem;
import de.elmenex.module.android.bannerengine.BannerManager;
import de.elmenex.module.android.bannerengine.SplashActivity;
import de.elmenex.module.android.bannerengine.gallery.SponsorGalleryView;

import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;

import io.realm.Realm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The stand-in server's sponsor feed imported by the update's parser, then shown by the banner
 * engine through AppSettings, the app's banner handler, as the dashboard and the pages bind it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class SponsorBannerTest {

    /**
     * Base URL put in place of the feed's {server} placeholder; the link assertions below are
     * built from it as well, so both change together.
     */
    private static final String SERVER = "http://localhost:8765/";

    /**
     * An empty subclass, so Robolectric can build a concrete drawer activity to act as the banner
     * manager's host.
     */
    public static class Host extends BaseDrawerActivity {
    }

    private Host host;
    private AppSettings settings;

    @BeforeClass
    public static void keyStore() {
        // Installed once for the class, before any test builds MesseApp's activities.
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void importFeedAndOpenHost() throws Exception {
        // The feed as the server answers it, and the graphics where the file download puts them.
        Path feed = Files.createTempFile("sponsors", ".xml");
        // Every {server} occurrence is replaced, so the links the parser stores begin with SERVER,
        // which the b3 link checks compare against.
        Files.writeString(feed, Files.readString(Paths.get("stubs/server/data/feeds/sponsors.xml")).replace("{server}", SERVER));
        for (String image : new String[] {"banner.png", "banner2.png", "splash.png"}) {
            // Each image is copied into imageBasePath, overwriting copies left from earlier runs,
            // so the image paths the items report point to existing files.
            Files.copy(Paths.get("stubs/server/data/files/sponsors", image), Paths.get(AppUtils.imageBasePath(), image), StandardCopyOption.REPLACE_EXISTING);
        }
        Realm realm = AppHolder.component.getRealmInstance();
        realm.beginTransaction();
        // The import runs inside one transaction that is committed before the Realm is closed; a
        // false result from the parser fails every test already in setup.
        assertTrue(SponsorParser.importFromFile(feed.toString(), realm));
        realm.commitTransaction();
        realm.close();

        // setup() takes the activity through create, start and resume, so it can host views and
        // start intents.
        host = Robolectric.buildActivity(Host.class).setup().get();
        settings = AppHolder.component.getAppSettings();
    }

    @After
    public void closeHost() {
        host.finish();
    }

    @Test
    public void feedPlacesAndBindingsBecomeTheBannersOfEachPlace() throws Exception {
        // An interval place whose name equals its kind; its switch interval is read with 0 as the
        // default, so a missing property fails the check against 5.
        BannerConfig rolling = settings.createIntervalBanner("SponsorDashboardBanner", "SponsorDashboardBanner");
        assertEquals(5, rolling.getLongProperty(BannerConfig.BannerProperty.SWITCH_INTERVAL, 0));

        List<String> ids = new ArrayList<>();
        // Collects the id of each banner for the place and checks b3's target type, link and image
        // path as the parser and the image base path produce them.
        for (BannerItem item : settings.loadSponsors(rolling)) {
            ids.add(item.getBannerId());
            if (item.getBannerId().equals("b3")) {
                assertEquals("url", item.getTarget());
                assertEquals(SERVER + "files/navigation/info.html", item.getLink());
                assertEquals(AppUtils.imageBasePath() + "banner2.png", item.getImagePath());
            }
        }
        // Sorted by natural order (a null comparator), since only the set b2, b3 is asserted and
        // not the order loadSponsors returns.
        ids.sort(null);
        assertEquals(Arrays.asList("b2", "b3"), ids);

        // A non-interval place built directly, with a dashboard-prefixed name and the
        // SponsorTabBar kind; exactly one banner, whose link is e1, is expected.
        List<BannerItem> tabBar = settings.loadSponsors(new BannerConfig("dashboard_SponsorTabBar", "SponsorTabBar", false));
        assertEquals(1, tabBar.size());
        assertEquals("e1", tabBar.get(0).getLink());
    }

    @Test
    public void aSponsorBoundByPatternJoinsEachMatchingPagePlaceOfItsKind() throws Exception {
        // A page place with a navigation prefix; the single sponsor bound by pattern, b5, must
        // show up here.
        BannerConfig tabBar = settings.createIntervalBanner("navi_home_SponsorTabBar", "SponsorTabBar");
        List<BannerItem> bound = settings.loadSponsors(tabBar);
        assertEquals(1, bound.size());
        assertEquals("b5", bound.get(0).getBannerId());

        // Same page, other kind: the pattern-bound sponsor must not appear, so the list is empty.
        BannerConfig otherKind = settings.createIntervalBanner("navi_home_SponsorBanner", "SponsorBanner");
        assertTrue(settings.loadSponsors(otherKind).isEmpty());
    }

    @Test
    public void aGalleryPlaceShowsAllItsBannersAndATapOpensTheTarget() {
        SponsorGalleryView gallery = new SponsorGalleryView(host);
        BannerConfig place = new BannerConfig("SponsorDashboardBanner", "SponsorDashboardBanner", false);
        // The settings are the banner handler, and the gallery is bound to the place before the
        // banners start.
        BannerManager manager = BannerManager.newBuilder().setActivity(host).setBannerHandler(settings).build();
        manager.bind(gallery, place);

        manager.startBanners();
        // Starting fills the gallery with one child per banner of the place, here two, and the
        // first child already has an image loaded.
        assertEquals(2, gallery.getChildCount());
        assertNotNull(((ImageView) gallery.getChildAt(0)).getDrawable());

        // A tap on the url banner opens its page in the browser.
        int url = place.getItems().get(0).getBannerId().equals("b3") ? 0 : 1;
        // The child index for b3 is taken from the place's item order, which the test does not
        // fix; clicking it must start a VIEW intent carrying b3's link as its data.
        gallery.getChildAt(url).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(SERVER + "files/navigation/info.html", String.valueOf(opened.getData()));
        manager.release();
    }

    @Test
    public void theStartSplashShowsTheFeedsSplashBannerForItsDisplayTime() {
        // A splash place for the feed's SponsorSplashscreen sponsor.
        BannerConfig splash = settings.createSplashscreenBanner("SponsorSplashscreen");
        BannerManager manager = BannerManager.newBuilder().setActivity(host).setBannerHandler(settings).build();
        // enablePlace registers the place without a view; starting the banners then makes the host
        // start a SplashActivity.
        manager.enablePlace(splash);

        manager.startBanners();
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), shown.getComponent().getClassName());
        // The display time arrives as a long extra of 4000, which matches the four seconds the
        // looper is advanced below.
        assertEquals(4000, shown.getLongExtra("SplashBannerDuration", 0));
        assertEquals(AppUtils.imageBasePath() + "splash.png", shown.getStringExtra("SplashBannerImagePath"));

        // The splash is built from the very intent the host started, so it reads the same duration
        // and image path extras.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, shown).setup();
        SplashActivity activity = controller.get();
        assertNotNull(((ImageView) activity.findViewById(de.elmenex.module.android.bannerengine.ViewIds.splashscreen)).getDrawable());
        // Advances the main looper clock by the four-second display time, after which the splash
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
        // The controller is destroyed and the manager released before the test ends.
        controller.destroy();
        manager.release();
    }
}
