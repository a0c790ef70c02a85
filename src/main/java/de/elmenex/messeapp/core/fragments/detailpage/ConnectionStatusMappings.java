/*
 * Holds four lookup tables that turn an enum constant into a small case number. Each array is
 * indexed by the constant's ordinal() and is filled once in the static initializer when the class
 * first loads. Code can then switch on the looked-up number rather than on the constant, so a case
 * number stays tied to its constant even if the enum's declaration order changes.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import de.elmenex.messeapp.core.match.BackendCommunicator;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;

// Ordinal lookup tables for switches over the match enums
public final class ConnectionStatusMappings {
    /**
     * Sized from values().length so every constant has a slot. Any constant not assigned below
     * keeps Java's default 0, which matches none of the positive case numbers.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BackendCommunicator.ConnectionAction.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.REQUEST.ordinal()] = 1;
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.CANCEL.ordinal()] = 2;
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.ACCEPT.ordinal()] = 3;
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.SUSPEND.ordinal()] = 4;
        $EnumSwitchMapping$0[BackendCommunicator.ConnectionAction.INSTANT_CONNECT.ordinal()] = 5;
        // Numbers all six listed statuses from 1 to 6. The same status can carry a different
        // number in each table: CONNECTED is 1 here but 3 in table 2.
        $EnumSwitchMapping$1 = new int[MatchConnectionStatus.values().length];
        $EnumSwitchMapping$1[MatchConnectionStatus.CONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$1[MatchConnectionStatus.REQUESTED.ordinal()] = 2;
        $EnumSwitchMapping$1[MatchConnectionStatus.OPENREQUEST.ordinal()] = 3;
        $EnumSwitchMapping$1[MatchConnectionStatus.HOLLYWOOD.ordinal()] = 4;
        $EnumSwitchMapping$1[MatchConnectionStatus.IGNORED.ordinal()] = 5;
        $EnumSwitchMapping$1[MatchConnectionStatus.UNDEFINED.ordinal()] = 6;
        // This table gives UNDEFINED no entry, so it reads 0 here, while table 1 gives it 6.
        $EnumSwitchMapping$2 = new int[MatchConnectionStatus.values().length];
        $EnumSwitchMapping$2[MatchConnectionStatus.OPENREQUEST.ordinal()] = 1;
        $EnumSwitchMapping$2[MatchConnectionStatus.REQUESTED.ordinal()] = 2;
        $EnumSwitchMapping$2[MatchConnectionStatus.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$2[MatchConnectionStatus.IGNORED.ordinal()] = 4;
        $EnumSwitchMapping$2[MatchConnectionStatus.HOLLYWOOD.ordinal()] = 5;
        // Only CONNECTED (1) and IGNORED (2) are numbered. REQUESTED, OPENREQUEST, HOLLYWOOD and
        // UNDEFINED all read 0.
        $EnumSwitchMapping$3 = new int[MatchConnectionStatus.values().length];
        $EnumSwitchMapping$3[MatchConnectionStatus.CONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$3[MatchConnectionStatus.IGNORED.ordinal()] = 2;
    }
}
