/*
 * Obtains the SubeventReminderService.NotificationTexts from AppModule.provideReminderFactory in
 * one static call. It throws NullPointerException if the module returns null.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.favorites.SubeventReminderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideReminderServiceFactory {
  public static SubeventReminderService.NotificationTexts create(AppModule module) {
    return Preconditions.checkNotNull(module.provideReminderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
