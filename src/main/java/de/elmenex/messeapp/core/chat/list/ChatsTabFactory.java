/*
 * Dagger factory for ChatsTab. Each get call makes a new tab builder that shares the one
 * ChatMessageListPageItem provider. The provider is passed on as it is and is not called here.
 */
package de.elmenex.messeapp.core.chat.list;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatsTabFactory implements Factory<ChatsTab> {
    private final Provider<ChatMessageListPageItem> provider;

    public ChatsTabFactory(Provider<ChatMessageListPageItem> provider) {
        this.provider = provider;
    }

    public static ChatsTabFactory create(Provider<ChatMessageListPageItem> provider) {
        return new ChatsTabFactory(provider);
    }

    public static ChatsTab newInstance(Provider<ChatMessageListPageItem> provider) {
        return new ChatsTab(provider);
    }

    @Override
    public ChatsTab get() {
        return newInstance(provider);
    }
}
