package app.store;

import java.io.Closeable;

/**
 * Maps entities to stored items and finds them again by id; closing releases the store.
 */
public interface Store<E extends Identifiable, U extends IdentifiedItem> extends Closeable
{

    /**
     * Returns the item for the given entity.
     *
     * @param item the entity
     */
    U store(E item);

    /**
     * Returns the item for the given id.
     *
     * @param id the id of the item
     */
    U lookup(final String id);



}
