/*
 * Reads and writes the Path stored for a note record, matched by the record's realm id. Each call
 * builds its own PathRepository and closes it in finally through closeFinally, rethrowing any
 * error after closing. findRouteForDay can hand back a detached copy, and saveRoute either stores
 * the route or, given null, deletes the stored one in a Realm transaction.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.path.PathRepository;
import de.elmenex.messeapp.core.schedule.NoteRecord;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Allows to save a Route embedded into a Day
 */
public final class TopicRouteStore {
    public static final TopicRouteStore INSTANCE;

    private TopicRouteStore() {
    }

    // uses false for persistent when bit 2 of the mask is set
    public static Path findRouteForDayDefault(TopicRouteStore store, NoteRecord topicDay, boolean persistent, int mask, Object marker) {
        // marker is ignored; e.g. mask 2 or 3 turns a passed true into false, while mask 0 or 1
        // keeps the passed flag.
        if ((mask & 2) != 0) {
            persistent = false;
        }

        return store.findRouteForDay(topicDay, persistent);
    }

    /**
     * Null when no route has the record's realm id. With persistent false the found route is
     * detached with copyFromRealm before the repository is closed; with true the object from the
     * repository is returned as it is.
     */
    @Nullable
    public final Path findRouteForDay(@NotNull NoteRecord topicDay, boolean persistent) {
        PathRepository pph = PathRepository.builder().build();
        Throwable error = null;

        try {
            Path pp = pph.findByRealmId( topicDay.getRealmId() );
            if (pp != null) {
                if (!persistent) {
                    pp = pph.getRealm().copyFromRealm(pp);
                }
            } else {
                pp = null;
            }

            return pp;
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            kotlin.io.CloseableKt.closeFinally(pph, error);
        }
    }

    /**
     * Uses a repository built with the ROUTING flag, unlike findRouteForDay. A non-null route gets
     * the record's realm id before saving, so any id it already had is overwritten.
     */
    public final void saveRoute(@NotNull NoteRecord topicDay, @Nullable Path route) {
        PathRepository.PathRepositoryBuilder builder = PathRepository.builder();
        builder.withDefaultFlag(app.store.EntityType.ROUTING);
        PathRepository pph = builder.build();
        Throwable error = null;

        try {
            if (route != null) {
                String realmId = topicDay.getRealmId();
                route.setRealmId(realmId);
                pph.save(route);
            } else {
                // A null route means delete; the transaction looks the stored route up again by
                // the record's realm id.
                pph.getRealm().executeTransaction(new DeleteRouteTransaction(pph, route, topicDay));
            }

            Unit unit = Unit.INSTANCE;
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            kotlin.io.CloseableKt.closeFinally(pph, error);
        }

    }

    static {
        // Created once in the static initializer, before INSTANCE is first read.
        TopicRouteStore store = new TopicRouteStore();
        INSTANCE = store;
    }
}
