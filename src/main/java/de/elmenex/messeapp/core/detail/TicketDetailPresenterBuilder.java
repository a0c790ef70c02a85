/*
 * Builds a TicketDetailPresenter for one ticket. setTicketId must be called first, because build
 * throws IllegalArgumentException on a null id. Otherwise build takes a fresh presenter from the
 * injected provider and calls loadTicket on it before returning it.
 */
package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class TicketDetailPresenterBuilder extends PageItemBuilder<TicketDetailPresenterBuilder, TicketDetailPresenter> {

	private String ticketId;

	@Inject
	TicketDetailPresenterBuilder(final Provider<TicketDetailPresenter> modelProvider) {
		super(modelProvider);
	}

	@NonNull
	@Override
	public TicketDetailPresenter build() {
		if (ticketId == null)
			throw new IllegalArgumentException("ticket id must be set");

		final TicketDetailPresenter model = super.build();
		model.loadTicket(ticketId);
		return model;
	}

	public TicketDetailPresenterBuilder setTicketId(final String ticketId) {
		this.ticketId = ticketId;
		return this;
	}
}
