/*
 * Dagger factory for DayEventListBuilder. get and newInstance each create a new builder around the
 * same DayEventList provider, and create wraps that provider in a factory instance.
 */
package de.elmenex.messeapp.core.eventlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayEventListBuilderFactory implements Factory<DayEventListBuilder> {
    private final Provider<DayEventList> dayEventListProvider;

    public DayEventListBuilderFactory(Provider<DayEventList> dayEventListProvider) {
        this.dayEventListProvider = dayEventListProvider;
    }

    @Override
    public DayEventListBuilder get() {
        // One new builder per call; builders are not shared between callers.
        return newInstance(dayEventListProvider);
    }

    public static DayEventListBuilderFactory create(Provider<DayEventList> dayEventListProvider) {
        return new DayEventListBuilderFactory(dayEventListProvider);
    }

    public static DayEventListBuilder newInstance(Provider<DayEventList> dayEventListProvider) {
        return new DayEventListBuilder(dayEventListProvider);
    }
}
