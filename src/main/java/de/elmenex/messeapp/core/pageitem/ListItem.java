package de.elmenex.messeapp.core.pageitem;

/**
 * Pairs an immutable item with a mutable position, so items can be reordered without rebuilding
 * them.
 */
public abstract class ListItem<T> {
    /**
     * The actual list item.
     */
    private final T item;

    /**
     * Position of this page item in the whole page.
     */
    private int position = 0;

    /**
     * Creates a new list item.
     * @param item The underlying item.
     */
    public ListItem(T item, int position) {
        this.item = item;
        this.position = position;
    }

    public final T getItem() {
        return item;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
