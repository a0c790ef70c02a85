/*
 * Adapts a Kotlin continuation for Java callers. It runs in the empty coroutine context, and it
 * splits each resumption into onResult for a plain value or onFailure for the exception carried by
 * a Result.Failure.
 */
package de.elmenex.messeapp.core.coroutines;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class ResultContinuation<T> implements Continuation<T> {

    @NotNull
    private final EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    @Override
    @NotNull
    public EmptyCoroutineContext getContext() {
        return emptyContext;
    }

    // The result is either the value itself or a wrapped failure
    @Override
    public void resumeWith(@NotNull Object result) {

        // Kotlin passes success values unboxed, so only a Result.Failure instance marks an error
        // here.
        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception == null) {
            onResult((T) result);
        } else {
            onFailure(exception);
        }
    }

    public abstract void onResult(T result);

    public abstract void onFailure(@NotNull Throwable failure);
}
