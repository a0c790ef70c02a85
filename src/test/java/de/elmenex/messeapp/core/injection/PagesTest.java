package de.elmenex.messeapp.core.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import androidx.work.impl.WorkManagerImpl;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import de.elmenex.messeapp.app.LaunchActivity;
import de.elmenex.messeapp.app.MainActivity;
import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.ExternalIntentActivity;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootItemText;
import de.elmenex.messeapp.core.activities.TopicConfigActivity2;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemType;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.update.navigation.FlexNaviParser;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.DataUpdateService;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;
import de.elmenex.stub.server.StandInServer;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Jobs 8-12 on the bundled sample navigation: the drawer, a page for every navigation item, action
 * links, launcher shortcuts and the topic switcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
// ActionHandler is a process-wide object holding the page manager of the first application that
// reaches it (the update's parsers do); the action link test runs first, by name.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PagesTest {

    private StandInServer server;
    private Realm realm;
    private MainActivity host;
    private PageManager pages;

    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void loadNavigation() throws Exception {
        // Room for the update's downloads (the update data item runs it).
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        // The app's URLs name the default port; another test run may hold it for a while.
        for (int i = 0; server == null; i++) {
            try {
                server = StandInServer.start(StandInServer.DEFAULT_PORT, Paths.get("stubs/server/data"));
            } catch (BindException busy) {
                if (i == 60) throw busy;
                Thread.sleep(1000);
            }
        }
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        realm = AppHolder.getComponent().realm();
        assertTrue(new FlexNaviParser(realm).loadNavigation(true, false));
        // The files the update would download beside the navigation.
        for (File file : new File("stubs/server/data/files/navigation").listFiles()) {
            Files.copy(file.toPath(), new File(AppUtils.getAssetRoot() + file.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // The exhibitor the "acme" detail item links to.
        realm.executeTransaction(r -> {
            ExhibitorRecord acme = new ExhibitorRecord();
            acme.setId("e1");
            acme.setName("Acme GmbH");
            r.copyToRealmOrUpdate(acme);
        });
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        pages = AppHolder.getComponent().getPageManager();
        pages.registerPageItems();
        idle();
    }

    @After
    public void release() throws Exception {
        // MesseApp initialises WorkManager on each start; the test process starts it once a test.
        WorkManagerImpl.setDelegate(null);
        if (server != null) server.stop();
        // The pages stay registered on the process-wide event bus; those of an earlier test would
        // answer this test's update events, each rebuilding the pages again.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void theDrawerListsTheConfiguredItemsAndOpensThem() {
        List<String> tags = new ArrayList<>();
        for (IDrawerItem item : AppHolder.getComponent().getCacheStore().get()) {
            if (item.getTag() != null) tags.add((String) item.getTag());
        }
        assertEquals("home", tags.get(0));
        assertEquals(List.of("main", "favorites", "info", "routing"), tags.subList(1, 5));
        assertTrue(tags.contains("update"));

        Fragment before = shownFragment();
        IDrawerItem info = AppHolder.getComponent().getCacheStore().get().get(3);
        AppHolder.getComponent().getCacheStore().onItemClick(null, 3, info);
        idle();
        assertTrue(opened(before));
    }

    @Test
    public void everyNavigationItemTypeOpensItsPage() {
        Set<FlexNaviItemType> types = EnumSet.noneOf(FlexNaviItemType.class);
        StringBuilder failures = new StringBuilder();
        for (FlexNaviItem item : realm.where(FlexNaviItem.class).findAll()) {
            types.add(item.getItemType());
            PageItem page = pages.findPageItem(item.getId());
            String name = item.getId() + " (" + item.getItemType() + "): ";
            String failure;
            try {
                failure = page == null ? "no page" : open(page);
            } catch (RuntimeException e) {
                failure = e.toString();
            }
            if (failure != null) failures.append(name).append(failure).append('\n');
        }
        assertEquals(EnumSet.allOf(FlexNaviItemType.class), types);
        assertTrue(failures.toString(), failures.length() == 0);
    }

    @Test
    public void actionLinksOpenPagesMailsAndCalls() {
        ActionHandler links = ActionHandler.INSTANCE;
        Fragment before = shownFragment();
        assertEquals(ActionHandler.ActionStatus.HANDLED_SUCCESS,
                links.reactOnActionKind("test", "pagelink", "info").getStatus());
        idle();
        assertTrue(opened(before));

        links.reactOnActionKind("test", "sendMail", "info@example.org?subject=Hello");
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@example.org", mail.getData().getSchemeSpecificPart());
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The subject is the subject parameter alone, wherever it stands in the query.
        links.reactOnActionKind("test", "sendMail", "info@example.org?cc=a@example.org&subject=Hello%20there&body=Hi");
        mail = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hello there", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        links.reactOnActionKind("test", "url", "https://example.org/");
        assertEquals("https://example.org/", shadowOf(host).getNextStartedActivity().getDataString());

        assertEquals(ActionHandler.ActionStatus.NOT_HANDLED,
                links.reactOnActionKind("test", "pagelink", "nosuchpage").getStatus());
    }

    @Test
    public void shortcutsArePageLinksThatOpenTheirPages() {
        AppHolder.getComponent().getAppShortcutManager().publish();
        List<ShortcutInfo> shortcuts = host.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(2, shortcuts.size());
        Intent intent = shortcuts.get(1).getIntent();
        assertEquals("pagelink", intent.getStringExtra("Extra.ActionType"));
        assertEquals("hallplan", intent.getStringExtra("Extra.ActionParam"));
        assertEquals(ExternalIntentActivity.class.getName(), intent.getComponent().getClassName());
        // The shortcut hands its action to the launch activity, which forwards it to the page.
        ExternalIntentActivity entry = Robolectric.buildActivity(ExternalIntentActivity.class, intent).setup().get();
        Intent launch = shadowOf(entry).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("hallplan", launch.getStringExtra("Extra.ActionParam"));
        assertNotNull(pages.findPageItem("hallplan"));
        // A shortcut config whose start date is cleared has none, so it is always active.
        RootElementConfig config = new RootElementConfig();
        config.setFromUtcDateTime(new java.util.Date(0));
        config.setFromUtcDateTime(null);
        assertNull(config.getFromUtcDateTime());
    }

    @Test
    public void theFairsMenuListsTheFairsAndAFairsDetailSwitchesToItAndPublishesItsShortcuts() throws Exception {
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        // This fair's shortcuts, told apart from the other fair's by their labels; one is pinned.
        realm.executeTransaction(r -> {
            for (RootItemText item : AppHolder.getComponent().getRootItemProvider()
                    .getRootItems(RootElementConfig.Type.APP_SHORTCUTS).get(0).getItems()) {
                item.setCode("2030 " + item.getCode());
            }
        });
        AppHolder.getComponent().getAppShortcutManager().publish();
        Intent pinned = host.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(1).getIntent();

        // Menu, Fairs: the lists of current, coming and past fairs load the topic switcher's data.
        pages.findPageItem("main").displayPage();
        Activity screen = follow(host);
        // The menu covers the dashboard, which stops.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(host);
        screen = follow(screen, "fairs");
        Activity list = follow(screen, "fairs_today");
        assertEquals(List.of("Demo Fair Online"), fairs(list));
        // A fair of another app: its detail opens the store.
        Activity detail = openFair(list, "Demo Fair Online");
        detail.findViewById(ViewIds.topic_config_button).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=org.example.demofair.online",
                shadowOf(detail).getNextStartedActivity().getDataString());
        // Back from the detail to the list, and from the list to the menu.
        AppHolder.getComponent().getModule().setContext(screen);
        screen.onBackPressed();
        assertEquals(List.of("Demo Fair 2030"), fairs(follow(screen, "fairs_future")));
        screen.onBackPressed();
        list = follow(screen, "fairs_past");
        assertEquals(List.of("Demo Fair 2024"), fairs(list));

        // A fair of this app never loaded on the device: its detail switches to it, and the app
        // restarts on it and has its data updated.
        detail = openFair(list, "Demo Fair 2024");
        detail.findViewById(ViewIds.topic_config_button).performClick();
        assertEquals("2024_demo", topics.getTopic().getTopicId());
        Intent restart = shadowOf(detail).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        // The dashboard the detail started before goes with the task the restart clears.
        shadowOf(detail).getNextStartedActivity();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, restart).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DataUpdateService.class, update).create().startCommand(0, 1);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            next = shadowOf(launch).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        // The launcher goes on to the fair's dashboard, on its own navigation.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(topics.getTopic().isLoaded() && !topics.getTopic().isEmergencySupply());
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(findText(dashboard.getWindow().getDecorView(), "Exhibitors"));
        // and published its shortcuts once its data was there.
        List<ShortcutInfo> shortcuts = host.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(2, shortcuts.size());
        assertEquals("2024_demo", shortcuts.get(0).getIntent().getStringExtra("Extra.TopicId"));
        assertEquals("Exhibitors", shortcuts.get(0).getShortLabel());
        // A cold start stays on the fair.
        assertEquals("2024_demo", new TopicManager().getOrSelectTopic().getTopicId());

        // The first fair's pinned shortcut switches back to it, opens its page and publishes its
        // shortcuts.
        Intent entry = shadowOf(Robolectric.buildActivity(ExternalIntentActivity.class, pinned).setup().get()).getNextStartedActivity();
        launch = Robolectric.buildActivity(LaunchActivity.class, entry).setup().get();
        idle();
        assertEquals("2030_demo", topics.getTopic().getTopicId());
        assertEquals("hallplan", shadowOf(launch).getNextStartedActivity().getStringExtra("Extra.ActionParam"));
        shortcuts = host.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals("2030 Hall plan", shortcuts.get(1).getShortLabel());
        assertEquals("hallplan", shortcuts.get(1).getIntent().getStringExtra("Extra.ActionParam"));
        assertEquals("2030_demo", shortcuts.get(1).getIntent().getStringExtra("Extra.TopicId"));
    }

    @Test
    public void theProgrammeOpensUnderALocaleWithQuotedWordsBeforeTheYear() {
        Locale before = Locale.getDefault();
        // Spanish long dates read "d 'de' MMMM 'de' y"; the programme's rows show them without the year.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            assertNull(open(pages.findPageItem("eventdates")));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void twitterPagesOpenTheAccount() {
        pages.sessionPageItemBuilderProvider.get().withHashOrAccount("@messe").build().displayPage();
        idle();
        assertEquals("http://twitter.com/intent/user?screen_name=messe", shadowOf(host).getNextStartedActivity().getDataString());
    }

    /** Taps a fair in the list the given activity shows and returns the detail it opens. */
    private Activity openFair(Activity list, String title) {
        View row = findText(list.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView grid = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Activity detail = follow(list);
        assertTrue(detail instanceof TopicConfigActivity2);
        return detail;
    }

    /** Taps an entry of the menu the given activity shows and returns the screen it opens. */
    private Activity follow(Activity menu, String id) {
        idle();
        menu.getWindow().getDecorView().findViewWithTag(id).performClick();
        return follow(menu);
    }

    /** The screen an action in the given activity leads to: the activity it started, or itself. */
    private Activity follow(Activity from) {
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) return from;
        try {
            Activity next = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup().get();
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The titles a fair list shows once the topic switcher's data has arrived. */
    private static List<String> fairs(Activity list) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 200 && titles.isEmpty(); i++) {
            idle();
            Thread.sleep(20);
            collect(list.getWindow().getDecorView(), titles);
        }
        return titles;
    }

    private static void collect(View view, List<String> titles) {
        if (view.getId() == ViewIds.list_title) titles.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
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

    /**
     * Shows the page and returns null when it appears: in the host, in the page host activity it
     * starts, or as an intent handed to another activity or app.
     */
    private String open(PageItem page) {
        Fragment before = shownFragment();
        page.displayPage();
        idle();
        Fragment shown = shownFragment();
        if (shown != null && shown != before) return null;
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started == null) return "nothing shown";
        if (started.getStringExtra("PageItem.targetPageId") == null) return null;
        try {
            Class<? extends Activity> target = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            BaseDrawerActivity next = (BaseDrawerActivity) Robolectric.buildActivity(target, started).setup().get();
            idle();
            // A page behind a login shows the activation page instead.
            return next.getSupportFragmentManager().findFragmentById(next.getContentViewId()) == null
                    && shadowOf(next).getNextStartedActivity() == null ? "not shown in " + target.getSimpleName() : null;
        } catch (ClassNotFoundException e) {
            return e.toString();
        } finally {
            AppHolder.getComponent().getModule().setContext(host);
        }
    }

    private Fragment shownFragment() {
        return host.getSupportFragmentManager().findFragmentById(host.getContentViewId());
    }

    private boolean opened(Fragment before) {
        Fragment shown = shownFragment();
        return shadowOf(host).getNextStartedActivity() != null || (shown != null && shown != before);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
