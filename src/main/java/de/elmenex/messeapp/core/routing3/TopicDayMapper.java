/*
 * Builds a map from each node's b() value to the Node for the route that TopicRouteStore finds for
 * a day, and marks which nodes are selected along the way. It returns null when there is no route.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.schedule.NoteRecord;

import kotlin.collections.MapsKt;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopicDayMapper {

    public static final TopicDayMapper INSTANCE = new TopicDayMapper();

    private TopicDayMapper() {
    }

    /**
     * Marks the selected nodes of the day's route and maps all of its nodes by realm id.
     */
    @Nullable
    public final Map<String, Node> buildMap(@NotNull NoteRecord topicDay) {
        TopicRouteStore store = AppHolder.getComponent().getTopicDayProvider().getDayStore();
        Path routes2 = TopicRouteStore.findRouteForDayDefault(store, topicDay, false, 2, null);
        Map map = null;
        if (routes2 != null) {
            // A node is marked selected when its b() value is in the collection from D2(); the
            // HashSet keeps each check constant time.
            HashSet selectedIds = new HashSet<>(routes2.D2());
            Iterable nodes = routes2.Q4();

            for (Node node : (Iterable<Node>) nodes) {
                node.selected = selectedIds.contains(node.b());
            }

            // Sizes the map for the node count so it fills without rehashing, with 16 as the
            // floor. For example, 30 nodes give 41, and 5 nodes give 7, which is raised to 16; a
            // source that is not a collection counts as 10.
            int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nodes, 10)), 16);
            map = new LinkedHashMap<>(capacity);

            for (Object element : nodes) {
                String realmId = ((Node) element).b();
                // A LinkedHashMap keeps route order; a repeated id keeps its first position but
                // maps to the later node.
                map.put(realmId, element);
            }
        }

        return map;
    }
}
