package app.store;

/**
 * Self-typed builder: B is the concrete builder, so with can be chained without casts.
 */
public interface Builder<B extends Builder<B, H, R>, H extends ResourceHandle, R> {
    /**
     * Builds a ResourceHandle.
     *
     * @return a new instance of the ResourceHandle.
     */
    H build();

    /**
     * Applies the given resource to this Builder.
     */
    B with(R existing);
}
