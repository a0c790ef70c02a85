/*
 * Dagger factory for TopicDayProvider: get builds a new provider on every call, and the factory
 * itself is a single instance created when getInstance first loads InstanceHolder.
 */
package de.elmenex.messeapp.core.routing3;

import dagger.internal.Factory;

public final class TopicDayProviderFactory implements Factory<TopicDayProvider> {
    public static TopicDayProviderFactory getInstance() {
        return TopicDayProviderFactory.InstanceHolder.INSTANCE;
    }

    public static TopicDayProvider create() {
        return new TopicDayProvider();
    }

    @Override
    public TopicDayProvider get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final TopicDayProviderFactory INSTANCE = new TopicDayProviderFactory();
    }
}
