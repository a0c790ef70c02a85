/*
 * A page item that opens a chat with one receiver. ChatPageBuilder assigns the receiverId, and
 * createFragment hands it to the ChatFragment2 builder.
 */
package de.elmenex.messeapp.core.chat.list;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.fragments.ChatFragment;
import de.elmenex.messeapp.core.fragments.ChatFragment2;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChatPage extends PageItem {
    @NotNull
    public String receiverId;

    @Override
    @NotNull
    protected Fragment createFragment() {
        // Reads receiverId at the moment the fragment is created, so the id has to be assigned
        // before the page is shown.
        ChatFragment fragment = ChatFragment2.builder().receiverId(this.receiverId).build();
        return fragment;
    }

    @Override
    @Nullable
    protected String getTrackingKey() {
        // Returning null gives this page no tracking key.
        return null;
    }

    @Inject
    public ChatPage(@NotNull PageManager pageManager) {
        super();
    }
}
