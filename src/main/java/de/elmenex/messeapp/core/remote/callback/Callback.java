package de.elmenex.messeapp.core.remote.callback;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the data of a finished backend call, or its error.
 */
public interface Callback<T> {

    /**
     * Called with the result of a backend call that finished without error.
     */
    void onSuccess(T data);

    void onError(@NotNull Throwable error);
}
