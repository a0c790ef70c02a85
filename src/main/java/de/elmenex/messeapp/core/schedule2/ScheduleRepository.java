/*
 * Finds a Journey by id, possibly returning null, then lists that journey's StopEvents for a date,
 * narrowed by an optional EventFilter, into a list declared non-null.
 */
package de.elmenex.messeapp.core.schedule2;

import de.elmenex.messeapp.core.schedule.model.Journey;
import de.elmenex.messeapp.core.schedule.model.StopEvent;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScheduleRepository {

    @Nullable
    Journey findJourney(@NotNull String id);

    @NotNull
    List<StopEvent> stopEvents(@NotNull Journey journey, @NotNull Date date, @Nullable EventFilter filter);
}
