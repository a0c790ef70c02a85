/*
 * Computes a String with NetworkModule.buildFavoritesUrl from another String and a Topic, both
 * taken from providers. On each get the string provider is resolved before the settings provider,
 * and the module's result is checked for null.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.Topic;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStringWithSettingsFactory implements Factory<String> {
  private final NetworkModule module;
  private final Provider<String> stringProvider;
  private final Provider<Topic> settingsProvider;

  public ProvideStringWithSettingsFactory(NetworkModule module, Provider<String> stringProvider, Provider<Topic> settingsProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    // The Topic is fetched anew on each call, so a change in what settingsProvider yields shows up
    // in the next result; nothing is cached.
    return checkedProvide(module, stringProvider.get(), settingsProvider.get());
  }

  public static ProvideStringWithSettingsFactory create(NetworkModule module, Provider<String> stringProvider, Provider<Topic> settingsProvider) {
    return new ProvideStringWithSettingsFactory(module, stringProvider, settingsProvider);
  }

  public static String checkedProvide(NetworkModule module, String string, Topic settings) {
    return Preconditions.checkNotNull(module.buildFavoritesUrl(string, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
