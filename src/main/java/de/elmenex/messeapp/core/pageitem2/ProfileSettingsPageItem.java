/*
 * Activity page item preset in its constructor to require a match, open ProfileSettingsActivity_
 * and use the profile settings string as title.
 */
package de.elmenex.messeapp.core.pageitem2;

import de.elmenex.messeapp.core.activities.ProfileSettingsActivity_;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;

public class ProfileSettingsPageItem extends ActivityPageItem {
  @Inject
  ProfileSettingsPageItem() {
    setMatchRequired(true);
    super.setActivityClass2(ProfileSettingsActivity_.class);
    setPageTitle(AppUtils.getString(StringResourceIds.profile_settings));
  }
}
