package app.store;

/**
 * Builder that also takes an options value of the same type R.
 */
public interface ExtendedBuilder<B extends Builder<B, H, R>, H extends ResourceHandle, R> extends Builder<B, H, R> {
    /**
     * Applies the given value to this Builder.
     */
    B withOptions(R target);
}
