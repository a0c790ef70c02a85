/*
 * Receives permission outcomes, either as an empty result or as granted and denied sets.
 */
package de.elmenex.messeapp.core.permission;

import androidx.annotation.NonNull;

import java.util.Set;

public interface PermissionListener {

    void onEmptyResult();
    void onPermissionsResult(@NonNull Set<String> granted, @NonNull Set<String> denied);
}
