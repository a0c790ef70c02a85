/*
 * Dagger factory that builds a chat list page item. Each get call reads one PageManager,
 * AppSettings and ChatManager from the three providers and passes them to the
 * ChatMessageListPageItem constructor, so every call returns a new item. create wraps the
 * providers in a factory, and newInstance builds an item from instances that are already resolved.
 */
package de.elmenex.messeapp.core.chat.list;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.match.ChatManager;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.sponsor2.AppSettings;

import javax.inject.Provider;

public final class ChatFactory implements Factory<ChatMessageListPageItem> {
    private final Provider<PageManager> pageManagerProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<ChatManager> matchProvider;

    public ChatFactory(Provider<PageManager> pageManagerProvider,
            Provider<AppSettings> settingsProvider,
            Provider<ChatManager> matchProvider) {
        this.pageManagerProvider = pageManagerProvider;
        this.settingsProvider = settingsProvider;
        this.matchProvider = matchProvider;
    }

    public static ChatFactory create(Provider<PageManager> pageManagerProvider,
            Provider<AppSettings> settingsProvider,
            Provider<ChatManager> matchProvider) {
        return new ChatFactory(pageManagerProvider, settingsProvider, matchProvider);
    }

    public static ChatMessageListPageItem newInstance(PageManager pageManager,
            AppSettings settings,
            ChatManager chatManager) {
        return new ChatMessageListPageItem(pageManager, settings, chatManager);
    }

    @Override
    public ChatMessageListPageItem get() {
        // The providers are read in the constructor's argument order. The field named
        // matchProvider is the one that supplies the ChatManager.
        return newInstance(this.pageManagerProvider.get(), this.settingsProvider.get(), this.matchProvider.get());
    }
}
