package de.elmenex.messeapp.core.routing;

import de.elmenex.messeapp.core.routing2.GatePickerPage;

// Table mapping gate type ordinals to switch branch numbers.
public final class GateSwitchMappings {
    /**
     * Indexed by ordinal. ENTRANCE maps to 1 and EXIT to 2; other constants stay 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[GatePickerPage.GateType.values().length];

    static {
        $EnumSwitchMapping$0[GatePickerPage.GateType.ENTRANCE.ordinal()] = 1;
        $EnumSwitchMapping$0[GatePickerPage.GateType.EXIT.ordinal()] = 2;
    }
}
