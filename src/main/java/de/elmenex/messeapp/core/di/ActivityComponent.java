package de.elmenex.messeapp.core.di;

import de.elmenex.messeapp.core.activities.ProfileSettingsActivity;

/**
 * Component for activity-level injection; it also exposes the data subcomponent.
 */
public interface ActivityComponent {

  void injectActivity(ProfileSettingsActivity activity);

  DataComponent getDataComponent();

}
