/*
 * Collects exhibitor ids, a fullscreen flag and a callback through chained with-methods. build
 * copies all three onto the TopicDaySelectionPage that the base builder gets from the provider.
 */
package de.elmenex.messeapp.core.routing2;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class TopicDaySelectionPageBuilder extends PageItemBuilder<TopicDaySelectionPageBuilder, TopicDaySelectionPage> {

	/**
	 * Defaults to false, so the page is not marked fullscreen unless withFullscreen(true) is
	 * called.
	 */
	private boolean fullscreen;
	private Runnable callback;

	/**
	 * Has no initializer, so build passes null to the page if withExhibitorIds is never called.
	 */
	@NotNull
	private Collection<String> exhibitorIds;

	@Inject
	public TopicDaySelectionPageBuilder(@NotNull final Provider<TopicDaySelectionPage> pageItemProvider) {
		super(pageItemProvider);
	}

	@Override
	@NotNull
	public TopicDaySelectionPage build() {
		// The base build runs first. The three setters then overwrite the page's fields, and a
		// callback left unset is copied as null.
		final TopicDaySelectionPage topicDaySelectionPage = super.build();

		// The page stores this same collection reference, so later changes to it through the
		// builder's collection show on the page.
		topicDaySelectionPage.setExhibitorIds(this.exhibitorIds);
		topicDaySelectionPage.setFullscreen(this.fullscreen);
		topicDaySelectionPage.setCallback(this.callback);
		return topicDaySelectionPage;
	}

	@NotNull
	public final TopicDaySelectionPageBuilder withFullscreen(final boolean fullscreen) {
		this.fullscreen = fullscreen;
		return this;
	}

	@NotNull
	public final TopicDaySelectionPageBuilder withCallback(@NotNull final Runnable callback) {
		this.callback = callback;
		return this;
	}

	@NotNull
	public final TopicDaySelectionPageBuilder withExhibitorIds(@NotNull final Collection<String> collection) {
		this.exhibitorIds = collection;
		return this;
	}
}
