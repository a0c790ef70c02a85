/*
 * Wraps an ExhibitorRecord with its page position; storage and position updates come from
 * ListItem.
 */
package de.elmenex.messeapp.core.pageitem;

import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;

import org.jetbrains.annotations.NotNull;

public final class ExhibitorListItem extends ListItem<ExhibitorRecord> {
    public ExhibitorListItem(@NotNull ExhibitorRecord exhibitor, int position) {
        super(exhibitor, position);
    }
}
