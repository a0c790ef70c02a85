package app.store;

/**
 * Supplies a value on each call to get.
 */
public interface Provider2<T> {
    /**
     * Returns a value.
     */
    T get();
}
