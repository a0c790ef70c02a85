/*
 * Turns timetable server answers into the core's Journey and StopEvent models. Each public method
 * builds its URL from the base, fetch runs the call and parses the JSON, and time and format
 * convert the times. A 404 counts as an unknown stop, giving null or an empty list; other failures
 * surface as IllegalStateException.
 */
package de.elmenex.messeapp.app;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.elmenex.messeapp.core.schedule.model.EventTime;
import de.elmenex.messeapp.core.schedule2.EventFilter;
import de.elmenex.messeapp.core.schedule2.ScheduleRepository;
import de.elmenex.messeapp.core.schedule.model.Journey;
import de.elmenex.messeapp.core.schedule.model.JourneyInfo;
import de.elmenex.messeapp.core.schedule.model.StopEvent;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads journeys and stop events from the timetable server: GET {base}{stopId} for the stop and
 * GET {base}{stopId}/stopevents?from=&offset=&limit= for its departures from a time on. Times are
 * local times of the form yyyy-MM-ddTHH:mm. Blocking; callers run it off the main thread.
 */
public final class TimetableRepository implements ScheduleRepository {

    /**
     * One mapper that is never reconfigured serves every readTree call of every instance.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    private final OkHttpClient httpClient;
    private final HttpUrl baseUrl;

    public TimetableRepository(@NotNull OkHttpClient httpClient, @NotNull String baseUrl) {
        this.httpClient = httpClient;
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, so a bad base fails at
        // construction rather than at the first request.
        this.baseUrl = HttpUrl.get(baseUrl);
    }

    @Nullable
    @Override
    public Journey findJourney(@NotNull String id) {
        try {
            // Only the status counts: any successful answer yields a Journey carrying just the id,
            // whatever the body holds.
            return fetch(baseUrl.newBuilder().addPathSegment(id).build()) != null ? new Journey(id) : null;
        } catch (IOException e) {
            throw new IllegalStateException("timetable not reachable", e);
        }
    }

    @NotNull
    @Override
    public List<StopEvent> stopEvents(@NotNull Journey journey, @NotNull Date date, @Nullable EventFilter filter) {
        // addPathSegment replaces the empty last segment of a base ending in "/", so
        // ".../timetable/" with stop S1 becomes ".../timetable/S1/stopevents"; a "/" inside the
        // stop id is escaped.
        HttpUrl.Builder url = baseUrl.newBuilder().addPathSegment(journey.getStopId()).addPathSegment("stopevents")
                .addQueryParameter("from", format().format(date));
        if (filter != null && filter.getOffset() != null) {
            url.addQueryParameter("offset", String.valueOf(filter.getOffset()));
        }
        if (filter != null && filter.getLimit() != null) {
            url.addQueryParameter("limit", String.valueOf(filter.getLimit()));
        }
        List<StopEvent> events = new ArrayList<>();
        try {
            JsonNode answer = fetch(url.build());
            if (answer != null) {
                // path never returns null: a missing stopEvents gives an empty loop, a missing id
                // or destination gives "", and a missing or non-text time gives a null EventTime.
                for (JsonNode event : answer.path("stopEvents")) {
                    JsonNode info = event.path("journey");
                    events.add(new StopEvent(event.path("id").asText(),
                            new JourneyInfo(info.path("id").asText(), info.path("destination").asText(), null),
                            null, time(event.path("departure")), null, time(event.path("scheduledDeparture"))));
                }
            }
        } catch (IOException | ParseException e) {
            throw new IllegalStateException("timetable answer not readable", e);
        }
        return events;
    }

    /** The answer's JSON, or null when the server does not know the stop. */
    @Nullable
    private JsonNode fetch(HttpUrl url) throws IOException {
        // Try-with-resources closes the response, and with it the body, on every path, including
        // the 404 return.
        try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.code() == 404) {
                return null;
            }
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("timetable answered " + response.code());
            }
            return JSON.readTree(response.body().string());
        }
    }

    @Nullable
    private static EventTime time(JsonNode value) throws ParseException {
        return value.isTextual() ? new EventTime(format().parse(value.asText())) : null;
    }

    private static SimpleDateFormat format() {
        // SimpleDateFormat keeps mutable state, so each call gets a fresh one instead of sharing
        // it between threads. Locale.US fixes the digits, and the default time zone applies, so
        // "09:00" reads as 09:00 local time.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
    }
}
