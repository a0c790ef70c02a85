package de.elmenex.messeapp.core.pageitem;

/**
 * Adapts a Kotlin function to the mapping function interface.
 */
final class Function1Adapter implements e.a.l.f_2 {

    /**
     * Called with the raw argument; the result is returned uncast.
     */
    private final f.b0.c.l function;

    Function1Adapter(f.b0.c.l function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        // Delegates straight through, so exceptions from the function reach the caller unchanged.
        return this.function.invoke(o);
    }
}
