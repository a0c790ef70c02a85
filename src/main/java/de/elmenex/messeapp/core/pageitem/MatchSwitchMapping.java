/*
 * Holds six lookup tables that turn enum ordinals into small case numbers for switch statements.
 * Tables 0 and 1 cover BackendCommunicator.ConnectionAction, and tables 2 to 5 cover
 * BackendCommunicator.MatchItemsType. Each table is sized by its enum's values() length, so every
 * ordinal is a valid index, and a constant that is never assigned keeps the default 0. All six
 * tables are filled once, by the static initializer, when the class is first used.
 */
package de.elmenex.messeapp.core.pageitem;

import de.elmenex.messeapp.core.match.BackendCommunicator;

public final class MatchSwitchMapping {
    /**
     * Only table 0 is initialized at its declaration; the other five are blank finals, which the
     * static block must assign exactly once.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BackendCommunicator.ConnectionAction.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;

    static {
        // Worked example: SUSPEND yields 3 from table 0 but 2 from table 1, so the same action
        // maps to different case numbers depending on which table a switch reads.
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.REQUEST.ordinal()] = 1;
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.ACCEPT.ordinal()] = 2;
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.SUSPEND.ordinal()] = 3;
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.CANCEL.ordinal()] = 4;
        // Table 1 numbers the same four actions in another order (ACCEPT 1, SUSPEND 2, REQUEST 3,
        // CANCEL 4, against REQUEST 1 and ACCEPT 2 in table 0), so the two tables are not
        // interchangeable.
        $EnumSwitchMapping$1 = new int[BackendCommunicator.ConnectionAction.values().length];
        $EnumSwitchMapping$1[BackendCommunicator.ConnectionAction.ACCEPT.ordinal()] = 1;
        $EnumSwitchMapping$1[BackendCommunicator.ConnectionAction.SUSPEND.ordinal()] = 2;
        $EnumSwitchMapping$1[BackendCommunicator.ConnectionAction.REQUEST.ordinal()] = 3;
        $EnumSwitchMapping$1[BackendCommunicator.ConnectionAction.CANCEL.ordinal()] = 4;
        // Tables 2 to 5 carry identical numbering for MatchItemsType (RELEVANT 1, REQUESTED 2,
        // CONNECTED 3, CHAT 4), yet each is a separate array, so a change to one does not carry
        // over to the others.
        $EnumSwitchMapping$2 = new int[BackendCommunicator.MatchItemsType.values().length];
        $EnumSwitchMapping$2[BackendCommunicator.MatchItemsType.RELEVANT.ordinal()] = 1;
        $EnumSwitchMapping$2[BackendCommunicator.MatchItemsType.REQUESTED.ordinal()] = 2;
        $EnumSwitchMapping$2[BackendCommunicator.MatchItemsType.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$2[BackendCommunicator.MatchItemsType.CHAT.ordinal()] = 4;
        $EnumSwitchMapping$3 = new int[BackendCommunicator.MatchItemsType.values().length];
        $EnumSwitchMapping$3[BackendCommunicator.MatchItemsType.RELEVANT.ordinal()] = 1;
        $EnumSwitchMapping$3[BackendCommunicator.MatchItemsType.REQUESTED.ordinal()] = 2;
        $EnumSwitchMapping$3[BackendCommunicator.MatchItemsType.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$3[BackendCommunicator.MatchItemsType.CHAT.ordinal()] = 4;
        $EnumSwitchMapping$4 = new int[BackendCommunicator.MatchItemsType.values().length];
        $EnumSwitchMapping$4[BackendCommunicator.MatchItemsType.RELEVANT.ordinal()] = 1;
        $EnumSwitchMapping$4[BackendCommunicator.MatchItemsType.REQUESTED.ordinal()] = 2;
        $EnumSwitchMapping$4[BackendCommunicator.MatchItemsType.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$4[BackendCommunicator.MatchItemsType.CHAT.ordinal()] = 4;
        $EnumSwitchMapping$5 = new int[BackendCommunicator.MatchItemsType.values().length];
        $EnumSwitchMapping$5[BackendCommunicator.MatchItemsType.RELEVANT.ordinal()] = 1;
        $EnumSwitchMapping$5[BackendCommunicator.MatchItemsType.REQUESTED.ordinal()] = 2;
        $EnumSwitchMapping$5[BackendCommunicator.MatchItemsType.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$5[BackendCommunicator.MatchItemsType.CHAT.ordinal()] = 4;
    }
}
