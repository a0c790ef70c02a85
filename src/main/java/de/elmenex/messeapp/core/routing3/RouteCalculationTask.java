/*
 * Computes a route for a topic day on a background thread. It loads the day record, finds the
 * start and end nodes, and collects the hall nodes for the given exhibitor ids. It builds a small
 * graph of those nodes and links each pair that has no direct edge by a synthetic edge weighted
 * with the shortest distance from Dijkstra. It then runs 1001 randomized walks biased by inverse
 * weight plus a pheromone value, keeps the lightest, and expands its synthetic edges back into
 * real ones. startRouting sets the fields that doInBackground and onPostExecute read, so it must
 * come first; MinHeap serves as Dijkstra's priority queue.
 */
package de.elmenex.messeapp.core.routing3;

import android.os.AsyncTask;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.list.ListUtils;
import de.elmenex.messeapp.core.path.Edge;
import de.elmenex.messeapp.core.path.EdgeRepository;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.stand.Hall;

import app.store.EntityType;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.collections.CollectionsKt;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RouteCalculationTask extends AsyncTask<Void, Void, Path> {

    /**
     * Supplies the start matcher, end resolver, full routing graph and the store that receives the
     * finished route.
     */
    private final TopicDayProvider routingModel;

    /**
     * Set only by startRouting; onPostExecute throws an uninitialized-property exception if it is
     * still null.
     */
    private NoteRecord topicDay;
    private Function0<Unit> onFinished;

    /**
     * Value given to every subgraph edge in the pheromone map; computeProbabilities adds it to
     * each edge's inverse weight.
     */
    private final double initialProbability;

    /**
     * Exhibitor realm ids used to select target halls; an empty array selects no halls.
     */
    private String[] entityIds;
    /**
     * Node ids of the target halls found in doInBackground, appended to the result path's target
     * ids in onPostExecute.
     */
    private final List<String> targetIds;

    /**
     * Copied from topicDay so the background thread can re-query the record in its own Realm
     * instance, since Realm objects are bound to the thread that loaded them.
     */
    private String topicDayId;


    @Inject
    public RouteCalculationTask(@NotNull TopicDayProvider routingModel) {
        this.routingModel = routingModel;
        initialProbability = 0.8;
        entityIds = new String[0];
        targetIds = new ArrayList<>();
    }

    /**
     * Single-source shortest paths from `from`. It returns the distance of each reached node by
     * id, and for each reached node other than the start the last edge of its shortest path.
     * Example: with A→B weight 3, A→C weight 1 and C→B weight 1 from A at 0, B is first set to 3
     * and then improved to 2, with edge C→B stored for B.
     */
    @NotNull
    public final Pair<Map<String, Double>, Map<String, Edge>> dijkstraPaths(@NotNull Graph receiver, @NotNull Node from, double startDistance) {
        Map<String, Double> distances = new LinkedHashMap<>();
        distances.put(from.getId(), startDistance);
        // Mask 2 makes the list default to a new ArrayList, and the true flag selects
        // greater-than, so the smallest distance is polled first.
        MinHeap<DijkstraNode> minHeap = new MinHeap<>(true, null, 2, null);
        Map<String, Edge> edgesMap = new LinkedHashMap<>();
        minHeap.offer(new DijkstraNode(from.copy(), startDistance));
        while (!minHeap.isEmpty()) {
            DijkstraNode current = minHeap.poll();
            Node node = current.getNode();
            for (Edge edge : receiver.getEdgesFrom(node)) {
                // Uses the best known distance of the node rather than the polled entry's
                // distance, so a stale entry polled later relaxes with the improved value.
                double distance = distances.get(node.getId()) + edge.getWeight();
                Node target = edge.getTarget();
                Double knownDistance = distances.get(target.getId());
                // First time a node is reached: record its tentative distance and predecessor
                // edge, and queue it.
                if (knownDistance == null) {
                    if (!Intrinsics.areEqual(edge.getTarget(), from)) {
                        distances.put(edge.getTarget().getId(), distance);
                        edgesMap.put(edge.getTarget().getId(), edge);
                        minHeap.offer(new DijkstraNode(edge.getTarget().copy(), distance));
                    }
                } else if (distance < knownDistance) {
                    distances.put(edge.getTarget().getId(), distance);
                    edgesMap.put(edge.getTarget().getId(), edge);
                    minHeap.offer(new DijkstraNode(edge.getTarget().copy(), distance));
                }
            }
        }
        return new Pair<>(distances, edgesMap);
    }

    /**
     * Replaces every synthetic edge of the path by the real edges it stands for.
     */
    private final Path expandSyntheticEdges(Path path, Map<String, ? extends Path> syntheticPaths) {
        if (path != null && path.getEdges().size() != 0) {
            Node node = (Node) path.getNodes().first();
            if (node != null) {
                Path expandedPath = new Path(node);
                for (Edge edge : (RealmList<Edge>) path.getEdges()) {
                    if (edge.getEdgeType() == Edge.EdgeType.SYNTHETIC) {
                        Path syntheticPath = syntheticPaths.get(edge.getId());
                        RealmList<Edge> edges;
                        // When nothing is stored under the edge's own id, it falls back to the
                        // path stored under the id of the edge's Realm copy, reversed.
                        if (syntheticPath == null || (edges = syntheticPath.getEdges()) == null) {
                            Edge reversedEdge = edge.createRealmCopy();
                            edges = syntheticPaths.get(reversedEdge.getId()).reverse().getEdges();
                        }
                        expandedPath.addEdges(edges);
                        continue;
                    }
                    expandedPath.addEdge(edge);
                }
                return expandedPath;
            }
        }
        return null;
    }

    @Override
    @Nullable
    protected Path doInBackground(@NotNull Void... params) {
        try (Realm ucRealm = AppHolder.getComponent().getUcRealm()) {
            RealmQuery<NoteRecord> query = ucRealm.where(NoteRecord.class);
            String topicDayId = this.topicDayId;
            if (topicDayId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topicDayId");
                throw null;
            }
            query.equalTo("realmId", topicDayId);
            NoteRecord topicDay = query.findFirst();
            if (topicDay == null) {
                return null;
            }
            Node from = routingModel.getDayMatcher().findByDay(topicDay);
            if (from == null) {
                return null;
            }
            Node to = routingModel.getDayResolver().findByDay(topicDay);
            if (to == null) {
                return null;
            }
            Map<String, Node> targetNodes = new LinkedHashMap<>();
            try (Realm realm = AppHolder.getComponent().getRealm()) {
                RealmQuery<Hall> hallQuery = realm.where(Hall.class);
                // Selects halls linked through stands, standBindings and exhibitor to any realmId
                // in entityIds.
                hallQuery.in(ListUtils.joinPath("stands", "standBindings", "exhibitor", "realmId"), entityIds);
                Iterable<Hall> targetHalls = hallQuery.findAll();
                // Presizes to the hall count when the result is a collection, otherwise to 10.
                List<Node> hallNodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(targetHalls, 10));
                for (Hall hall : targetHalls) {
                    Graph store = routingModel.getStore();
                    // Halls without a node in the routing graph add null here and are dropped
                    // below.
                    hallNodes.add(store.getNode(hall.getId()));
                }
                for (Node node : hallNodes) {
                    if (node != null) {
                        // Keying by node id collapses repeated halls into one target.
                        targetNodes.put(node.getId(), node);
                        targetIds.add(node.getId());
                    }
                }

                // Subgraph of start, end and target halls with the direct edges between them
                Graph graph = new Graph();
                graph.addNode(from);
                graph.addNode(to);
                graph.addAll(targetNodes);
                // Copies only those edges of the full graph whose source and target both belong to
                // the subgraph.
                for (Map.Entry<String, List<Edge>> entry : routingModel.getStore().getOutgoingEdges().entrySet()) {
                    String key = entry.getKey();
                    List<Edge> edges = entry.getValue();
                    if (graph.containsNodeId(key)) {
                        ArrayList<Edge> innerEdges = new ArrayList<>();
                        for (Edge edge : edges) {
                            Node target = edge.getTarget();
                            if (graph.containsNode(target)) {
                                innerEdges.add(edge);
                            }
                        }
                        Iterator<Edge> it = innerEdges.iterator();
                        while (it.hasNext()) {
                            graph.addEdge(it.next());
                        }
                    }
                }

                // Connect unconnected node pairs by synthetic edges weighted with the shortest path distance
                Map<String, Path> syntheticPaths = new LinkedHashMap<>();
                for (Map.Entry<String, Node> entry : graph.getNodes().entrySet()) {
                    Node start = entry.getValue();
                    // Runs over the full store graph, not the subgraph, so a synthetic distance
                    // may pass through nodes outside it.
                    Pair<Map<String, Double>, Map<String, Edge>> shortestPaths = dijkstraPaths(routingModel.getStore(), start, 0.0);
                    Map<String, Double> distances = shortestPaths.component1();
                    Map<String, Edge> edgesMap = shortestPaths.component2();
                    for (Map.Entry<String, Node> otherEntry : graph.getNodes().entrySet()) {
                        Node end = otherEntry.getValue();
                        // Pairs are ordered, so A→B and B→A are each checked; an edge added
                        // earlier in this loop also counts as direct.
                        if (Intrinsics.areEqual(start, end) || graph.hasEdge(start, end)) {
                            continue;
                        }
                        if (!distances.containsKey(end.getId())) {
                            continue;
                        }
                        Path path = new Path(end);
                        // The loop walks predecessor edges back from end until it reaches start.
                        // Ends that are not reachable from start were skipped above.
                        while (!Intrinsics.areEqual((Node) path.getNodes().last(), start)) {
                            Node last = (Node) path.getNodes().last();
                            // Each step appends the predecessor edge of the current last node, so
                            // the path grows from end back to start and is reversed below.
                            // Example: for A→X→B, the walk visits B, then X, then A.
                            Edge edge = edgesMap.get(last.getId()).createRealmCopy();
                            path.addEdge(edge);
                        }
                        // A repository is built per pair and closed once the synthetic edge is
                        // saved.
                        EdgeRepository.Builder builder = EdgeRepository.builder();
                        builder.setDataSource(EntityType.ROUTING);
                        builder.setRealm(realm);
                        try (EdgeRepository repository = builder.build()) {
                            Path syntheticPath = path.reverse();
                            double distance = distances.get(end.getId());
                            Edge.EdgeType edgeType = Edge.EdgeType.SYNTHETIC;
                            // The synthetic edge's weight is the shortest distance from start to
                            // end in the full graph.
                            Edge newEdge = new Edge(start, end, distance, edgeType);
                            repository.saveEdge(newEdge);
                            syntheticPaths.put(newEdge.getId(), syntheticPath);
                            graph.addEdge(newEdge);
                        }
                    }
                }

                // Every subgraph edge, synthetic ones included, starts with the same value.
                Map<String, Double> pheromones = new LinkedHashMap<>();
                for (Map.Entry<String, List<Edge>> entry : graph.getOutgoingEdges().entrySet()) {
                    for (Edge edge : entry.getValue()) {
                        pheromones.put(edge.getId(), initialProbability);
                    }
                }

                // Build randomized paths repeatedly and keep the shortest one
                Path bestPath = buildPath(graph.copy(), from, to, pheromones);
                for (int i = 1; i <= 1000; i++) {
                    Path candidate = buildPath(graph.copy(), from, to, pheromones);
                    // Strict comparison keeps the earlier path on ties.
                    if (candidate.totalWeight() < bestPath.totalWeight()) {
                        bestPath = candidate;
                    }
                }
                System.out.print(bestPath);
                Path expandedPath = expandSyntheticEdges(bestPath, syntheticPaths);
                if (expandedPath != null) {
                    System.out.print(expandedPath);
                }
                // Null when the best path has no edges.
                return expandedPath;
            }
        }
    }

    @Override
    protected void onPostExecute(@Nullable Path path2) {
        if (path2 != null) {
            AbstractList pathTargetIds = path2.getTargetIds();
            if (pathTargetIds != null) {
                pathTargetIds.addAll(this.targetIds);
            }
        }
        TopicRouteStore dayStore = this.routingModel.getDayStore();
        NoteRecord topicDay = this.topicDay;
        if (topicDay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topicDay");
            throw null;
        }
        dayStore.saveRoute(topicDay, path2);
        Function0<Unit> onFinished = this.onFinished;
        if (onFinished != null) {
            onFinished.invoke();
        }
    }

    /**
     * Sets every input the task reads before starting it. An AsyncTask instance runs only once, so
     * each route needs a new task.
     */
    public final void startRouting(@NotNull String[] entityIds, @NotNull NoteRecord topicDay, @Nullable Function0<Unit> onFinished) {
        this.entityIds = entityIds;
        this.onFinished = onFinished;
        this.topicDay = topicDay;
        this.topicDayId = topicDay.getRealmId();
        execute(new Void[0]);
    }

    /**
     * Picks an element with a chance proportional to its entry in probabilities.
     */
    public final <T> T randomItem(@NotNull List<T> receiver, @NotNull List<Double> probabilities) {
        Iterator<Double> it = probabilities.iterator();
        double threshold = 0.0d;
        while (it.hasNext()) {
            threshold += ((Number) it.next()).doubleValue();
        }
        threshold *= Math.random();
        double cumulative = 0.0d;
        int index = 0;
        for (Object next : probabilities) {
            cumulative += ((Number) next).doubleValue();
            if (threshold < cumulative) {
                return receiver.get(index);
            }
            index++;
        }
        // Reached only through rounding; an empty list makes this get use index -1.
        return receiver.get(probabilities.size() - 1);
    }

    /**
     * Random walk from node toward node2 on the given copy. It stops when the current node has no
     * outgoing edges, so the result may not reach the end node.
     */
    private final Path buildPath(Graph graph, Node node, Node node2, Map<String, Double> map) {
        Edge edge;
        Path path2 = new Path(node);
        Node node3 = node;
        while (true) {
            List<Edge> edgesFrom = graph.getEdgesFrom(node3);
            if (edgesFrom.isEmpty()) {
                break;
            }
            // A single outgoing edge is taken even when it leads to the end, so the end is entered
            // only when its edge is the only one left.
            if (edgesFrom.size() == 1) {
                edge = edgesFrom.get(0);
            } else {
                // An edge straight to the end node is filtered from the candidate list before the
                // random pick.
                CollectionsKt.removeAll(edgesFrom, new TargetMatchPredicate(node2));
                edge = randomItem(edgesFrom, computeProbabilities(edgesFrom, map));
            }
            path2.addEdge(edge);
            // Drops the node just left so the walk cannot return to it. The node is kept only when
            // it is the start and the start is also the end.
            if (!Intrinsics.areEqual(node, node3) || !Intrinsics.areEqual(node, node2)) {
                graph.removeNode(node3);
            }
            node3 = edge.getTarget();
            if (Intrinsics.areEqual(node3, node2)) {
                break;
            }
        }
        return path2;
    }

    /**
     * Each edge scores 1/weight plus its pheromone value, and each probability is that score
     * divided by the sum of all scores. Example: weights 2 and 4 with 0.8 each score 1.3 and 1.05
     * out of 2.35, giving about 0.553 and 0.447. Every edge needs an entry in the map.
     */
    private final List<Double> computeProbabilities(List<? extends Edge> list, Map<String, Double> map) {
        int i;
        double d = 0.0d;
        for (Edge edge : list) {
            d += 1 / edge.getWeight();
            Object obj = map.get(edge.getId());
            d += ((Number) obj).doubleValue();
        }
        List<Double> arrayList = new ArrayList<>();
        int i2 = 0;
        // The uniform fill only sizes the list; the next loop overwrites every entry.
        double size = 1.0d / ((double) list.size());
        i = 0;
        while (i < list.size()) {
            arrayList.add(Double.valueOf(size));
            i++;
        }
        i = list.size();
        while (i2 < i) {
            Edge edge2 = list.get(i2);
            double weight = 1 / edge2.getWeight();
            Object obj2 = map.get(edge2.getId());
            arrayList.set(i2, Double.valueOf((weight + ((Number) obj2).doubleValue()) / d));
            i2++;
        }
        return arrayList;
    }

    /**
     * Array-backed binary heap: the children of index i are at 2i+1 and 2i+2, and its parent is at
     * (i-1)/2. comparator(a, b) being true means a must sit below b, so the true flag gives
     * smallest-on-top. Only offer and poll change the contents; the Collection mutators throw.
     */
    public static final class MinHeap<T extends Comparable<? super T>> implements Collection, KMappedMarker {
        private final Function2<T, T, Boolean> comparator;
        private final boolean isMaxHeap;
        @NotNull
        private List<T> items;

        @Override
        public final int size() {
            return count();
        }

        /**
         * Moves down toward the child that should rise and swaps while the comparator holds.
         * Example with greater-than on [5,1,3]: 1 beats 3, and 5>1 swaps to give [1,5,3]; index 1
         * has no children, so it stops.
         */
        public final void siftDown(int i) {
            Function2<T, T, Boolean> pVar;
            while (true) {
                int i2 = (i * 2) + 1;
                if (i2 >= this.items.size()) {
                    return;
                }
                if (i2 < this.items.size() - 1) {
                    pVar = this.comparator;
                    T obj = this.items.get(i2);
                    List<T> list = this.items;
                    int i3 = i2 + 1;
                    T obj2 = list.get(i3);
                    if (pVar.invoke(obj, obj2).booleanValue()) {
                        i2 = i3;
                    }
                }
                pVar = this.comparator;
                T obj3 = this.items.get(i);
                T obj4 = this.items.get(i2);
                if (!pVar.invoke(obj3, obj4).booleanValue()) {
                    break;
                }
                swap(this.items, i, i2);
                i = i2;
            }
        }

        /**
         * Swaps with the parent while comparator(parent, child) is true, stopping at the root.
         */
        public final void siftUp(int i) {
            while (true) {
                int i2 = 0;
                if (i > 0) {
                    Function2<T, T, Boolean> pVar = this.comparator;
                    List<T> list = this.items;
                    i2 = (i - 1) / 2;
                    T obj = list.get(i2);
                    T obj2 = this.items.get(i);
                    if (pVar.invoke(obj, obj2).booleanValue()) {
                        swap(this.items, i2, i);
                        i = i2;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        public final void swap(@NotNull List<T> list, int i, int i2) {
            T comparable = list.get(i);
            list.set(i, list.get(i2));
            list.set(i2, comparable);
        }

        @NotNull
        public final T removeLast(@NotNull List<T> list) {
            return list.remove(list.size() - 1);
        }

        /**
         * Moves the root to the end, removes it there in O(1), then sifts the moved last item down
         * from the root. Returns null when empty.
         */
        @Nullable
        public final T poll() {
            if (this.items.isEmpty()) {
                return null;
            }
            swap(this.items, 0, this.items.size() - 1);
            T removed = removeLast(this.items);
            siftDown(0);
            return removed;
        }

        public final void offer(@NotNull T t) {
            this.items.add(t);
            siftUp(this.items.size() - 1);
        }

        public boolean containsItem(@NotNull T t) {
            return this.items.contains(t);
        }

        @Override
        public final void clear() {
            this.items.clear();
        }

        /**
         * Objects that are not Comparable are never contained.
         */
        @Override
        public final boolean contains(Object obj) {
            if (obj instanceof Comparable) {
                return containsItem((T) (Comparable) obj);
            }
            return false;
        }

        @Override
        public boolean containsAll(@NotNull Collection collection) {
            return this.items.containsAll(collection);
        }

        public int count() {
            return this.items.size();
        }

        @Override
        public boolean isEmpty() {
            return this.items.isEmpty();
        }

        /**
         * Yields items in heap array order, not sorted order; toArray uses the same order.
         */
        @Override
        @NotNull
        public Iterator<T> iterator() {
            return this.items.iterator();
        }

        /**
         * Keeps the given list itself and heapifies it in place, sifting down from index size/2 -
         * 1 to 0. For example, size 5 sifts indexes 1 and then 0.
         */
        public MinHeap(boolean z, @NotNull List<T> list) {
            this.isMaxHeap = z;
            this.items = new ArrayList<>();
            if (this.isMaxHeap) {
                this.comparator = GreaterThanComparator.INSTANCE;
            } else {
                this.comparator = LessThanComparator.INSTANCE;
            }
            this.items = list;
            int size = list.size() / 2;
            while (true) {
                size--;
                if (size >= 0) {
                    siftDown(size);
                } else {
                    return;
                }
            }
        }

        /**
         * Kotlin default-argument bridge: bit 1 sets the flag to false, and bit 2 supplies a new
         * ArrayList.
         */
        public MinHeap(boolean z, List list, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? false : z, (i & 2) != 0 ? new ArrayList() : list);
        }

        @Override
        public boolean add(Object obj) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean addAll(Collection collection) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean remove(Object obj) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean removeAll(Collection collection) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean removeIf(Predicate predicate) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean retainAll(Collection collection) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object[] toArray() {
            return CollectionToArray.toArray(this);
        }

        @Override
        public Object[] toArray(Object[] objArr) {
            return CollectionToArray.toArray(this, objArr);
        }
    }

    /**
     * Orders only by distance, while equality also needs the same node, so different nodes at
     * equal distance compare as 0 but are not equal.
     */
    public static final class DijkstraNode implements Comparable<DijkstraNode> {
        private final double distance;
        @NotNull
        private final Node node;

        public DijkstraNode(@NotNull Node node, double d) {
            this.node = node;
            this.distance = d;
        }

        @NotNull
        public final Node getNode() {
            return this.node;
        }

        @Override
        public int compareTo(@NotNull DijkstraNode dijkstraNode) {
            return Double.compare(this.distance, dijkstraNode.distance);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof DijkstraNode) {
                    DijkstraNode dijkstraNode = (DijkstraNode) obj;
                    if (Intrinsics.areEqual(this.node, dijkstraNode.node) && Double.compare(this.distance, dijkstraNode.distance) == 0) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Node node = this.node;
            // Combines the node hash with the distance bits as Double.hashCode does, matching
            // equals.
            int result = (node != null ? node.hashCode() : 0) * 31;
            long bits = Double.doubleToLongBits(this.distance);
            return result + (int) (bits ^ (bits >>> 32));
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("DijkstraNode(node=");
            stringBuilder.append(this.node);
            stringBuilder.append(", distance=");
            stringBuilder.append(this.distance);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }
}
