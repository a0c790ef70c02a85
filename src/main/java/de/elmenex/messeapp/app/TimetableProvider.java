/*
 * Supplies, for one topic, the schedule repository that the core asks the HTTP module for: a
 * TimetableRepository running on the given client.
 */
package de.elmenex.messeapp.app;

import android.content.Context;

import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.Topic;
import de.elmenex.messeapp.core.di.module.ExtraHttpProvider;
import de.elmenex.messeapp.core.schedule2.ScheduleRepository;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 * Topic module whose schedule repository reads the timetable server, which the stand-in server
 * serves below stand_in_server_url.
 */
public class TimetableProvider extends ExtraHttpProvider {

    public TimetableProvider(@NotNull Topic topic) {
        super(topic);
    }

    @NotNull
    @Override
    protected ScheduleRepository createOptionalService(@NotNull OkHttpClient httpClient, @NotNull Provider<Context> contextProvider) {
        // The trailing slash of "timetable/" makes the repository add stop ids below it; a server
        // URL that ends in a slash gives a base ending in "/timetable/".
        return new TimetableRepository(httpClient, AppUtils.getString(R.string.stand_in_server_url) + "timetable/");
    }
}
