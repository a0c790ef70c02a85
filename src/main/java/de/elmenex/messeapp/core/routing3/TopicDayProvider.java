/*
 * Bundles the routing helpers for topic days: a Graph created per provider and the shared
 * singletons for route storage, mapping and node keys. Both find methods ask TopicRouteStore for
 * the day's route with the same arguments and take a node from one end of its list.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.schedule.NoteRecord;

import io.realm.RealmList;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopicDayProvider {
    /**
     * Each provider gets its own Graph, while the other four fields point at singletons shared by
     * every provider.
     */
    @NotNull private final Graph store = new Graph();
    @NotNull private final TopicRouteStore dayStore = TopicRouteStore.INSTANCE;
    @NotNull private final TopicDayMapper topicMapper = TopicDayMapper.INSTANCE;
    @NotNull private final InputNodeKey dayMatcher = InputNodeKey.INSTANCE;
    @NotNull private final OutputNodeKey dayResolver = OutputNodeKey.INSTANCE;

    @Inject
    public TopicDayProvider() {
    }

    @NotNull
    public final Graph getStore() {
        return this.store;
    }

    @NotNull
    public final TopicRouteStore getDayStore() {
        return this.dayStore;
    }

    @NotNull
    public final InputNodeKey getDayMatcher() {
        return this.dayMatcher;
    }

    @NotNull
    public final OutputNodeKey getDayResolver() {
        return this.dayResolver;
    }

    @NotNull
    public final TopicDayMapper getTopicMapper() {
        return this.topicMapper;
    }

    @Nullable
    public final Node findTopicDay(@NotNull NoteRecord topicDay) {
        Node found = null;
        // A missing route or a null list gives null, but an empty RealmList makes first() throw
        // IndexOutOfBoundsException.
        Path routes2 = TopicRouteStore.findRouteForDayDefault(dayStore, topicDay, false, 2, null);
        if (routes2 != null) {
            RealmList nodes = routes2.Q4();
            if (nodes != null) {
                found = (Node) nodes.first();
            }
        }
        return found;
    }

    @Nullable
    public final Node findTopicDayUnmanaged(@NotNull NoteRecord topicDay) {
        Node found = null;
        Path routes2 = TopicRouteStore.findRouteForDayDefault(dayStore, topicDay, false, 2, null);
        if (routes2 != null) {
            RealmList nodes = routes2.Q4();
            // As in findTopicDay, an empty list makes last() throw IndexOutOfBoundsException
            // instead of giving null.
            if (nodes != null) {
                // Unlike findTopicDay, this takes the list's other end via last() instead of first(), so
                // the two methods can disagree for routes with more than one node.
                found = (Node) nodes.last();
            }
        }
        return found;
    }
}
