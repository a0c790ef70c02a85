/*
 * Dagger factory that builds a ChatManager from a UserProfileStore provider.
 */
package de.elmenex.messeapp.core.match;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MatchHelperFactory implements Factory<ChatManager> {
    private final Provider<UserProfileStore> configProvider;

    public MatchHelperFactory(Provider<UserProfileStore> configProvider) {
        this.configProvider = configProvider;
    }

    public static MatchHelperFactory create(Provider<UserProfileStore> configProvider) {
        return new MatchHelperFactory(configProvider);
    }

    public static ChatManager newInstance(UserProfileStore config) {
        return new ChatManager(config);
    }

    /**
     * Resolves the provider and constructs a new ChatManager on each call; nothing is cached here,
     * so every call yields a separate instance.
     */
    @Override
    public ChatManager get() {
        return newInstance(configProvider.get());
    }
}
