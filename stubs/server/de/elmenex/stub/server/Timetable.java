/*
 * Stand-in for the public transport timetable server that the app's ScheduleRepository asks for
 * the departures of a stop. It serves the daily timetable of data/timetable/stops.json:
 *   GET /timetable/{stopId}                                      the stop, 404 for unknown ids
 *   GET /timetable/{stopId}/stopevents?from=yyyy-MM-ddTHH:mm&offset=&limit=
 *                                                                 that day's departures from then on
 * Each departure is scheduled at its time on the requested day; the actual time adds its delay.
 */
package de.elmenex.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Timetable {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");

    private final Path data;

    Timetable(Path data) {
        this.data = data;
    }

    void handle(HttpExchange exchange, List<String> path) throws IOException {
        JsonNode stop = findStop(path.size() > 1 ? path.get(1) : "");
        if (stop == null) {
            StandInServer.send(exchange, 404, "text/plain", "unknown stop".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ObjectNode answer = JSON.createObjectNode();
        if (path.size() == 2) {
            answer.put("id", stop.path("id").asText()).put("name", stop.path("name").asText());
        } else {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            LocalDateTime from = LocalDateTime.parse(query.get("from"), TIME);
            List<JsonNode> departures = new ArrayList<>();
            for (JsonNode departure : stop.path("departures")) {
                if (!LocalTime.parse(departure.path("time").asText()).isBefore(from.toLocalTime())) {
                    departures.add(departure);
                }
            }
            departures.sort(Comparator.comparing(d -> d.path("time").asText()));
            int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(departures.size())));
            ArrayNode events = answer.putArray("stopEvents");
            for (JsonNode departure : departures.subList(Math.min(offset, departures.size()), Math.min(offset + limit, departures.size()))) {
                LocalDateTime scheduled = from.toLocalDate().atTime(LocalTime.parse(departure.path("time").asText()));
                String journey = departure.path("journey").asText();
                ObjectNode event = events.addObject();
                event.put("id", stop.path("id").asText() + "/" + journey + "/" + TIME.format(scheduled));
                event.putObject("journey").put("id", journey).put("destination", departure.path("destination").asText());
                event.put("scheduledDeparture", TIME.format(scheduled));
                event.put("departure", TIME.format(scheduled.plusMinutes(departure.path("delay").asLong())));
            }
        }
        StandInServer.send(exchange, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(answer));
    }

    private JsonNode findStop(String id) throws IOException {
        for (JsonNode stop : JSON.readTree(data.resolve("timetable/stops.json").toFile()).path("stops")) {
            if (stop.path("id").asText().equals(id)) {
                return stop;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals), java.net.URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}
