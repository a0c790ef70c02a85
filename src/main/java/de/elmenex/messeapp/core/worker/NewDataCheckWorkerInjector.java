/*
 * Static setters that assign the two dependencies of a NewDataCheckWorker straight to its public
 * fields; each call overwrites whatever value was there.
 */
package de.elmenex.messeapp.core.worker;

import de.elmenex.messeapp.core.gcm.NotificationHelper;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

public final class NewDataCheckWorkerInjector {

    public static void injectUpdateManager(NewDataCheckWorker newDataCheckWorker, UpdateManager updateManager) {
        newDataCheckWorker.updateManager = updateManager;
    }

    public static void injectNotificationManager(NewDataCheckWorker newDataCheckWorker, NotificationHelper notificationHelper) {
        newDataCheckWorker.notificationManager = notificationHelper;
    }
}
