/*
 * Builder for FragmentPageItem that adds no settings of its own; everything it sets comes from
 * PageItemBuilder.
 */
package de.elmenex.messeapp.core.pageitem2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class FragmentPageItemBuilder extends PageItemBuilder<FragmentPageItemBuilder, FragmentPageItem> {
  @Inject
  FragmentPageItemBuilder(Provider<FragmentPageItem> pageItemProvider) {
    super(pageItemProvider);
  }
}
