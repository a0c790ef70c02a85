/*
 * Static table indexed by TopicSwitcherViewItemKind ordinal: PAST maps to 1, FUTURE maps to 2, and
 * every other kind keeps the default value 0.
 */
package de.elmenex.messeapp.core.factory;

import de.elmenex.messeapp.core.realm.topicswitcher.TopicSwitcherViewItemKind;

public final class TopicSwitcherKindMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[TopicSwitcherViewItemKind.values().length];

    static {
        $EnumSwitchMapping$0[TopicSwitcherViewItemKind.PAST.ordinal()] = 1;
        $EnumSwitchMapping$0[TopicSwitcherViewItemKind.FUTURE.ordinal()] = 2;
    }
}
