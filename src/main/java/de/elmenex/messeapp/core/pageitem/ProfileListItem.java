package de.elmenex.messeapp.core.pageitem;

import de.elmenex.messeapp.core.model.storage.Person;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * List item used to display a single user profile.
 */
public final class ProfileListItem extends ListItem<Person> {
    /**
     * Creates a new profile list item.
     * @param profile the actual profile instance.
     */
    public ProfileListItem(@NotNull Person profile, int position, @Nullable String role) {
        super(profile, position);
    }
}
