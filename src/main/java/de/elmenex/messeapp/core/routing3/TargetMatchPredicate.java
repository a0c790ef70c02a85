/*
 * Wraps an edge-target equality test as a one-argument Kotlin function. buildPath uses it to drop
 * candidate edges that lead straight to the end node.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.path.Edge;
import de.elmenex.messeapp.core.path.Node;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Matches edges that lead to the given node.
 */
final class TargetMatchPredicate extends Lambda implements Function1 {
    final Node target;

    TargetMatchPredicate(Node node) {
        super(1);
        this.target = node;
    }

    /**
     * Compares with Intrinsics.areEqual, which uses equals and also accepts null on either side.
     */
    public final boolean matches(@NotNull Edge edge) {
        return Intrinsics.areEqual(edge.getTarget(), this.target);
    }

    @Override
    public Object invoke(Object p1) {
        return this.matches((Edge) p1);
    }
}
