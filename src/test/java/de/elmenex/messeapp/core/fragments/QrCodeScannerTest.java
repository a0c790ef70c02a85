/*
 * Hosts a `QrCodeScannerFragment` in a fresh `HomeAsUpActivity_` for each case. The first test
 * answers the camera permission request with a denial and checks the permission view. The second
 * feeds decoded codes straight into `handleResult`, so no camera is involved. It then inspects the
 * started activity for an action code, and the progress and closing dialogs for a favourites link.
 */
package de.elmenex.messeapp.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.CoreMainActivity_;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.match.BackendTestBase;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 46: the scanner asks for the camera and shows its permission view when it is denied;
 * scanned codes are handled as the scanner sets out: an "actionType=X&actionParam=Y" text by the
 * app's ActionHandler, a URL with a favoritesUrl and topic by the favorites import.
 */
public class QrCodeScannerTest extends BackendTestBase {

    @Test
    public void aDeniedCameraShowsThePermissionView() {
        HomeAsUpActivity_ activity = Robolectric.buildActivity(HomeAsUpActivity_.class).setup().get();
        QrCodeScannerFragment scanner = new QrCodeScannerFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(activity.getContentViewId(), scanner).commitNow();

        // The user denies the camera in the system's dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The camera is the first permission the fragment asks for once it is attached.
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The result goes to the activity, as the system would deliver it; the fragment receives
        // it from there.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(View.VISIBLE, scanner.getView().findViewById(ViewIds.permissionView).getVisibility());
    }

    @Test
    public void scannedCodesReachTheirHandlers() {
        try (Realm realm = AppHolder.component.getRealmInstance()) {
            realm.executeTransaction(r -> {
                ExhibitorRecord exhibitor = new ExhibitorRecord();
                exhibitor.setId("e1");
                exhibitor.setName("Acme");
                // The organization action below looks up `e1`, so the exhibitor must exist
                // beforehand.
                r.copyToRealm(exhibitor);
            });
        }
        // An "actionType=…&actionParam=…" text carries the action kind and its parameter.
        HomeAsUpActivity_ activity = scan("actionType=organization&actionParam=e1");

        // The exhibitor page opens in the main activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoreMainActivity_.class.getName(), next.getComponent().getClassName());
        // The started intent names the page to open through this extra.
        assertTrue(next.hasExtra("PageItem.targetPageId"));

        // A favorites link starts the import (FavoritesTest follows the import itself).
        scan("http://localhost:8765/?favoritesUrl=http://localhost:8765/files/favorites.json&topic=2030_demo");
        // A progress dialog shows while the import runs.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog));
        // Polls without sleeping for up to 15 s, idling the main looper, until an alert dialog is
        // the latest one; that dialog ends the import.
        for (long end = System.currentTimeMillis() + 15000; !(ShadowDialog.getLatestDialog() instanceof AlertDialog) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the import did not end", ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /**
     * Builds a new activity for each code, so `getNextStartedActivity` only sees what that scan
     * started.
     */
    private static HomeAsUpActivity_ scan(String text) {
        HomeAsUpActivity_ activity = Robolectric.buildActivity(HomeAsUpActivity_.class).setup().get();
        QrCodeScannerFragment scanner = new QrCodeScannerFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(activity.getContentViewId(), scanner).commitNow();

        // The raw bytes and result points are null; only the text and the QR format matter to the
        // handler.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
