package de.elmenex.messeapp.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.CoreMainActivity_;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.stub.keystore.AndroidKeyStoreStandIn;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 46: a scanned "actionType=X&actionParam=Y" code is handled by the app's ActionHandler and
 * opens the exhibitor it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class QrCodeScannerTest {

    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void scannedActionCodeOpensTheExhibitor() {
        try (Realm realm = AppHolder.component.getRealmInstance()) {
            realm.executeTransaction(r -> {
                ExhibitorRecord exhibitor = new ExhibitorRecord();
                exhibitor.setId("e1");
                exhibitor.setName("Acme");
                r.copyToRealm(exhibitor);
            });
        }
        HomeAsUpActivity_ activity = Robolectric.buildActivity(HomeAsUpActivity_.class).setup().get();
        QrCodeScannerFragment scanner = new QrCodeScannerFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(activity.getContentViewId(), scanner).commitNow();

        scanner.handleResult(new Result("actionType=organization&actionParam=e1", null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();

        // The exhibitor page opens in the main activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoreMainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("PageItem.targetPageId"));
    }
}
