/*
 * Runs one function on the AsyncTask background executor. Constructing the object is what starts
 * it, so callers must not call execute themselves, because an AsyncTask can run only once.
 */
package de.elmenex.messeapp.core.tools;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackgroundTask extends AsyncTask<Void, Void, Void> {
    @NotNull
    private final Function0<Unit> task;

    @Nullable
    protected Void doInBackground(@NotNull Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.task.invoke();
        return null;
    }

    public BackgroundTask(@NotNull Function0<Unit> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            public final void run() {
                BackgroundTask.this.execute(new Void[0]);
            }
        });
    }
}
