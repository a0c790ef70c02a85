package de.elmenex.messeapp.core.pageitem;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps a simple string value shown in a page item list.
 */
public final class TextListItem extends ListItem<String> {
    /**
     * The text is carried as the item itself; position is its index in the page.
     */
    public TextListItem(@NotNull String text, int position) {
        super(text, position);
    }
}
