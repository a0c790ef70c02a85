/*
 * Fluent builder for ChatPage. setReceiverId stores the id, and build gets a page through the base
 * class and then copies the id onto it.
 */
package de.elmenex.messeapp.core.chat.list;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChatPageBuilder extends PageItemBuilder<ChatPageBuilder, ChatPage> {
    String receiverId;

    @Inject
    ChatPageBuilder(Provider<ChatPage> provider) {
        super(provider);
    }

    @NonNull
    @Override
    public ChatPage build() {
        final ChatPage page = super.build();
        // The id is copied after the base build, so a page built without a call to setReceiverId
        // gets a null receiverId.
        page.receiverId = receiverId;
        return page;
    }

    public ChatPageBuilder setReceiverId(String receiverId) {
        this.receiverId = receiverId;
        return this;
    }
}
