/*
 * Exercises BannerManager with a RecordingHandler that serves fixed BannerItems and records which
 * were shown and clicked. The splash test checks that a splash place starts SplashActivity with
 * its display time in milliseconds, that a tap reports a click while the timeout only finishes the
 * screen, and that an immediate second start is suppressed. The rotating test lets a place with a
 * one-second switch interval cycle its banners on a timer, then binds a non-rotating place to the
 * same manager. The last test checks that two places on one manager each step through their own
 * list on successive refreshes.
 */
package de.elmenex.module.android.bannerengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import de.elmenex.module.android.bannerengine.handler.BannerHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {

    /**
     * Banner images load from a local PNG through a file URL.
     */
    private static final String IMAGE = "file://" + new File("stubs/server/data/files/sponsors/banner.png").getAbsolutePath();

    @Test
    public void aTappedSplashBannerOpensItsTargetWhileTheTimerOnlyClosesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerItem splash = banner("b4", "organization", "e2");
        RecordingHandler handler = new RecordingHandler(splash);
        BannerManager manager = BannerManager.newBuilder().setActivity(host).setBannerHandler(handler).build();
        // The third argument false marks a place as not rotating, as the tab bar place below uses
        // it. DISPLAY_TIME is given in seconds, and the started intent carries 4 as 4000 ms.
        BannerConfig place = new BannerConfig("SponsorSplashscreen", "SponsorSplashscreen", false)
                .setLongProperty(BannerConfig.BannerProperty.DISPLAY_TIME, 4);
        manager.enablePlace(place);

        // For a splash place, startBanners starts SplashActivity from the host and reports the
        // banner as shown.
        manager.startBanners();
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(4000, shown.getLongExtra("SplashBannerDuration", 0));
        assertEquals(Collections.singletonList(splash), handler.shown);

        // The started intent is not launched automatically, so the splash screen is built from it
        // by hand.
        ActivityController<SplashActivity> tapped = Robolectric.buildActivity(SplashActivity.class, shown).setup();
        tapped.get().findViewById(ViewIds.splashscreen).performClick();
        assertTrue(tapped.get().isFinishing());
        tapped.destroy();
        // Only the tap adds to clicked, and the size check after the timeout confirms that the
        // timer adds nothing.
        assertEquals(Collections.singletonList(splash), handler.clicked);

        // The delay since the last splash has not passed, so no second splash starts.
        manager.startBanners();
        assertNull(shadowOf(host).getNextStartedActivity());

        ActivityController<SplashActivity> timed = Robolectric.buildActivity(SplashActivity.class, shown).setup();
        // Advancing the main looper clock by the 4-second display time makes this untouched splash
        // finish through its timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(timed.get().isFinishing());
        timed.destroy();
        assertEquals(1, handler.clicked.size());
        manager.release();
    }

    @Test
    public void aRotatingPlaceCyclesItsBannersAndAClickGoesToTheOneShownUnlessItHasNoLink() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerItem first = banner("b2", "organization", "e1");
        BannerItem second = banner("b3", "url", "http://localhost/info.html");
        BannerItem unclickable = banner("b5", null, "none");
        RecordingHandler handler = new RecordingHandler(first, second, unclickable);
        ImageView rolling = new ImageView(host);
        // The two-argument constructor gives a rotating place, and a SWITCH_INTERVAL of 1 second
        // should bring the second banner well within the 10-second deadline below.
        BannerConfig place = new BannerConfig("SponsorDashboardBanner", "SponsorDashboardBanner")
                .setLongProperty(BannerConfig.BannerProperty.SWITCH_INTERVAL, 1);
        BannerManager manager = BannerManager.builderFor(rolling).forPlace(place)
                .setActivity(host).setBannerHandler(handler).build();

        manager.startBanners();
        long end = System.currentTimeMillis() + 10000;
        // Rotation is driven by a timer on another thread, so the loop polls the synchronized
        // shown list. stopTimer then holds the second banner in the view.
        while (handler.shown.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        manager.stopTimer();
        assertEquals(Arrays.asList(first, second), handler.shown);
        // The click goes to the banner currently in the view, which is the second one.
        rolling.performClick();
        assertEquals(Collections.singletonList(second), handler.clicked);

        // A place that is not rotating shows one banner at a time and handles the clicks itself.
        ImageView tabBar = new ImageView(host);
        manager.bind(tabBar, new BannerConfig("dashboard_SponsorTabBar", "SponsorTabBar", false));
        // showBannerAt puts the item at index 2, the unclickable one, into the bound view and
        // reports it as shown.
        manager.showBannerAt(tabBar, 2);
        assertNotNull(tabBar.getDrawable());
        assertEquals(unclickable, handler.shown.get(2));
        // That banner has no target and the link none, so its click is not passed on and clicked
        // stays at one.
        tabBar.performClick();
        assertEquals(1, handler.clicked.size());
        manager.release();
    }

    @Test
    public void twoPlacesShownOnEachRefreshEachCycleThroughAllTheirBanners() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingHandler handler = new RecordingHandler(banner("a1", null, "none"), banner("a2", null, "none"),
                banner("b1", null, "none"), banner("b2", null, "none"), banner("b3", null, "none")) {
            @Override
            public List<BannerItem> loadSponsors(BannerConfig bannerPlace) {
                // The dashboard place gets a1 and a2, and every other place gets b1 to b3. Each
                // subList is copied into a list of its own, just as the base loadSponsors copies
                // items.
                return new ArrayList<>("dashboard_SponsorTabBar".equals(bannerPlace.getName()) ? items.subList(0, 2) : items.subList(2, 5));
            }
        };
        BannerManager manager = BannerManager.builderFor(new ImageView(host))
                .forPlace(new BannerConfig("dashboard_SponsorTabBar", "SponsorTabBar", false))
                .setActivity(host).setBannerHandler(handler).build();
        manager.bind(new ImageView(host), new BannerConfig("news_SponsorTabBar", "SponsorTabBar", false));

        for (int refresh = 0; refresh < 3; refresh++) {
            manager.startBanners();
        }
        // retainAll keeps only the second place's banners in the order they were shown. Three
        // refreshes must have shown b1, b2 and b3 exactly in that order.
        List<BannerItem> second = new ArrayList<>(handler.shown);
        second.retainAll(handler.items.subList(2, 5));
        assertEquals(handler.items.subList(2, 5), second);
        manager.release();
    }

    /**
     * A null target with the link none makes the unclickable case used above.
     */
    private static BannerItem banner(String id, String target, String link) {
        BannerItem item = new BannerItem(id, IMAGE, null);
        item.setTarget(target);
        item.setLink(link);
        return item;
    }

    /**
     * shown is synchronized because the rotating place reports from its timer thread while the
     * test thread reads the list. clicked is only appended through clicks performed in the test.
     */
    private static class RecordingHandler implements BannerHandler {
        final List<BannerItem> items;
        final List<BannerItem> shown = Collections.synchronizedList(new ArrayList<>());
        final List<BannerItem> clicked = new ArrayList<>();

        RecordingHandler(BannerItem... items) {
            // Arrays.asList keeps the given order, which is the order loadSponsors hands out and
            // the subList indexes in the override rely on.
            this.items = Arrays.asList(items);
        }

        @Override
        public List<BannerItem> loadSponsors(BannerConfig bannerPlace) {
            // A fresh copy is returned on every call, so changes the manager makes to a returned
            // list leave items intact.
            return new ArrayList<>(items);
        }

        @Override
        public void onSponsorShown(BannerItem banner) {
            shown.add(banner);
        }

        @Override
        public void onSponsorClick(BannerItem banner) {
            clicked.add(banner);
        }
    }
}
