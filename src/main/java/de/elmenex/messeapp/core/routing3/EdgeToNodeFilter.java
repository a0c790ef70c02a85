/*
 * Predicate for Kotlin collection helpers that matches edges whose target equals the given node,
 * compared with Intrinsics.areEqual, which treats two nulls as equal and otherwise uses equals;
 * Graph.removeNode uses it.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.path.Edge;
import de.elmenex.messeapp.core.path.Node;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

final class EdgeToNodeFilter extends kotlin.jvm.internal.Lambda implements Function1 {
    final Node node;

    EdgeToNodeFilter(Node node) {
        // Passes an arity of one to the Lambda base class.
        super(1);
        this.node = node;
    }

    public final boolean matchesTarget(@NotNull Edge it) {
        return kotlin.jvm.internal.Intrinsics.areEqual(it.getTarget(), node);
    }

    @Override
    public Object invoke(Object o) {
        return matchesTarget((Edge) o);
    }
}
