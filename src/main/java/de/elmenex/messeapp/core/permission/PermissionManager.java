/*
 * Requests runtime permissions through the current activity and passes the outcome to registered
 * listeners. Below Android M every permission counts as granted, and with no activity available
 * checks and requests count as denied. In those two cases requestPermissions calls dispatchResults
 * itself. Otherwise it only starts the platform request, and listeners hear nothing until the
 * activity's result is handed to dispatchResults.
 */
package de.elmenex.messeapp.core.permission;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public class PermissionManager {

    private Provider<BaseDrawerActivity> activityProvider;
    private Set<PermissionListener> listeners = new HashSet<>();
    /**
     * The same code, 1, is used for every request.
     */
    private int requestCode = 1;

    @Inject
    PermissionManager(Provider<BaseDrawerActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    /**
     * Below M this returns granted without asking the platform. With no current activity it
     * returns denied.
     */
    private int checkSelfPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return PackageManager.PERMISSION_GRANTED;
        }

        BaseDrawerActivity activity = activityProvider.get();
        if (activity == null) {
            return PackageManager.PERMISSION_DENIED;
        }

        return activity.checkSelfPermission(permission);
    }

    /**
     * Fills one result per permission, all granted or all denied, and passes them through the same
     * path as platform results.
     */
    private void dispatchAllResults(String[] permissions, boolean allGranted) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allGranted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }

        dispatchResults(permissions, results);
    }

    public void addListener(PermissionListener listener) {
        listeners.add(listener);
    }

    public boolean isGranted(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Dispatches the result to all registered listeners
     *
     * Results will be dispatched to a copy of the listeners set so that listeners can remove
     * themselves from in the listener without going into an {@link java.util.ConcurrentModificationException ConcurrentModificationException}.
     *
     * @param permissions   permissions that have been requested
     * @param grantResults  the results for the permissions, grouped by position
     */
    public void dispatchResults(@NonNull String[] permissions, @NonNull int[] grantResults) {
        Set<String> granted = new HashSet<>();
        Set<String> denied = new HashSet<>();

        // permissions[i] is paired with grantResults[i]. For example, {CAMERA, LOCATION} with
        // {GRANTED, DENIED} puts CAMERA in granted and LOCATION in denied.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
            else {
                denied.add(permissions[i]);
            }
        }

        for (PermissionListener l : new HashSet<>(listeners)) {
            // Both sets are empty only when no permissions were passed. Each listener then gets
            // onEmptyResult instead of two empty sets.
            if (granted.isEmpty() && denied.isEmpty()) {
                l.onEmptyResult();
            }
            else {
                l.onPermissionsResult(granted, denied);
            }
        }
    }

    public void removeListener(PermissionListener listener) {
        listeners.remove(listener);
    }

    public void requestPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchAllResults(permissions, true);
        }
        else {
            BaseDrawerActivity activity = activityProvider.get();
            if (activity == null) {
                dispatchAllResults(permissions, false);
            }
            else {
                // The outcome arrives later through the activity, not through this call.
                activity.requestPermissions(permissions, requestCode);
            }
        }
    }
}
