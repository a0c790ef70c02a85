/*
 * Supplies EventDetailPresenterBuilder objects through Dagger's Factory interface. It holds one
 * Provider of EventDetailPresenter, and each get() call wraps that same provider in a new builder,
 * so no two builders share an event id.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class EventDetailBuilderFactory implements Factory<EventDetailPresenterBuilder> {
    private final Provider<EventDetailPresenter> provider;

    public EventDetailBuilderFactory(Provider<EventDetailPresenter> provider) {
        this.provider = provider;
    }

    public static EventDetailBuilderFactory create(Provider<EventDetailPresenter> provider) {
        return new EventDetailBuilderFactory(provider);
    }

    public static EventDetailPresenterBuilder newInstance(Provider<EventDetailPresenter> provider) {
        return new EventDetailPresenterBuilder(provider);
    }

    @Override
    public EventDetailPresenterBuilder get() {
        return newInstance(this.provider);
    }
}
