package de.elmenex.messeapp.core.matchpageitems;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * Adds nothing to the base builder; the page item needs no settings.
 */
public final class MatchQRCodePageItemBuilder
		extends PageItemBuilder<MatchQRCodePageItemBuilder, MatchQRCodePageItem> {
	@Inject
	public MatchQRCodePageItemBuilder(@NotNull final Provider<MatchQRCodePageItem> pageItemProvider) {
		super(pageItemProvider);
	}
}
