package app.store;

/**
 * Receiver of items, one at a time, fed by ItemDefinition.accept.
 */
public interface Sink<T> {

    /**
     * Passes an item to this sink.
     */
    void accept(T item);
}
