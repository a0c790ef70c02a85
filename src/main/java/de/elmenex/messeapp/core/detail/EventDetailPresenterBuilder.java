/*
 * Builds an EventDetailPresenter for one event. The caller sets the id with setEventId; build()
 * then checks it, takes a presenter from the base builder and runs loadEvent on it before
 * returning it.
 */
package de.elmenex.messeapp.core.detail;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class EventDetailPresenterBuilder extends PageItemBuilder<EventDetailPresenterBuilder, EventDetailPresenter> {

    private String eventId;

    @Inject
    EventDetailPresenterBuilder(Provider<EventDetailPresenter> provider) {
        super(provider);
    }

    @NonNull
    @Override
    public EventDetailPresenter build() {
        // A missing id fails with IllegalArgumentException before any presenter is created.
        if (eventId == null) {
            throw new IllegalArgumentException("event id must be set");
        }

        EventDetailPresenter fragment = super.build();
        fragment.loadEvent(this.eventId);
        return fragment;
    }

    public EventDetailPresenterBuilder setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }
}
