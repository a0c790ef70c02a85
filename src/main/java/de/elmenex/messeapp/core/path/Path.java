package de.elmenex.messeapp.core.path;

import app.store.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.k3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Realm model for a route: a start node followed by one node per added edge, so the node list
 * stays one longer than the edge list once a start is set.
 */
@SuppressWarnings("WeakerAccess")
public class Path extends RealmObject implements Identifiable, k3
{
    @RealmField("confirmed")
    protected boolean visited;
    @RealmField("dataSources")
    protected int position;

    @PrimaryKey
    @NotNull
    public String realmId;

    @NotNull
    public RealmList<Node> nodes;

    @NotNull
    public RealmList<String> tags;

    @NotNull
    public RealmList<Edge> edges;

    public boolean reversed;

    public Path()
    {
        // The proxy context is injected before any setter runs, so the field writes below go
        // through the managed accessors.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fields start as an empty id and empty lists, never null, which keeps the @NotNull
        // contract for the unmanaged constructor.
        c("");
        n3(new RealmList<>());
        b7(new RealmList<>());
        g6(new RealmList<>());
    }

    /**
     * create new path which starts at the given node
     *
     * @param start the start point
     */
    public Path(@NotNull Node start)
    {
        this();
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Calling this() already injected the context and created the lists, so the start node
        // lands in a fresh empty node list.
        Q4().add(start);
    }

    @Override
    @NotNull
    public String getId()
    {
        return b();
    }

    /**
     * convert a path to single String representation
     *
     * @return a String representation of the path with edge weights and node identifiers
     */
    @Override
    @NotNull
    public String toString()
    {
        // Throws on a path with no nodes, because get(0) has no first element to return.
        Node first = (Node) Q4().get(0);
        String result = first == null ? null : first.getId();
        if (result == null) result = "";
        // Produces the start id, then for each edge a quote, the weight, "->" and a quote before
        // the target id; with a start of "A" and one edge of weight 2.0 to "B" the result is
        // "A'2.0->'B".
        for (Edge edge : (RealmList<Edge>) M6()) result += "'" + edge.W4() + "->'" + edge.r1().getId();
        return result;
    }

    /**
     * adds an edge and the referenced node to this path
     *
     * @param edge the edge to add
     */
    public final void addEdge(@NotNull Edge edge)
    {
        // The target node is added before the edge so the two lists grow in lockstep and the node
        // at index i+1 is always the target of edge i.
        Q4().add(edge.r1());
        M6().add(edge);
    }

    /**
     * summarizes all the edge weights
     *
     * @return summarized edge weights
     */
    public final double totalWeight()
    {
        // An empty edge list gives 0.0.
        double total = 0.0;
        for (Edge edge : (RealmList<Edge>) M6()) total += edge.W4();
        return total;
    }

    /**
     * adds a list of edges to this path
     *
     * @param edges the list of edges
     */
    @SuppressWarnings("ForLoopReplaceableByForEach")
    public final void addEdges(@NotNull Collection<? extends Edge> edges)
    {
        Iterator<? extends Edge> edgeIterator = edges.iterator();
        while (edgeIterator.hasNext()) this.addEdge(edgeIterator.next());
    }

    /**
     * returns the reversed path
     *
     * @return the reversed path
     */
    @NotNull
    public final Path reverse()
    {
        // The last node becomes the start of the reversed path, and each edge is flipped and
        // appended in reverse order; a path with no nodes yields an empty path.
        Node last = this.Q4().isEmpty() ? null : (Node) this.Q4().last();
        if (last != null)
        {
            Path path = new Path(last);
            // The edges are reversed copies added to a new path, and this path is left unchanged.
            for (Edge edge : CollectionsKt.reversed((RealmList<Edge>) M6())) path.addEdge(edge.createRealmCopy());
            return path;
        }

        return new Path();
    }

    public RealmList<Edge> getEdges()
    {
        return edges;
    }

    public RealmList<Node> getNodes()
    {
        return nodes;
    }

    /**
     * The ids of the halls the route was calculated for.
     */
    public RealmList<String> getTargetIds()
    {
        return tags;
    }

    public void setRealmId(String realmId)
    {
        this.realmId = realmId;
    }

    @Override
    public RealmList D2()
    {
        return this.tags;
    }

    @Override
    public RealmList M6()
    {
        return this.edges;
    }

    @Override
    public RealmList Q4()
    {
        return this.nodes;
    }

    @Override
    public boolean R7()
    {
        return this.reversed;
    }

    /**
     * A route whose halls changed after it was calculated (column "stale") is calculated anew.
     */
    public boolean isStale()
    {
        return reversed;
    }

    public void setStale(boolean stale)
    {
        this.reversed = stale;
    }

    @Override
    public void a(boolean visited)
    {
        this.visited = visited;
    }

    @Override
    public String b()
    {
        return realmId;
    }

    @Override
    public void b7(RealmList tags)
    {
        this.tags = tags;
    }

    @Override
    public void d2(boolean reversed)
    {
        this.reversed = reversed;
    }

    @Override
    public int e()
    {
        return position;
    }

    @Override
    public void f(int position)
    {
        this.position = position;
    }

    @Override
    public void g6(RealmList edges)
    {
        this.edges = edges;
    }

    @Override
    public void n3(RealmList nodes)
    {
        this.nodes = nodes;
    }

    @Override
    public void c(String realmId)
    {
        this.realmId = realmId;
    }

    @Override
    public boolean d()
    {
        return visited;
    }
}
