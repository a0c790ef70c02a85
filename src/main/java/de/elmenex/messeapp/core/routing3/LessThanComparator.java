/*
 * Wraps a strict less-than test on Comparable values as a two-argument Kotlin function. The heap
 * picks it when its flag is false.
 */
package de.elmenex.messeapp.core.routing3;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Ordering used by a heap that keeps the largest element on top.
 */
final class LessThanComparator extends Lambda implements Function2 {
    public static final LessThanComparator INSTANCE = new LessThanComparator();

    LessThanComparator() {
        super(2);
    }

    /**
     * Gives true only when t1 orders strictly before t2. Equal values give false, so ties never
     * cause a swap.
     */
    public final boolean isLess(@NotNull Comparable t1, @NotNull Comparable t2) {
        return t1.compareTo(t2) < 0;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return this.isLess((Comparable) p1, (Comparable) p2);
    }
}
