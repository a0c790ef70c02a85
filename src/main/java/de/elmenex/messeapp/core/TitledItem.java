/*
 * Abstract base: each subclass supplies a title and a subtitle string.
 */
package de.elmenex.messeapp.core;

public abstract class TitledItem {
    public abstract String getTitle();

    public abstract String getSubtitle();
}
