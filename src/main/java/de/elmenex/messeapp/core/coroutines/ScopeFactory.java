/*
 * Builds coroutine scopes on the main dispatcher whose uncaught coroutine exceptions go to
 * Android's error log under a tag the caller gives. createScope takes a fresh MainScope and adds a
 * logging exception handler to it. The handler keeps only the tag, so it holds no other state.
 */
package de.elmenex.messeapp.core.coroutines;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.jetbrains.annotations.NotNull;

public final class ScopeFactory {

    @NotNull
    public static final CoroutineScope createScope(@NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Each call creates a new MainScope, so scopes made here share no job, and cancelling one
        // leaves the others running.
        return CoroutineScopeKt.plus(CoroutineScopeKt.MainScope(), createExceptionHandler(tag));
    }

    // Logs every uncaught exception of the scope under the given tag
    private static final CoroutineExceptionHandler createExceptionHandler(final String tag) {
        final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public LoggingExceptionHandler(CoroutineContext.Key<?> key) {
                super(key);
            }

            @Override
            public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
                Log.e(tag, "error in coroutine scope", exception);
            }
        }
        // The handler is registered under CoroutineExceptionHandler.Key because the coroutine
        // machinery looks it up in the context by that key.
        return new LoggingExceptionHandler(CoroutineExceptionHandler.Key);
    }
}
