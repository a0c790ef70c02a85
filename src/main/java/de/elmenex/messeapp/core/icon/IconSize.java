/*
 * Width and height accessors that IconProvider reads when rendering a sized icon.
 */
package de.elmenex.messeapp.core.icon;

public final class IconSize {
    public final int getWidth() {
        throw null;
    }

    public final int getHeight() {
        throw null;
    }
}
