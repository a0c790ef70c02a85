/*
 * Immutable value holding one page of chat messages, the number of that page and whether a further
 * page exists. Equality, hashing and text form are all built from these three fields, so two
 * results with equal message lists, the same page and the same flag count as equal.
 */
package de.elmenex.messeapp.core.match;

import de.elmenex.messeapp.core.model.storage.ChatMessage;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConversationResult {
    @NotNull
    private final List<ChatMessage> chatMessages;
    private final boolean hasNextPage;
    private final int page;

    public ConversationResult(@NotNull List<? extends ChatMessage> chatMessages, int page, boolean hasNextPage) {
        // The caller's list is kept by reference, not copied, so later changes to it show through
        // the getter and alter equals and hashCode.
        this.chatMessages = (List<ChatMessage>) chatMessages;
        this.page = page;
        this.hasNextPage = hasNextPage;
    }

    @NotNull
    public final List<ChatMessage> getChatMessages() {
        return this.chatMessages;
    }

    public final boolean hasNextPage() {
        return this.hasNextPage;
    }

    public final int getPage() {
        return this.page;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ConversationResult) {
                ConversationResult conversationResult = (ConversationResult) other;
                // The message lists are compared with the list's own equals, element by element
                // for standard lists.
                if (Intrinsics.areEqual(this.chatMessages, conversationResult.chatMessages) && this.page == conversationResult.page && this.hasNextPage == conversationResult.hasNextPage) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ChatMessage> list = this.chatMessages;
        // Combines the fields in declaration order with factor 31; for an empty list (hash 1),
        // page 2 and hasNextPage true this gives ((1*31)+2)*31+1 = 1024.
        int hashCode = (((list != null ? list.hashCode() : 0) * 31) + this.page) * 31;
        return hashCode + (this.hasNextPage ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "ConversationResult(chatMessages=" + this.chatMessages + ", page=" + this.page + ", hasNextPage=" + this.hasNextPage + ")";
    }
}
