/*
 * Builds an EventDateDetailPresenter for one event date. setEventDateId must be called first,
 * because build throws IllegalArgumentException on a null id. Otherwise build takes a fresh
 * presenter from the injected provider and loads the event date into it before returning.
 */
package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class EventDateDetailPresenterBuilder extends PageItemBuilder<EventDateDetailPresenterBuilder, EventDateDetailPresenter> {

	private String eventDateId;

	@Inject
	EventDateDetailPresenterBuilder(final Provider<EventDateDetailPresenter> modelProvider) {
		super(modelProvider);
	}

	@NonNull
	@Override
	public EventDateDetailPresenter build() {
		if (eventDateId == null)
			throw new IllegalArgumentException("eventDate id must be set");

		final EventDateDetailPresenter model = super.build();
		model.loadEventDate(eventDateId);
		return model;
	}

	public EventDateDetailPresenterBuilder setEventDateId(final String eventDateId) {
		this.eventDateId = eventDateId;
		return this;
	}
}
