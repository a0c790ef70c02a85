/*
 * Finds the Node stored for a NoteRecord day; subclasses choose the node id through realmIdFor and
 * defaultRealmId. findByDate first looks up the NoteRecord whose date equals the given Date, then
 * passes it to findByDay. Each method opens its own Realm handle and closes it before returning.
 * The returned node is therefore an unmanaged copy that stays usable afterwards.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.NodeRepository;
import de.elmenex.messeapp.core.schedule.NoteRecord;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TopicDayLookup {
    /**
     * Private, so subclasses are created through the marker constructor at the end.
     */
    private TopicDayLookup() {
    }

    @Nullable
    protected abstract String realmIdFor(@NotNull NoteRecord topicDay);

    @NotNull
    protected abstract String defaultRealmId();

    /**
     * Returns an unmanaged copy of the node stored for the day, falling back to the default id
     * when the day has no id of its own.
     */
    @Nullable
    public final Node findByDay(@NotNull NoteRecord topicDay) {
        NodeRepository repository = NodeRepository.builder().build();
        Throwable failure = null;
        Node node;

        try {
            String realmId = this.realmIdFor(topicDay);
            // A null id from realmIdFor falls back to defaultRealmId.
            node = repository.findByRealmId(realmId != null ? realmId : this.defaultRealmId());
            Realm realm = repository.getRealm();
            if (node != null) {
                // Copied before the repository closes, because managed objects become unusable
                // once their Realm is closed.
                node = realm.copyFromRealm(node);
            }
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // closeFinally closes the repository. When failure is set, it adds any error from
            // closing as suppressed, so the original error is the one rethrown.
            kotlin.io.CloseableKt.closeFinally(repository, failure);
        }

        return node;
    }

    @Nullable
    public final Node findByDate(@NotNull Date topicDate) {
        Realm realm = AppHolder.getComponent().getRealm();
        Throwable failure = null;
        Node node;

        try {
            RealmQuery query = realm.where(NoteRecord.class);
            // Matches only a record whose stored date equals topicDate to the millisecond; if no
            // record matches, the result is null.
            query.equalTo("date", topicDate);
            NoteRecord topic = (NoteRecord) query.findFirst();
            if (topic != null) {
                node = this.findByDay(topic);
            } else {
                node = null;
            }
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            kotlin.io.CloseableKt.closeFinally(realm, failure);
        }

        return node;
    }

    public TopicDayLookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
