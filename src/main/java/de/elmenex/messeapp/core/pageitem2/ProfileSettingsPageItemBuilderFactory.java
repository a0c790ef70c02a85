/*
 * Dagger factory that gives a fresh ProfileSettingsPageItemBuilder on each get, each wired to the
 * ProfileSettingsPageItem provider passed in at construction; the static of creates a factory and
 * newInstance creates a builder straight from any provider.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSettingsPageItemBuilderFactory implements Factory<ProfileSettingsPageItemBuilder> {
  private final Provider<ProfileSettingsPageItem> provider;

  public ProfileSettingsPageItemBuilderFactory(Provider<ProfileSettingsPageItem> provider) {
    this.provider = provider;
  }

  public static ProfileSettingsPageItemBuilderFactory of(
      Provider<ProfileSettingsPageItem> provider) {
    return new ProfileSettingsPageItemBuilderFactory(provider);
  }

  public static ProfileSettingsPageItemBuilder newInstance(
      Provider<ProfileSettingsPageItem> provider) {
    return new ProfileSettingsPageItemBuilder(provider);
  }

  @Override
  public ProfileSettingsPageItemBuilder get() {
    return newInstance(provider);
  }
}
