package app.store;

/**
 * Anything with a string identity, as required by Store.
 */
public interface Identifiable {
    /**
     * Returns the identity of this object.
     */
    String getId();
}
