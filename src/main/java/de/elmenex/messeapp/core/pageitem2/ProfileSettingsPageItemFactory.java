/*
 * Dagger factory returning a newly constructed ProfileSettingsPageItem for each get; getInstance
 * hands out one shared factory that its holder class creates on first access.
 */
package de.elmenex.messeapp.core.pageitem2;

import dagger.internal.Factory;

public final class ProfileSettingsPageItemFactory implements Factory<ProfileSettingsPageItem> {
  @Override
  public ProfileSettingsPageItem get() {
    return newInstance();
  }

  public static ProfileSettingsPageItemFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ProfileSettingsPageItem newInstance() {
    return new ProfileSettingsPageItem();
  }

  private static final class SingletonHolder {
    private static final ProfileSettingsPageItemFactory INSTANCE = new ProfileSettingsPageItemFactory();
  }
}
