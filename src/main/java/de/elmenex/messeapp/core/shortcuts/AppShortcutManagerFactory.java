/*
 * Dagger factory for AppShortcutManager: create returns the one lazily created factory instance,
 * while get and newManager build a new manager on each call.
 */
package de.elmenex.messeapp.core.shortcuts;

import dagger.internal.Factory;

public final class AppShortcutManagerFactory implements Factory<AppShortcutManager> {
    public static AppShortcutManagerFactory create() {
        return AppShortcutManagerFactory.SingletonHolder.INSTANCE;
    }

    public static AppShortcutManager newManager() {
        return new AppShortcutManager();
    }

    @Override
    public AppShortcutManager get() {
        return newManager();
    }

    private static final class SingletonHolder {
        private static final AppShortcutManagerFactory INSTANCE = new AppShortcutManagerFactory();
    }
}
