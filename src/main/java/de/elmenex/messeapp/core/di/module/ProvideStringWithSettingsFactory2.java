/*
 * Computes a String with NetworkModule.buildSeriesOfTopicsUserUrl from a String and a Topic. The
 * argument order is the same as in ProvideStringWithSettingsFactory, but the module method
 * differs. Both values come from providers resolved per get call.
 */
package de.elmenex.messeapp.core.di.module;

import de.elmenex.messeapp.core.Topic;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStringWithSettingsFactory2 implements Factory<String> {
  private final NetworkModule module;
  private final Provider<String> stringProvider;
  private final Provider<Topic> settingsProvider;

  public ProvideStringWithSettingsFactory2(NetworkModule module, Provider<String> stringProvider, Provider<Topic> settingsProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    return checkedProvide(module, stringProvider.get(), settingsProvider.get());
  }

  public static ProvideStringWithSettingsFactory2 create(NetworkModule module, Provider<String> stringProvider, Provider<Topic> settingsProvider) {
    return new ProvideStringWithSettingsFactory2(module, stringProvider, settingsProvider);
  }

  /**
   * stringProvider is typed only as String, so which String arrives depends on what is wired in at
   * construction. A null result from the module throws NullPointerException with the fixed
   * message.
   */
  public static String checkedProvide(NetworkModule module, String string, Topic settings) {
    return Preconditions.checkNotNull(module.buildSeriesOfTopicsUserUrl(string, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
