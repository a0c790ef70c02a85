/*
 * Dagger factory for ChatPage. get resolves the PageManager provider on each call and passes the
 * result to the ChatPage constructor, so every call returns a new page. create wraps a provider,
 * and newInstance builds a page from a manager that is already resolved.
 */
package de.elmenex.messeapp.core.chat.list;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.injection.PageManager;

import javax.inject.Provider;

public final class ChatPageFactory implements Factory<ChatPage> {
    private final Provider<PageManager> pageManagerProvider;

    public ChatPageFactory(Provider<PageManager> pageManagerProvider) {
        this.pageManagerProvider = pageManagerProvider;
    }

    public static ChatPageFactory create(Provider<PageManager> pageManagerProvider) {
        return new ChatPageFactory(pageManagerProvider);
    }

    public static ChatPage newInstance(PageManager pageManager) {
        return new ChatPage(pageManager);
    }

    @Override
    public ChatPage get() {
        return newInstance(pageManagerProvider.get());
    }
}
