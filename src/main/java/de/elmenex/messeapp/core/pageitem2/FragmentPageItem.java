/*
 * Page item shown as an in-app fragment: each createFragment call builds a new
 * AppSettingsFragmentImpl, and no tracking key is reported.
 */
package de.elmenex.messeapp.core.pageitem2;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.AppSettingsFragmentImpl;
import de.elmenex.messeapp.core.injection.PageItem;

import javax.inject.Inject;

public class FragmentPageItem extends PageItem {
  @Inject
  FragmentPageItem() {}

  @Override
  protected Fragment createFragment() {
    return AppSettingsFragmentImpl.builder().build();
  }


  @Override
  protected String getTrackingKey() {
    return null;
  }
}
