/*
 * Dagger factory for PermissionManager. get creates a new manager on each call from the stored
 * activity provider, and newInstance does the same for any provider passed in, so nothing is
 * cached here.
 */
package de.elmenex.messeapp.core.permission;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;

import javax.inject.Provider;

public final class PermissionManagerFactory implements dagger.internal.Factory<PermissionManager> {
    private final Provider<BaseDrawerActivity> activityProvider;

    public PermissionManagerFactory(Provider<BaseDrawerActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public PermissionManager get() {
        return newInstance(activityProvider);
    }

    public static PermissionManagerFactory create(Provider<BaseDrawerActivity> activityProvider) {
        return new PermissionManagerFactory(activityProvider);
    }

    public static PermissionManager newInstance(Provider<BaseDrawerActivity> activityProvider) {
        return new PermissionManager(activityProvider);
    }
}
