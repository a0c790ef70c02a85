package de.elmenex.messeapp.core.matchpageitems;

import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.match.BackendCommunicator;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builder that carries an optional initial tab onto each built match lists page item.
 */
public final class MatchListsPageItemBuilder
		extends PageItemBuilder<MatchListsPageItemBuilder, MatchListsPageItem> {


	private BackendCommunicator.MatchItemsType initialTab;


	@Inject
	public MatchListsPageItemBuilder(@NotNull final Provider<MatchListsPageItem> pageItemProvider) {
		super(pageItemProvider);
	}

	@NotNull
	@Override
	public MatchListsPageItem build() {
		final MatchListsPageItem matchListsPageItem = super.build();
		// Always copied, so null here means the page picks its tab from the match activation
		// state.
		matchListsPageItem.setInitialTab(initialTab);
		return matchListsPageItem;
	}

	@NotNull
	public final MatchListsPageItemBuilder setInitialTab(@Nullable final BackendCommunicator.MatchItemsType initialTab) {
		this.initialTab = initialTab;
		return this;
	}
}
