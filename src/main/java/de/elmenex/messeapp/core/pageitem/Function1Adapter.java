package de.elmenex.messeapp.core.pageitem;

/**
 * Adapts a Kotlin function to the mapping function interface.
 */
final class Function1Adapter implements io.reactivex.functions.Function {

    /**
     * Called with the raw argument; the result is returned uncast.
     */
    private final kotlin.jvm.functions.Function1 function;

    Function1Adapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        // Delegates straight through, so exceptions from the function reach the caller unchanged.
        return this.function.invoke(o);
    }
}
