package de.elmenex.messeapp.core;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Minimal {@link Provider} for String instances which is always null.
 */
public class NullStringProvider implements Provider<String> {
    /**
     * The topic manager is only there so the injector can build this provider; it is not used.
     */
    @Inject
    public NullStringProvider(TopicManager topicManager) {
    }

    @Override
    public String get() {
        // Always null, so anything injected through this provider gets no string.
        return null;
    }
}
