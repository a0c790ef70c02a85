/*
 * Exposes an optional schedule repository; callers must handle a null result.
 */
package de.elmenex.messeapp.core.di;

import de.elmenex.messeapp.core.schedule2.ScheduleRepository;

import org.jetbrains.annotations.Nullable;

public interface SessionComponent {

  @Nullable
  ScheduleRepository getOptionalSession();
}
