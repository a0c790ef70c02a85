package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.path.Edge;
import de.elmenex.messeapp.core.path.Node;

import f.b0.c.l;

import org.jetbrains.annotations.NotNull;

/**
 * Predicate that matches edges whose target equals the given node, used to strip edges back to a
 * node being removed.
 */
final class EdgeToNodeFilter extends f.b0.d.j implements l {
    final Node node;

    EdgeToNodeFilter(Node node) {
        super(1);
        this.node = node;
    }

    public final boolean matchesTarget(@NotNull Edge it) {
        return f.b0.d.i_2.a(it.getTarget(), node);
    }

    @Override
    public Object invoke(Object o) {
        return matchesTarget((Edge) o);
    }
}
