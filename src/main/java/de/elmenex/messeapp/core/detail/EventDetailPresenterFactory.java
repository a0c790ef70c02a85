/*
 * Dagger Factory for EventDetailPresenter. The single shared factory sits in a lazily initialised
 * holder class, while get() and newInstance() create a new presenter on every call.
 */
package de.elmenex.messeapp.core.detail;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class EventDetailPresenterFactory implements Factory<EventDetailPresenter> {

    /**
     * The JVM initialises this holder only on its first use, so getInstance always returns the
     * same factory.
     */
    private static final class EventFactoryHolder {
        private static final EventDetailPresenterFactory instance = new EventDetailPresenterFactory();
    }

    public static EventDetailPresenterFactory getInstance() {
        return EventFactoryHolder.instance;
    }

    public static EventDetailPresenter newInstance() {
        return new EventDetailPresenter();
    }

    @Override
    public EventDetailPresenter get() {
        return newInstance();
    }
}
