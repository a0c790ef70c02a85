/*
 * Builder for the chats list page. Through ListPageBuilder it takes ChatMessageListPageItem
 * instances from the injected provider, and it supplies the chats label from string resources as
 * the default title.
 */
package de.elmenex.messeapp.core.chat.list;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.favorites2.ListPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChatsTab extends ListPageBuilder<ChatsTab, ChatMessageListPageItem> {

    @Inject
    ChatsTab(Provider<ChatMessageListPageItem> provider) {
        super(provider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.getString(StringResourceIds.btn_chats);
    }

    @NonNull
    @Override
    public ChatMessageListPageItem build() {
        return super.build();
    }
}
