/*
 * Builds a LocationList page titled with the stands string resource. The provider handed to the
 * parent supplies the list, and this builder adds no filters of its own.
 */
package de.elmenex.messeapp.core.l6.r.days;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class StandsBlock extends ListBuilderBase<StandsBlock, LocationList> {

  @Inject
  StandsBlock(final Provider<LocationList> providerSource) {
    super(providerSource);
  }

  @Override
  @NonNull protected String getDefaultTitle() {
    return AppUtils.getString(StringResourceIds.detail_block_stands);
  }

}
