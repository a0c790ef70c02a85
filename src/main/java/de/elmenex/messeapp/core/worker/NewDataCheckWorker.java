/*
 * Background job that checks whether new data can be downloaded and tells the user, either with an
 * in-app dialog or with a notification. doWork returns early when the user answered the dialog
 * less than 24 hours ago, when the update manager reports a required update, or when nothing is
 * left to load. In the foreground it offers a dialog whose answer restarts the 24-hour delay and
 * may start a full update. In the background it posts at most one notification per data checksum.
 * Every path ends with a success result.
 */
package de.elmenex.messeapp.core.worker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.activities.DialogActivity;
import de.elmenex.messeapp.core.gcm.NotificationHelper;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.NewDataAvailableResult;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class NewDataCheckWorker extends Worker {

    /**
     * Both fields are public so the generated injector can assign them.
     */
    @Inject
    @NotNull public UpdateManager updateManager;

    @Inject
    @NotNull public NotificationHelper notificationManager;

    /**
     * Shared lock object; because it is static, runs of separate worker instances execute doWork
     * one at a time.
     */
    private static final Companion companion = new Companion();

    public NewDataCheckWorker(@NotNull Context context, @NotNull WorkerParameters params) {
        super(context, params);
        // Injection happens here, so both dependencies are set before doWork can run.
        AppHolder.getComponent().inject(this);
    }

    @NotNull
    public UpdateManager getUpdateManager() {
        return updateManager;
    }

    private static final class Companion {
        private Companion() {
        }

    }

    @Override
    @NotNull
    public Result doWork() {
        synchronized (companion) {
            long newDataCheckTime = AppUtils.prefs().getLong("newDataCheckDelayTime", 0L);
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. With the stored default of 0 the difference is
            // far larger, so the first check always proceeds past this step.
            if (System.currentTimeMillis() - newDataCheckTime < (long) 24 * 60 * 60 * 1000) {
                return Result.success();
            } else if (updateManager.isUpdateRequired()) {
                return Result.success();
            } else {
                NewDataAvailableResult sizeAvailable = updateManager.calculateUpdateSize();
                if (sizeAvailable.getBytesToLoad() <= 0L) {
                    return Result.success();
                } else {
                    String text = AppUtils.resString(StringResourceIds.dialog_new_data_text);
                    String message = String.format(text, this.formatSize(sizeAvailable.getBytesToLoad()));
                    // Dialog path: the app is in the foreground and dialogs on resume are not
                    // turned off. The dialog is skipped while an update runs or a dialog activity
                    // is already showing, but the run still ends here with success.
                    if (!AppHolder.Companion.getInstance().isInBackground() && !AppUtils.prefs().getBoolean("noDialogsOnResume", false)) {
                        if (!updateManager.isUpdating() && !DialogActivity.Companion.isInForeground()) {
                            this.showNewDataDialog(message);
                        }
                        return Result.success();
                    } else if (Intrinsics.areEqual(AppUtils.prefs().getString("newDataChecksum", ""), sizeAvailable.getChecksum())) {
                        return Result.success();
                    } else {
                        Map<String, String> payload = new LinkedHashMap<String, String>();
                        payload.put("message", message);
                        if (!updateManager.isUpdating()) {
                            notificationManager.showNotificationWithId(payload, 1, "DefaultAppNotificationChannel");
                        }

                        // The checksum is stored even when an update was running and no
                        // notification was posted, so the same data will not notify on a later
                        // run.
                        AppUtils.prefs().edit().putString("newDataChecksum", sizeAvailable.getChecksum()).apply();
                        return Result.success();
                    }
                }
            }
        }
    }

    private String formatSize(long bytes) {
        // Sizes below 1000 bytes, for example 512, read as "< 1 KB"; larger values go to
        // AppUtils.formatBytes.
        return (double) bytes < 1000.0D ? "< 1 KB" : AppUtils.formatBytes(bytes);
    }

    private void showNewDataDialog(String message) {
        DialogActivity.DialogBuilder dialogBuilder = new DialogActivity.DialogBuilder();
        dialogBuilder.setYesNoOption(true);
        dialogBuilder.setTitleRes(StringResourceIds.dialog_new_data_title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setYesOptionTextRes(StringResourceIds.dialog_new_data_ok);
        dialogBuilder.setNoOptionTextRes(StringResourceIds.dialog_new_data_cancel);
        dialogBuilder.setButtonListener(new Function1<DialogActivity.ButtonResult, Unit>() {
            @Override
            public Unit invoke(@NotNull DialogActivity.ButtonResult button) {
                SharedPreferences.Editor editor = AppUtils.prefs().edit();
                // Either button stores the current time as the delay start, which mutes the check
                // for 24 hours; only the positive button also starts the full update.
                editor.putLong("newDataCheckDelayTime", System.currentTimeMillis()).apply();
                if (button == DialogActivity.ButtonResult.POSITIVE) {
                    NewDataCheckWorker.this.getUpdateManager().startBackgroundFullUpdate();
                }
                return Unit.INSTANCE;
            }
        });
        dialogBuilder.show();
    }
}
