package de.elmenex.messeapp.core.api.callback;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the result of a background request, or the reason it failed.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(@NotNull Throwable cause);
}
