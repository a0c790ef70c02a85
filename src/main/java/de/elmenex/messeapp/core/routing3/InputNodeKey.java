/*
 * Singleton that overrides the two TopicDayLookup hooks for input nodes: it reads a note record's
 * in-node id and, as default, the realm id of the first IN or INOUT node by name. The default is
 * computed by InputNodeNameQuery on first use and then kept in a static lazy.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.schedule.NoteRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InputNodeKey extends TopicDayLookup {
    public static final InputNodeKey INSTANCE;
    @NotNull
    private static final kotlin.Lazy nameLazy;

    @Override
    @Nullable
    protected String realmIdFor(@NotNull NoteRecord topicDay) {
        return topicDay.getInNodeId();
    }

    @Override
    @NotNull
    protected String defaultRealmId() {
        return (String) nameLazy.getValue();
    }

    private InputNodeKey() {
        super(null);
    }

    static {
        INSTANCE = new InputNodeKey();
        // INSTANCE is built before nameLazy is set, which works because the lazy is read only when
        // defaultRealmId runs.
        nameLazy = kotlin.LazyKt.lazy(InputNodeNameQuery.INSTANCE);
    }
}
