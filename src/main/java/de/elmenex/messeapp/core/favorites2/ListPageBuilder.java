/*
 * Builder for ListPage subclasses that records banner place names and a scroll listener and copies
 * them onto the page once the superclass has created it.
 */
package de.elmenex.messeapp.core.favorites2;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.module.android.listengine.recycler.ItemMoveListener;

import javax.inject.Provider;

public abstract class ListPageBuilder<B extends ListPageBuilder<B, P>, P extends ListPage<?>> extends PageItemBuilder<B, P> {
  private String sponsorTab;
  private String mainTab;
  private String bannerTab;
  private ItemMoveListener recyclerConfig;
  private boolean compactLayout;

  protected ListPageBuilder(Provider<P> provider) {
    super(provider);
  }

  public B setRecyclerConfig(ItemMoveListener recyclerConfig) {
    this.recyclerConfig = recyclerConfig;
    // Returns this cast to B so that chained calls keep the concrete builder type.
    return (B) this;
  }

  /**
   * Names the page's banner places (splash screen, sponsor tab bar, empty list) after the list,
   * e.g. "ExhibitorList".
   */
  public B setListClassName(String listClassName) {
    // All three banner places get the same name.
    this.mainTab = listClassName;
    this.sponsorTab = listClassName;
    this.bannerTab = listClassName;
    return (B) this;
  }

  @NonNull
  @Override
  public P build() {
    // The fields are copied only after super.build() creates the page; a tab left unset stays
    // null, which toTabName passes through.
    P page = super.build();
    page.setSponsorTab(sponsorTab);
    page.setMainTab(mainTab);
    page.setBannerTab(bannerTab);
    page.setRecyclerConfig(recyclerConfig);
    page.setCompactLayout(compactLayout);
    return page;
  }

}
