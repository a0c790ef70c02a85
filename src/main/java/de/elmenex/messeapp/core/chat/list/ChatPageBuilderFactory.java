/*
 * Dagger factory for ChatPageBuilder. Each get call makes a new builder that shares the same
 * ChatPage provider. The provider is handed to the builder as it is and is not called here.
 */
package de.elmenex.messeapp.core.chat.list;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPageBuilderFactory implements Factory<ChatPageBuilder> {
    private final Provider<ChatPage> provider;

    public ChatPageBuilderFactory(Provider<ChatPage> provider) {
        this.provider = provider;
    }

    public static ChatPageBuilderFactory create(Provider<ChatPage> provider) {
        return new ChatPageBuilderFactory(provider);
    }

    public static ChatPageBuilder newInstance(Provider<ChatPage> provider) {
        return new ChatPageBuilder(provider);
    }

    @Override
    public ChatPageBuilder get() {
        return newInstance(provider);
    }
}
