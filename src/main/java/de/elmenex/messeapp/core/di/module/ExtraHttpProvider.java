/*
 * Base hook for an optional ScheduleRepository: createOptionalService returns null here, and being
 * protected it can be overridden to build a repository from the given OkHttpClient and a Context
 * provider.
 */
package de.elmenex.messeapp.core.di.module;

import android.content.Context;

import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.schedule2.ScheduleRepository;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtraHttpProvider {
    public ExtraHttpProvider(@NotNull Topic topic) {
    }

    @Nullable
    protected ScheduleRepository createOptionalService(@NotNull OkHttpClient httpClient, @NotNull Provider<Context> contextProvider) {
        return null;
    }
}
