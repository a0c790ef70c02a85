package app.store;

import java.io.Closeable;

/**
 * Closeable whose close throws no checked exception.
 */
public interface ResourceHandle extends Closeable {
    /**
     * Closes the underlying resource.
     */
    @Override
    void close();
}
