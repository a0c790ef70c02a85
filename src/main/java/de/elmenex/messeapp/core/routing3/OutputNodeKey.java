/*
 * Singleton that overrides the two TopicDayLookup hooks for output nodes: it reads a note record's
 * out-node id and, as default, the realm id of the first OUT or INOUT node by name. The default is
 * computed by OutputNodeNameQuery on first use and then kept in a static lazy.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.schedule.NoteRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OutputNodeKey extends TopicDayLookup {
    public static final OutputNodeKey INSTANCE;
    @NotNull
    private static final kotlin.Lazy nameLazy;

    @Override
    @Nullable
    protected String realmIdFor(@NotNull NoteRecord topicDay) {
        return topicDay.getOutNodeId();
    }

    @Override
    @NotNull
    protected String defaultRealmId() {
        return (String) nameLazy.getValue();
    }

    private OutputNodeKey() {
        super(null);
    }

    static {
        INSTANCE = new OutputNodeKey();
        // INSTANCE is built before nameLazy is set, which works because the lazy is read only when
        // defaultRealmId runs.
        nameLazy = kotlin.LazyKt.lazy(OutputNodeNameQuery.INSTANCE);
    }
}
