/*
 * Static setters that assign the two Realm instances and the update manager to a
 * DataUpdateService's public injected fields, one field per method, with no checks on the
 * arguments.
 */
package de.elmenex.messeapp.core.update;

import de.elmenex.messeapp.core.update.flow.UpdateManager;

import io.realm.Realm;

public final class DataUpdateServiceInjector {
    public static void injectDataRealm(DataUpdateService target,
                                       Realm dataRealm) {
        target.dataRealm = dataRealm;
    }

    public static void injectUpdater(DataUpdateService target,
                                     UpdateManager updater) {
        target.updater = updater;
    }

    public static void injectContentRealm(DataUpdateService target,
                                          Realm contentRealm) {
        target.contentRealm = contentRealm;
    }
}
