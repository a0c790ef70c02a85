package app.identity;

/**
 * Separate from app.store.Identifiable; the two are unrelated types.
 */
public interface Identifiable {

        /**
         * Returns the identity of this object.
         */
        String getId();
    }
