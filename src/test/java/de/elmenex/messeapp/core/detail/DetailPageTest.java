package de.elmenex.messeapp.core.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Jobs 27 and 34: an exhibitor's detail page shows its data, and its share menu sends its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class DetailPageTest {

    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void theExhibitorPageShowsItsDataAndSharesIt() throws Exception {
        TopicManager topics = AppHolder.getComponent().getTopicManager();
        topics.setTopic(topics.findTopic("2030_demo", false), false);
        Realm realm = AppHolder.getComponent().realm();
        realm.executeTransaction(r -> {
            ExhibitorRecord acme = new ExhibitorRecord();
            acme.setId("e1");
            acme.setName("Acme GmbH");
            acme.setCity("Musterstadt");
            acme.setWebsite("https://acme.example.org/");
            // As the exhibitor parser leaves them: lists present, maybe empty.
            for (java.lang.reflect.Field list : ExhibitorRecord.class.getFields()) {
                if (list.getType() == RealmList.class) {
                    try {
                        list.set(acme, new RealmList<>());
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            r.copyToRealmOrUpdate(acme);
        });
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        ExhibitorDetailFragment page = AppHolder.getComponent().getPageManager()
                .createExhibitorDetailsPageItem().setExhibitorId("e1").build();
        page.displayPage();
        idle();
        // Detail pages show in the page host activity that the page starts.
        BaseDrawerActivity shower = host;
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started != null) {
            shower = (BaseDrawerActivity) Robolectric.buildActivity(Class.forName(
                    started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            idle();
        }
        Fragment shown = shower.getSupportFragmentManager().findFragmentById(shower.getContentViewId());
        assertNotNull("not shown", shown);
        List<String> texts = new ArrayList<>();
        collectTexts(shown.getView(), texts);
        // The contact section with the exhibitor's address, below the stands section.
        assertTrue(texts.toString(), texts.containsAll(List.of("Stands", "Contact", "Musterstadt")));

        page.onOptionsItemSelected2(new RoboMenuItem(ViewIds.menu_item_share));
        idle();
        Intent chooser = shadowOf(shower).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Acme GmbH") && text.contains("https://acme.example.org/"));
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("Acme GmbH"));
    }

    private static void collectTexts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
