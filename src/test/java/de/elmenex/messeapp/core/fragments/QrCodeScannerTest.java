package de.elmenex.messeapp.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.CoreMainActivity_;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.match.BackendTestBase;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 46: scanned codes are handled as the scanner sets out: an "actionType=X&actionParam=Y" text
 * by the app's ActionHandler, a URL with a favoritesUrl and topic by the favorites import.
 */
public class QrCodeScannerTest extends BackendTestBase {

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
        HomeAsUpActivity_ activity = scan("actionType=organization&actionParam=e1");

        // The exhibitor page opens in the main activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoreMainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("PageItem.targetPageId"));
    }

    @Test
    public void scannedFavoritesLinkImportsItsFavorites() {
        scan("http://localhost:8765/?favoritesUrl=http://localhost:8765/files/favorites.json&topic=2030_demo");

        List<String> exhibitors = List.of();
        for (long end = System.currentTimeMillis() + 15000; !exhibitors.contains("e1") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Realm user = AppHolder.component.getUserRealmInstance()) {
                exhibitors = UserContentUtils.getFavoriteIdList(user, UserContentType.EXHIBITOR);
            }
        }
        assertEquals(List.of("e1"), exhibitors);
    }

    private static HomeAsUpActivity_ scan(String text) {
        HomeAsUpActivity_ activity = Robolectric.buildActivity(HomeAsUpActivity_.class).setup().get();
        QrCodeScannerFragment scanner = new QrCodeScannerFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(activity.getContentViewId(), scanner).commitNow();

        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
