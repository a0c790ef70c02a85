/*
 * Builder for ProfileSettingsPageItem adding nothing to PageItemBuilder, since the item's
 * constructor already sets its target activity and title.
 */
package de.elmenex.messeapp.core.pageitem2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ProfileSettingsPageItemBuilder extends PageItemBuilder<ProfileSettingsPageItemBuilder, ProfileSettingsPageItem> {
  @Inject
  ProfileSettingsPageItemBuilder(Provider<ProfileSettingsPageItem> pageItemProvider) {
    super(pageItemProvider);
  }
}
