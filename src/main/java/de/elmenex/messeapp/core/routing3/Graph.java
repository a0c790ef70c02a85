/*
 * Graph of Node and Edge objects kept in two insertion-ordered maps keyed by node id: one holds
 * the nodes, the other each node's list of outgoing edges. Nodes have to be added before edges,
 * because addEdge stores an edge only when both end ids already have an edge list; the edge goes
 * into its source's list and a createRealmCopy result into its target's list. getNodes,
 * getOutgoingEdges and getEdgesFrom hand out the stored collections, so changes through them
 * change the graph. copy builds new maps and lists filled with node.copy() and edge.copy()
 * results.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.path.Edge;
import de.elmenex.messeapp.core.path.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A generic map-based graph
 */
public final class Graph {
    /**
     * Node id to node, in insertion order.
     */
    @NotNull
    private Map<String, Node> nodes = new LinkedHashMap<>();

    /**
     * Node id to the edges leaving that node; addNode creates a key here for every node it adds.
     */
    @NotNull
    private Map<String, List<Edge>> outgoingEdges = new LinkedHashMap<>();

    /**
     * Edges whose source or target id has no edge list are dropped without notice. Duplicates are
     * found with contains, so the equals of Edge decides what counts as already present.
     */
    public final void addEdge(@NotNull Edge edge) {
        // add edge to outgoing edges list - only if nodes are already existing
        List<Edge> sourceOutEdges = this.outgoingEdges.get(edge.getSource().getId());
        if (sourceOutEdges != null) {
            List<Edge> targetOutEdges = this.outgoingEdges.get(edge.getTarget().getId());
            if (targetOutEdges != null) {
                // only add to out edges if this edge is not already contained
                if (!sourceOutEdges.contains(edge))
                    sourceOutEdges.add(edge);
                // reversed edge for bidirectional graph
                Edge reversedEdge = edge.createRealmCopy();
                if (!targetOutEdges.contains( reversedEdge )) {
                    targetOutEdges.add(reversedEdge);
                }
            }
        }
    }

    /**
     * Replaces any node with the same id and resets its edge list to empty, dropping the edges
     * stored there; edges in other lists that point to it remain.
     */
    public final void addNode(@NotNull Node node) {
        Map<String, Node> nodeMap = this.nodes;
        String key = node.getId();
        nodeMap.put(key, node);
        Map<String, List<Edge>> edgeMap = this.outgoingEdges;
        String edgeKey = node.getId();
        edgeMap.put(edgeKey, (new ArrayList<>()));
    }

    public final boolean containsNode(@NotNull Node node) {
        return this.nodes.containsKey( node.getId() );
    }

    public final boolean containsNodeId(@NotNull String nodeId) {
        return this.nodes.containsKey( nodeId );
    }

    /**
     * Walks nodes and edge lists in their original order, so the copy keeps the iteration order;
     * each node and edge is replaced by its copy().
     */
    @NotNull
    public final Graph copy() {
        Graph graph = new Graph();
        graph.nodes = new LinkedHashMap<>();

        Iterator<Map.Entry<String, Node>> nodeIterator = this.nodes.entrySet().iterator();
        while (nodeIterator.hasNext()) {
            Map.Entry<String, Node> pair = nodeIterator.next();
            String nodeKey = pair.getKey();
            Node node = pair.getValue();
            graph.nodes.put(nodeKey, node.copy());
        }
        graph.outgoingEdges = new LinkedHashMap<>();
       
        Iterator<Map.Entry<String, List<Edge>>> edgeIterator = this.outgoingEdges.entrySet().iterator();
        while (edgeIterator.hasNext()) {
            Map.Entry<String, List<Edge>> pair = edgeIterator.next();
            String nodeKey = pair.getKey();
            List<Edge> edges = pair.getValue();
            graph.outgoingEdges.put( nodeKey, new ArrayList<>() );
            
            Iterator<Edge> edgesIterator = edges.iterator();
            while (edgesIterator.hasNext()) {
                Edge edge = edgesIterator.next();
                List<Edge> outEdges = graph.outgoingEdges.get(nodeKey);
                Edge copy = edge.copy();
                outEdges.add(copy);
            }
        }

        return graph;
    }

    /**
     * False unless both ids are present; then scans the source's list for an edge whose target
     * equals to, so the target is matched by equals rather than by id.
     */
    public final boolean hasEdge(@NotNull Node from, @NotNull Node to) {
        if (this.containsNode(from) && this.containsNode(to)) {
            List<Edge> edges = this.getEdgesFrom(from);
            boolean found = false;
            if (!((edges instanceof Collection) && edges.isEmpty())) {
                Iterator<Edge> iterator = edges.iterator();

                while (iterator.hasNext()) {
                    Edge edge = iterator.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(edge.getTarget(), to)) {
                        found = true;
                        break;
                    }
                }
            }

            return found;
        } else {
            return false;
        }
    }

    @NotNull
    public final Map<String, List<Edge>> getOutgoingEdges() {
        return this.outgoingEdges;
    }


    /**
     * Returns the stored list itself, or a new empty list for an unknown id; adding to that empty
     * list does not change the graph.
     */
    @NotNull
    public final List<Edge> getEdgesFrom(@NotNull Node node) {
        List<Edge> result = this.outgoingEdges.get( node.getId() );
        if (result==null) return new ArrayList<>();
        return result;
    }

    /**
     * Targets of the node's edges in list order, repeated if several edges share a target; an
     * unknown id gives Kotlin's immutable empty list.
     */
    @NotNull
    public final List<Node> getNeighbors(@NotNull Node node) {
        List<Edge> edgesFromNode =  this.outgoingEdges.get( node.getId() );
        if (edgesFromNode==null) return kotlin.collections.CollectionsKt.emptyList();

        // Capacity is sized to the edge count.
        List<Node> nodes = new ArrayList<>( kotlin.collections.CollectionsKt.collectionSizeOrDefault(edgesFromNode, 10) );
        for (Edge edge : edgesFromNode) {
            nodes.add(edge.getTarget());
        }
        return nodes;
    }

    @Nullable
    public final Node getNode(@NotNull String id) {
        return this.nodes.get(id);
    }

    @NotNull
    public final Map<String, Node> getNodes() {
        return this.nodes;
    }

    /**
     * Adds the values in the map's iteration order and skips any that are neither Node nor Edge;
     * an edge met before its nodes is dropped by addEdge, e.g. a map ordered edge, node A, node B
     * keeps no edge.
     */
    public final <T extends GraphElement> void addAll(@NotNull Map<String, ? extends T> elements) {
        Iterator<? extends T> iterator = elements.values().iterator();

        while(iterator.hasNext()) {
            T obj = iterator.next();
            if (obj instanceof Node) {
                this.addNode((Node) obj);
            } else if (obj instanceof Edge) {
                this.addEdge((Edge) obj);
            }
        }
    }

    /**
     * For each edge leaving the node, removes from that target's list every edge pointing back to
     * the node, then deletes the node and its list. Nothing happens when the id has no edge list.
     */
    public final void removeNode(@NotNull Node node) {
        List<Edge> edgesFromNode = this.outgoingEdges.get(node.getId());
        if (edgesFromNode != null) {
            Iterator<Edge> iterator = edgesFromNode.iterator();

            while(iterator.hasNext()) {
                Edge edge = iterator.next();
                List<Edge> outNeighbour = outgoingEdges.get(edge.getTarget().getId());
                if (outNeighbour != null) {
                    kotlin.collections.CollectionsKt.removeAll(outNeighbour, new EdgeToNodeFilter(node));
                }
            }

            this.nodes.remove(node.getId());
            this.outgoingEdges.remove(node.getId());
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Builds node->[neighbours] for every node and joins them with no separator.
        String result = "";
        for (Node node : nodes.values()) {
            result = result + node + "->" + getNeighbors(node);
        }
        return result;
    }
}
